package app.serial;

/**
 * Base of the wire formats a SerializerScheme writes to.
 */
class Protocol {
}
