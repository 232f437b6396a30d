// Stand-in for okhttp3.Request.Builder: hands on to okhttp3.Request.Builder.
package B;

import M.d_2;
import okhttp3.Request;

public final class b_2 {
    private final Request.Builder builder = new Request.Builder();

    public b_2 l(String url) {
        builder.url(url);
        return this;
    }

    public b_2 i(String name, String value) {
        builder.header(name, value);
        return this;
    }

    public d_2 e() {
        return new d_2(builder.build());
    }
}
