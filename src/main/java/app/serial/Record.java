package app.serial;

/**
 * A value that a SerializerScheme can write and read.
 */
interface Record {
}
