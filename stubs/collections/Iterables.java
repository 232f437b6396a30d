// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault: hands on to kotlin.collections.CollectionsKt.collectionSizeOrDefault.
package collections;

import kotlin.collections.CollectionsKt;

public final class Iterables {
    private Iterables() {
    }

    /**
     * Always passes a default of 10, whereas Kotlin's collectionSizeOrDefault takes the default as
     * an argument.
     */
    public static int sizeHint(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
