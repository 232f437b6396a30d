package util;

// Small helpers of the generated hashCode and id code.
public final class MiscUtil {
    private MiscUtil() {
    }

    // One step of a field-by-field hash: adds the string's hash, then multiplies.
    public static int hashStep(int h, int m, String s) {
        return (h + s.hashCode()) * m;
    }

    public static String idOf(int index, String prefix) {
        return prefix + index;
    }
}
