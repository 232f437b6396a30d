// Stand-in for okhttp3.MediaType: hands on to okhttp3.MediaType.
package http;

import java.nio.charset.Charset;

import okhttp3.MediaType;

public final class ContentType {
    private final MediaType type;

    public ContentType(MediaType type) {
        this.type = type;
    }

    public Charset charset(Charset defaultValue) {
        return type.charset(defaultValue);
    }
}
