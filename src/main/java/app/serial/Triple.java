/*
 * Holds three ints, each with its own set flag, and exposes them through Thrift's generic TBase
 * accessors, which switch on Field. Each read or write call builds a new TripleSerializer and
 * passes it this object. deepCopy, clear and compareTo are built from isSet, getFieldValue and
 * setFieldValue, so the flags decide what is copied and how two triples are ordered.
 */
package app.serial;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TProtocol;

/**
 * Two required ints and an optional one; each field knows whether it was set. It is written and
 * read by TripleSerializer, over a TTupleProtocol.
 */
class Triple implements TBase<Triple, Triple.Field> {

  /** The fields, by their ids 1 to 3. */
  enum Field implements TFieldIdEnum {
    X((short) 1, "x"),
    Y((short) 2, "y"),
    Z((short) 3, "z");

    private final short id;
    private final String name;

    Field(short id, String name) {
      this.id = id;
      this.name = name;
    }

    @Override
    public short getThriftFieldId() {
      return id;
    }

    @Override
    public String getFieldName() {
      return name;
    }
  }

  int x;
  int y;
  int z;
  private boolean xIsSet;
  private boolean yIsSet;
  private boolean zIsSet;

  public boolean isSetZ() {
    return zIsSet;
  }

  public void setXIsSet(boolean value) {
    xIsSet = value;
  }

  public void setYIsSet(boolean value) {
    yIsSet = value;
  }

  public void setZIsSet(boolean value) {
    zIsSet = value;
  }

  @Override
  public void read(TProtocol prot) throws TException {
    new TripleSerializer().read(prot, this);
  }

  @Override
  public void write(TProtocol prot) throws TException {
    new TripleSerializer().write(prot, this);
  }

  @Override
  public Field fieldForId(int fieldId) {
    // Relies on the enum's declaration order matching the ids: id 2 gives values()[1], which is Y.
    // An id such as 0 or 4 gives null.
    return fieldId >= 1 && fieldId <= 3 ? Field.values()[fieldId - 1] : null;
  }

  @Override
  public boolean isSet(Field field) {
    switch (field) {
      case X:
        return xIsSet;
      case Y:
        return yIsSet;
      default:
        return zIsSet;
    }
  }

  @Override
  public Object getFieldValue(Field field) {
    switch (field) {
      case X:
        return x;
      case Y:
        return y;
      default:
        return z;
    }
  }

  @Override
  public void setFieldValue(Field field, Object value) {
    // A null value stores 0 and clears that field's flag. Any value that is not an Integer throws
    // ClassCastException.
    int v = value == null ? 0 : (Integer) value;
    switch (field) {
      case X:
        x = v;
        setXIsSet(value != null);
        break;
      case Y:
        y = v;
        setYIsSet(value != null);
        break;
      default:
        z = v;
        setZIsSet(value != null);
        break;
    }
  }

  @Override
  public Triple deepCopy() {
    Triple copy = new Triple();
    for (Field field : Field.values()) {
      // Unset fields are skipped, so in the copy they hold 0 with a cleared flag, whatever raw
      // value the source has there.
      if (isSet(field)) {
        copy.setFieldValue(field, getFieldValue(field));
      }
    }
    return copy;
  }

  @Override
  public void clear() {
    for (Field field : Field.values()) {
      setFieldValue(field, null);
    }
  }

  @Override
  public int compareTo(Triple other) {
    for (Field field : Field.values()) {
      // An unset field orders before a set one, since Boolean.compare(false, true) is negative.
      int order = Boolean.compare(isSet(field), other.isSet(field));
      if (order == 0 && isSet(field)) {
        // Values are compared only when both sides have the field set. The first differing field
        // in X, Y, Z order decides: with equal x, a y of 3 against 7 gives a negative result.
        order = Integer.compare((Integer) getFieldValue(field), (Integer) other.getFieldValue(field));
      }
      if (order != 0) {
        return order;
      }
    }
    return 0;
  }
}
