// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda: hands on to kotlinx.coroutines.BuildersKt.withContext (through Q1.v_2.o), which runs the block straight through.
package C1;

import A1.d_2;

// The blocks never suspend, so the completion is never resumed and is not kept.
public abstract class h_2 implements d_2 {
    public h_2(d_2 completion) {
    }

    public abstract d_2 i(d_2 completion, Object scope);

    public abstract Object k(Object result);
}
