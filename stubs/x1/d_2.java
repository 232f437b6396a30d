// Stand-in for kotlin.collections.ArrayAsCollection: hands on to kotlin.collections.ArraysKt.asList.
package x1;

import java.util.AbstractCollection;
import java.util.Iterator;

import kotlin.collections.ArraysKt;

public final class d_2 extends AbstractCollection {
    public final Object[] values;
    public final boolean isVarargs;

    public d_2(Object[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Iterator iterator() {
        return ArraysKt.asList(values).iterator();
    }
}
