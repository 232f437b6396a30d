// Stand-in for kotlin.sequences.SequencesKt.toList: hands on to kotlin.sequences.SequencesKt.toList.
package O1;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class g_2 {
    private g_2() {
    }

    public static List M(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
