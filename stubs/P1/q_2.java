// Stand-in for kotlin.text.StringsKt.toIntOrNull: hands on to kotlin.text.StringsKt.toIntOrNull.
package P1;

import kotlin.text.StringsKt;

public final class q_2 {
    private q_2() {
    }

    public static Integer j0(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
