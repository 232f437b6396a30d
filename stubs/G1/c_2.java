// Stand-in for the kotlin Iterator.asSequence() lambda: hands on to kotlin.sequences.SequencesKt.asSequence.
package G1;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class c_2 implements Sequence {
    private final Sequence sequence;

    public c_2(int mode, Iterator iterator) {
        this.sequence = SequencesKt.asSequence(iterator);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
