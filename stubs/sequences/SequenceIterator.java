// Stand-in for the iterator of a kotlin.sequences.Sequence: hands on to kotlin.sequences.Sequence.iterator.
package sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SequenceIterator {
    private final Iterator iterator;

    public SequenceIterator(Sequence sequence) {
        this.iterator = sequence.iterator();
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Object next() {
        return iterator.next();
    }
}
