// Stand-in for okhttp3.ResponseBody.BomAwareReader: hands on to okhttp3.ResponseBody.BomAwareReader.
package http;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

import stream.ByteSource;

public final class BodyReader extends Reader {
    private final Reader reader;

    public BodyReader(ByteSource source, Charset charset) {
        this.reader = new okhttp3.ResponseBody.BomAwareReader(source.source, charset);
    }

    @Override
    public int read(char[] buffer, int offset, int length) throws IOException {
        return reader.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
