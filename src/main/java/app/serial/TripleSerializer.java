/*
 * Encodes and decodes a Triple with Thrift's tuple protocol, writing x and y always, then a
 * one-bit set that says whether z follows. Read consumes values in exactly the write order, since
 * tuple encoding carries no field ids.
 */
package app.serial;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class TripleSerializer extends TupleScheme {

  public void write(TProtocol oprot, Triple struct) throws TException {
    TTupleProtocol tuple = (TTupleProtocol) oprot;
    tuple.writeI32(struct.x);
    tuple.writeI32(struct.y);
    // one bit per optional field that follows
    BitSet optionals = new BitSet();
    if (struct.isSetZ()) {
      optionals.set(0);
    }
    // The width 1 must match readBitSet(1) in read, or the following values shift.
    tuple.writeBitSet(optionals, 1);
    if (struct.isSetZ()) {
      tuple.writeI32(struct.z);
    }
  }

  @Override
  public void write(TProtocol prot, TBase struct) throws TException {
    write(prot, (Triple) struct);
  }

  public void read(TProtocol iprot, Triple struct) throws TException {
    TTupleProtocol tuple = (TTupleProtocol) iprot;
    struct.x = tuple.readI32();
    // x and y are always on the wire, so they are marked set unconditionally.
    struct.setXIsSet(true);
    struct.y = tuple.readI32();
    struct.setYIsSet(true);
    BitSet incoming = tuple.readBitSet(1);
    // If bit 0 is clear, z keeps its prior value and its set flag is untouched.
    if (incoming.get(0)) {
      struct.z = tuple.readI32();
      struct.setZIsSet(true);
    }
  }

  @Override
  public void read(TProtocol prot, TBase struct) throws TException {
    read(prot, (Triple) struct);
  }
}
