/*
 * Copies 21 distinct bytes through an 8-byte buffer, which takes reads of 8, 8 and 5, and checks
 * the returned count and the copied content. For example, 19 * 7 = 133 wraps to -123 as a byte.
 */
package streams;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class StreamsTest {

    @Test
    public void copiesEveryByteOverSeveralBuffers() throws Exception {
        final byte[] data = new byte[21];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(21L, StreamsKt.copyTo(new ByteArrayInputStream(data), out, 8));
        assertArrayEquals(data, out.toByteArray());
    }
}
