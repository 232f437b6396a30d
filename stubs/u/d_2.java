// Stand-in for kotlin.ResultKt.throwOnFailure: hands on to kotlin.ResultKt.throwOnFailure.
package u;

import kotlin.ResultKt;

public final class d_2 {
    private d_2() {
    }

    public static void g(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
