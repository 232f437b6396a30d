// Stand-in for kotlin.text.StringsKt (isBlank, split, contains, trimEnd, trim, take): hands on to kotlin.text.StringsKt.
package P1;

import java.util.List;

import kotlin.text.StringsKt;

public final class j_2 {
    private j_2() {
    }

    public static boolean z0(String text) {
        return StringsKt.isBlank(text);
    }

    public static List E0(String text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean r0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static String L0(String text, char end) {
        return StringsKt.trimEnd(text, end);
    }

    public static CharSequence K0(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    public static String J0(int n, String text) {
        return StringsKt.take(text, n);
    }
}
