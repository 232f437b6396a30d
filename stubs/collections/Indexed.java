// Stand-in for kotlin.collections.IndexedValue: hands on to kotlin.collections.IndexedValue (takes over its index and value).
package collections;

import kotlin.collections.IndexedValue;

public final class Indexed {
    public final int index;
    public final Object value;

    public Indexed(IndexedValue indexedValue) {
        this.index = indexedValue.getIndex();
        this.value = indexedValue.getValue();
    }
}
