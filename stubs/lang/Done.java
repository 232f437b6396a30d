// Stand-in for kotlin.Unit: hands on to kotlin.Unit.INSTANCE.
package lang;

import kotlin.Unit;

public final class Done {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private Done() {
    }
}
