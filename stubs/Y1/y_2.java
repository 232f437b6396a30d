// Stand-in for okhttp3.ResponseBody: hands on to okhttp3.ResponseBody.
package Y1;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class y_2 {
    private final ResponseBody body;

    public y_2(ResponseBody body) {
        this.body = body;
    }

    public String f() throws IOException {
        return body.string();
    }
}
