// Stand-in for okhttp3.Response: hands on to okhttp3.Response.
package Y1;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class v_2 implements AutoCloseable {
    private final Response response;
    public final int j;
    public final y_2 m;

    public v_2(Response response) {
        this.response = response;
        this.j = response.code();
        ResponseBody body = response.body();
        this.m = body != null ? new y_2(body) : null;
    }

    public boolean c() {
        return response.isSuccessful();
    }

    @Override
    public void close() {
        response.close();
    }
}
