package app.iptv.xtream;

import java.util.Comparator;

/**
 * Orders the season keys of a series reply by their number, so "2" comes before "10". Keys that
 * are no number follow the numbered ones, in text order.
 */
public final class SeasonKeyComparator implements Comparator<String> {
    public final int mode;

    public SeasonKeyComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(String a, String b) {
        Integer x = number(a);
        Integer y = number(b);
        if (x != null && y != null) {
            return Integer.compare(x, y);
        }
        if (x == null && y == null) {
            return a.compareTo(b);
        }
        return x == null ? 1 : -1;
    }

    private static Integer number(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException notANumber) {
            return null;
        }
    }
}
