// Stand-in for androidx.media3.common.util.ParsableByteArray: hands on to androidx.media3.common.util.ParsableByteArray.
package bytes;

import androidx.media3.common.util.ParsableByteArray;

public final class ByteReader {
    public final byte[] data;
    public int position;
    public final int limit;
    private final ParsableByteArray bytes;

    public ByteReader(byte[] data, int limit) {
        this.bytes = new ParsableByteArray(data, limit);
        this.data = bytes.getData();
        this.limit = bytes.limit();
    }

    public String readString() {
        bytes.setPosition(position);
        String value = bytes.readNullTerminatedString();
        position = bytes.getPosition();
        return value;
    }

    public long readUnsignedInt() {
        bytes.setPosition(position);
        long value = bytes.readUnsignedInt();
        position = bytes.getPosition();
        return value;
    }
}
