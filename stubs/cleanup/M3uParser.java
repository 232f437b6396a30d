// Stand-in for kotlin.io.CloseableKt.closeFinally / kotlin.jdk7.AutoCloseableKt.closeFinally: hands on to kotlin.jdk7.AutoCloseableKt.closeFinally.
package cleanup;

import kotlin.jdk7.AutoCloseableKt;

public final class M3uParser {
    private M3uParser() {
    }

    public static void closeFinally(AutoCloseable closeable, Throwable cause) {
        AutoCloseableKt.closeFinally(closeable, cause);
    }
}
