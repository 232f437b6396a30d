// Stand-in for okhttp3.OkHttpClient: hands on to the one shared okhttp3.OkHttpClient (Y1.s_2.SHARED).
package http;

import java.io.IOException;

import net.Request;

public final class HttpClient {
    public Call newCall(Request request) {
        return new Call(Y1.s_2.SHARED.newCall(request.request));
    }

    // Stand-in for okhttp3.Call: hands on to okhttp3.Call.execute().
    public static final class Call {
        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        public HttpResponse execute() throws IOException {
            return new HttpResponse(call.execute());
        }
    }
}
