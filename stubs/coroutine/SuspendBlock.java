// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda: hands on to kotlinx.coroutines.BuildersKt.withContext (through async.Launch.withContext), which runs the block straight through.
package coroutine;

import cont.Resumable;

// The blocks never suspend, so the completion is never resumed and is not kept.
public abstract class SuspendBlock implements Resumable {
    public SuspendBlock(Resumable completion) {
    }

    public abstract Resumable create(Resumable completion, Object scope);

    public abstract Object invokeSuspend(Object result);
}
