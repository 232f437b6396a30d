// Stand-in for kotlin.sequences.ConstrainedOnceSequence: hands on to kotlin.sequences.SequencesKt.constrainOnce.
package O1;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class a_2 implements Sequence {
    private final Sequence sequence;

    public a_2(Sequence sequence) {
        this.sequence = SequencesKt.constrainOnce(sequence);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
