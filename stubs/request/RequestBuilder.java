// Stand-in for okhttp3.Request.Builder: hands on to okhttp3.Request.Builder.
package request;

import net.Request;

public final class RequestBuilder {
    private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

    public RequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public RequestBuilder header(String name, String value) {
        builder.header(name, value);
        return this;
    }

    public Request build() {
        return new Request(builder.build());
    }
}
