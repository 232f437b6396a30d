// Stand-in for kotlin.text.StringsKt.startsWith: hands on to kotlin.text.StringsKt.startsWith.
package P1;

import kotlin.text.StringsKt;

public final class r_2 {
    private r_2() {
    }

    public static boolean q0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
