// Stand-in for kotlin.collections.EmptyList: hands on to kotlin.collections.CollectionsKt.emptyList.
package x1;

import java.util.AbstractList;
import java.util.RandomAccess;

import kotlin.collections.CollectionsKt;

public final class o_2 extends AbstractList implements RandomAccess {
    public static final o_2 g = new o_2();

    private o_2() {
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Object get(int index) {
        return CollectionsKt.emptyList().get(index);
    }
}
