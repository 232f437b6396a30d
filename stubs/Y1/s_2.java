// Stand-in for okhttp3.OkHttpClient: hands on to an okhttp3.OkHttpClient of its own.
package Y1;

import java.io.IOException;

import M.d_2;
import okhttp3.OkHttpClient;

public final class s_2 {
    private final OkHttpClient client = new OkHttpClient();

    public Call a(d_2 request) {
        return new Call(client.newCall(request.request));
    }

    // Stand-in for okhttp3.Call: hands on to okhttp3.Call.execute().
    public static final class Call {
        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        public v_2 e() throws IOException {
            return new v_2(call.execute());
        }
    }
}
