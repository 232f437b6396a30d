// Stand-in for okhttp3.ResponseBody: hands on to okhttp3.ResponseBody.
package http;

import okhttp3.MediaType;

import stream.ByteSource;

public final class ResponseBody {
    private final okhttp3.ResponseBody body;
    // The char stream, set by the first reader of the body.
    public BodyReader reader;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public ByteSource source() {
        return new ByteSource(body.source());
    }

    public ContentType contentType() {
        MediaType type = body.contentType();
        return type != null ? new ContentType(type) : null;
    }
}
