// Stand-in for kotlinx.coroutines.BuildersKt: hands on to kotlinx.coroutines.BuildersKt.withContext.
package Q1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class v_2 {
    public static Object o(CoroutineContext context, I1.p_2 block, Continuation continuation) {
        return BuildersKt.withContext(context, (scope, completion) -> block.f(null, null), continuation);
    }
}
