// Stand-in for kotlin.Unit (as its own type, which kotlin.Unit, being final, cannot be): hands on to kotlin.Unit for its text.
package w1;

import kotlin.Unit;

public final class i_2 {
    public static final i_2 a = new i_2();

    private i_2() {
    }

    @Override
    public String toString() {
        return Unit.INSTANCE.toString();
    }
}
