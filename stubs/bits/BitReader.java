// Stand-in for androidx.media3.common.util.ParsableBitArray: hands on to androidx.media3.common.util.ParsableBitArray.
package bits;

import androidx.media3.common.util.ParsableBitArray;

public final class BitReader {
    private final ParsableBitArray bits;

    public BitReader(byte[] data, int limit) {
        this.bits = new ParsableBitArray(data, limit);
    }

    public void skipBits(int count) {
        bits.skipBits(count);
    }

    public int readBits(int count) {
        return bits.readBits(count);
    }

    public int getBytePosition() {
        return bits.getBytePosition();
    }

    public void skipBytes(int count) {
        bits.skipBytes(count);
    }

    public void readBytes(byte[] buffer, int length) {
        bits.readBytes(buffer, 0, length);
    }

    public void setPosition(int position) {
        bits.setPosition(position);
    }
}
