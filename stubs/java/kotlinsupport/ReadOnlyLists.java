/*
 * Stand-in for Kotlin's internal kotlin.collections.CollectionsKt.optimizeReadOnlyList (internal
 * to Kotlin's standard library, so not for use from other code), for the library copy
 * app.sequences.SequenceUtils; it serves that copy only.
 */
package kotlinsupport;

import java.util.Collections;
import java.util.List;

public final class ReadOnlyLists {

    /** CollectionsKt.optimizeReadOnlyList: an empty or one-element list becomes a compact list. */
    public static <T> List<T> optimizeReadOnlyList(List<T> list) {
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }
}
