/*
 * Round-trips Triple through TripleSerializer over Thrift's tuple protocol, checking that x and y
 * always survive, that z survives only when flagged as set, and that short input fails.
 */
package app.serial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.junit.Test;

public class TripleSerializerTest {

  private byte[] write(Triple triple) throws TException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new TripleSerializer().write(new TTupleProtocol(new TIOStreamTransport(out)), (TBase) triple);
    return out.toByteArray();
  }

  private Triple read(byte[] bytes) throws TException {
    Triple triple = new Triple();
    new TripleSerializer().read(new TTupleProtocol(new TMemoryInputTransport(bytes)), (TBase) triple);
    return triple;
  }

  @Test
  public void keepsXYAndZOnlyWhenSet() throws TException {
    Triple full = new Triple();
    full.x = 1;
    full.y = -2;
    full.z = 300;
    // Only this flag makes z get written; assigning the field alone does not, as the partial case
    // below shows.
    full.setZIsSet(true);
    byte[] bytes = write(full);
    assertArrayEquals(new byte[] {2, 3, 1, -40, 4}, bytes);
    Triple back = read(bytes);
    assertEquals(1, back.x);
    assertEquals(-2, back.y);
    assertTrue(back.isSetZ());
    assertEquals(300, back.z);

    Triple partial = new Triple();
    partial.x = 7;
    partial.y = 8;
    partial.z = 9;
    bytes = write(partial);
    // Without setZIsSet, z is left out, so the output is shorter than in the full case and z reads
    // back unset at its default 0.
    assertEquals(3, bytes.length);
    back = read(bytes);
    assertEquals(7, back.x);
    assertEquals(8, back.y);
    assertFalse(back.isSetZ());
    assertEquals(0, back.z);
  }

  @Test(expected = TException.class)
  public void truncatedInputFails() throws TException {
    // Two bytes cannot hold every field the reader expects, so read must throw instead of
    // returning a partly filled Triple.
    read(new byte[] {2, 3});
  }
}
