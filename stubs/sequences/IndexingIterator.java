// Stand-in for kotlin.collections.IndexingIterator: hands on to kotlin.collections.CollectionsKt.withIndex(Iterator).
package sequences;

import java.util.Iterator;

import collections.Indexed;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

public final class IndexingIterator {
    public final Iterator iterator;
    private final Iterator<IndexedValue> indexed;

    public IndexingIterator(Iterator iterator) {
        this.iterator = iterator;
        this.indexed = CollectionsKt.withIndex(iterator);
    }

    public Indexed next() {
        return new Indexed(indexed.next());
    }
}
