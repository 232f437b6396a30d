// Stand-in for kotlin's generated sequences (BufferedReader.lineSequence, Regex.findAll): hands on to kotlin.io.TextStreamsKt.lineSequence.
package lazy;

import java.io.BufferedReader;
import java.util.Iterator;

import kotlin.io.TextStreamsKt;
import kotlin.sequences.Sequence;

public final class LazySequence implements Sequence {
    private final Sequence sequence;

    public LazySequence(int mode, BufferedReader reader) {
        this(TextStreamsKt.lineSequence(reader));
    }

    public LazySequence(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
