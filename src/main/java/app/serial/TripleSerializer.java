package app.serial;

import java.util.BitSet;

class TripleSerializer extends SerializerScheme {

  public void write(Protocol oprot, Triple struct) throws SerialException {
    BinaryProtocol bsos = (BinaryProtocol) oprot;
    bsos.writeInt(struct.x);
    bsos.writeInt(struct.y);
    // one bit per optional field that follows
    BitSet optionals = new BitSet();
    if (struct.isSetZ()) {
      optionals.set(0);
    }
    // The bitset goes before z so the reader knows whether z follows; its width must match
    // readBitSet(1).
    bsos.writeBitSet(optionals, 1);
    if (struct.isSetZ()) {
      bsos.writeInt(struct.z);
    }
  }

  @Override
  public void write(Protocol prot, Record struct) throws SerialException {
    write(prot, (Triple) struct);
  }

  public void read(Protocol iprot, Triple struct) throws SerialException {
    BinaryProtocol bsis = (BinaryProtocol) iprot;
    // x and y are always written, so they are read unconditionally and in write's order.
    struct.x = bsis.readInt();
    struct.setXIsSet(true);
    struct.y = bsis.readInt();
    struct.setYIsSet(true);
    BitSet incoming = bsis.readBitSet(1);
    if (incoming.get(0)) {
      struct.z = bsis.readInt();
      struct.setZIsSet(true);
    }
  }

  @Override
  public void read(Protocol prot, Record struct) throws SerialException {
    read(prot, (Triple) struct);
  }
}
