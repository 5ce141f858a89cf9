package app.serial;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;

/**
 * Big-endian ints and fixed-width bit vectors over a pair of streams.
 */
class BinaryProtocol extends Protocol {

  private final DataInputStream in;
  private final DataOutputStream out;

  BinaryProtocol(InputStream in, OutputStream out) {
    this.in = in == null ? null : new DataInputStream(in);
    this.out = out == null ? null : new DataOutputStream(out);
  }

  void writeInt(int value) throws SerialException {
    try {
      out.writeInt(value);
    } catch (IOException e) {
      throw new SerialException(e);
    }
  }

  int readInt() throws SerialException {
    try {
      return in.readInt();
    } catch (IOException e) {
      throw new SerialException(e);
    }
  }

  /** ceil(width/8) bytes; bit i goes in byte len-1-i/8 at bit i%8. */
  void writeBitSet(BitSet bits, int vectorWidth) throws SerialException {
    byte[] bytes = new byte[(vectorWidth + 7) / 8];
    for (int i = 0; i < vectorWidth; i++) {
      if (bits.get(i)) {
        bytes[bytes.length - 1 - i / 8] |= 1 << (i % 8);
      }
    }
    try {
      out.write(bytes);
    } catch (IOException e) {
      throw new SerialException(e);
    }
  }

  BitSet readBitSet(int vectorWidth) throws SerialException {
    byte[] bytes = new byte[(vectorWidth + 7) / 8];
    try {
      in.readFully(bytes);
    } catch (IOException e) {
      throw new SerialException(e);
    }
    BitSet bits = new BitSet();
    for (int i = 0; i < vectorWidth; i++) {
      if ((bytes[bytes.length - 1 - i / 8] & (1 << (i % 8))) != 0) {
        bits.set(i);
      }
    }
    return bits;
  }
}
