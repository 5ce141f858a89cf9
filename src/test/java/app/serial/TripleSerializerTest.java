package app.serial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class TripleSerializerTest {

  private byte[] write(Triple triple) throws SerialException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new TripleSerializer().write(new BinaryProtocol(null, out), (Record) triple);
    return out.toByteArray();
  }

  private Triple read(byte[] bytes) throws SerialException {
    Triple triple = new Triple();
    new TripleSerializer().read(new BinaryProtocol(new ByteArrayInputStream(bytes), null), (Record) triple);
    return triple;
  }

  @Test
  public void keepsXYAndZOnlyWhenSet() throws SerialException {
    Triple full = new Triple();
    full.x = 1;
    full.y = -2;
    full.z = 300;
    full.setZIsSet(true);
    byte[] bytes = write(full);
    assertArrayEquals(new byte[] {0, 0, 0, 1, -1, -1, -1, -2, 1, 0, 0, 1, 44}, bytes);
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
    assertEquals(9, bytes.length);
    back = read(bytes);
    assertEquals(7, back.x);
    assertEquals(8, back.y);
    assertFalse(back.isSetZ());
    assertEquals(0, back.z);
  }

  @Test(expected = SerialException.class)
  public void truncatedInputFails() throws SerialException {
    read(new byte[] {0, 0, 0, 1, 0, 0});
  }
}
