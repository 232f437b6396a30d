// Stand-in for kotlin.ResultKt.throwOnFailure: hands on to kotlin.ResultKt.throwOnFailure.
package base;

import kotlin.ResultKt;

public final class Result {
    private Result() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
