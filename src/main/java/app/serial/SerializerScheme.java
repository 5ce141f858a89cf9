package app.serial;

/**
 * Writes and reads one kind of Record through a Protocol.
 */
abstract class SerializerScheme {

  public abstract void write(Protocol prot, Record struct) throws SerialException;

  public abstract void read(Protocol prot, Record struct) throws SerialException;
}
