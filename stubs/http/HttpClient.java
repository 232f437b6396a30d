// Stand-in for okhttp3.OkHttpClient: hands on to an okhttp3.OkHttpClient of its own.
package http;

import java.io.IOException;

import net.Request;

public final class HttpClient {
    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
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
