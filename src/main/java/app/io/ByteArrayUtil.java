/*
 * Reads a whole InputStream into one byte array by filling a queue of growing chunks and then
 * joining them with concatChunks. readAllBytes owns the deque it passes on, and concatChunks
 * consumes it from the front. Chunks must therefore arrive in read order, with only the last one
 * partly filled.
 */
package app.io;

import common.DecoderBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteArrayUtil {
    static {
        // Constructed once when the class is initialised, before either static method first runs.
        new ByteArrayUtilInit();
    }

    public static byte[] readAllBytes(InputStream stream) throws IOException {
        final int MAX_BUFFER_SIZE     = 2147483639;

        ArrayDeque<byte[]> buffers = new ArrayDeque<>(20);
        // highestOneBit(0) is 0, so this is min(8192, max(128, 0)) and the first chunk holds 128
        // bytes.
        int capacity = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int received = 0;

        while (received < MAX_BUFFER_SIZE) {
            int usable = Math.min(capacity, MAX_BUFFER_SIZE - received);
            final var buffer = new byte[usable];
            buffers.add(buffer);
            int offset = 0;
            while (offset < buffer.length) {
                int nread = stream.read(buffer, offset, buffer.length - offset);
                if (nread == -1) {
                    // End of stream joins and trims what was filled. A 200-byte stream gives
                    // chunks of 128 and 512 bytes and a 200-byte result, and an empty stream gives
                    // a zero-length array.
                    return concatChunks(buffers, received);
                }
                offset += nread;
                received += nread;
            }
            // grow the next chunk: 4x while small, 2x afterwards
            capacity = DecoderBase.clampToInt((long) capacity * (capacity < 4096 ? 4 : 2));
        }

        // The cap was reached; one more byte means the data cannot fit, so it throws rather than
        // truncating.
        if (stream.read() != -1) throw new OutOfMemoryError("input is too large to fit in a byte array");

        return concatChunks(buffers, MAX_BUFFER_SIZE);
    }

    public static byte[] concatChunks(ArrayDeque<byte[]> buffers, int total) {
        if (buffers.isEmpty()) return new byte[0];

        byte[] accumulator = buffers.remove();
        if (accumulator.length == total) return accumulator;

        int need = total - accumulator.length;
        // copyOf keeps the first chunk's bytes, or cuts them when total is smaller. The offset
        // then equals the first chunk's length, and each later chunk adds at most the bytes still
        // needed.
        accumulator = Arrays.copyOf(accumulator, total);
        int offset = total - need;

        while (need > 0) {
            byte[] chunk = buffers.remove();
            int    copy  = Math.min(need, chunk.length);
            System.arraycopy(chunk, 0, accumulator, offset, copy);
            offset += copy;
            need   -= copy;
        }

        return accumulator;
    }
}
