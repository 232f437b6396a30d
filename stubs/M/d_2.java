// Stand-in for okhttp3.Request: hands on to okhttp3.Request.
package M;

import okhttp3.Request;

public final class d_2 {
    public final Request request;

    public d_2(Request request) {
        this.request = request;
    }
}
