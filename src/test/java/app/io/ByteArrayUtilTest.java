package app.io;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Random;
import org.junit.Test;

public class ByteArrayUtilTest {
    @Test
    public void readsExactlyTheStreamsBytes() throws IOException {
        // empty, shorter than the first 128-byte chunk, exactly one chunk, several chunks
        for (int size : new int[] {0, 100, 128, 20000}) {
            byte[] data = new byte[size];
            new Random(size).nextBytes(data);
            assertArrayEquals(data, ByteArrayUtil.readAllBytes(new ByteArrayInputStream(data)));
        }
    }
}
