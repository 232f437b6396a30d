// Stand-in for kotlinx.coroutines.BuildersKt: hands on to kotlinx.coroutines.BuildersKt.withContext.
package async;

import functions.Callable2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class Launch {
    public static Object withContext(CoroutineContext context, Callable2 block, Continuation continuation) {
        return BuildersKt.withContext(context, (scope, completion) -> block.invoke(null, null), continuation);
    }
}
