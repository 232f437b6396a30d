// Stand-in for okio.BufferedSource: hands on to okio.BufferedSource.
package stream;

import okio.BufferedSource;

public final class ByteSource {
    public final BufferedSource source;

    public ByteSource(BufferedSource source) {
        this.source = source;
    }
}
