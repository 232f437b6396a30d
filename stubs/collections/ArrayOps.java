// Stand-in for kotlin.collections.ArraysKt.joinToString(ByteArray): hands on to kotlin.collections.ArraysKt.joinToString.
package collections;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class ArrayOps {
    private ArrayOps() {
    }

    public static String joinToString(byte[] bytes, String separator, Function1 transform) {
        return ArraysKt.joinToString(bytes, separator, "", "", -1, "...", transform);
    }
}
