/*
 * Stand-in for Kotlin's kotlin.collections.CollectionsKt under its shrunk name a5.p0_2, for the
 * library copy h8.e_2 (Kotlin's standard library is not on the class path); it serves that copy
 * only.
 */
package a5;

import java.util.Collections;
import java.util.List;

public final class p0_2 {

    /** CollectionsKt.optimizeReadOnlyList: an empty or one-element list becomes a compact list. */
    public static <T> List<T> i(List<T> list) {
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
