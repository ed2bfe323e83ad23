package app.sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

import kotlinsupport.ReadOnlyLists;

public final class SequenceUtils {

    // Copies every element of the sequence into a list.
    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        // The copy is handed to optimizeReadOnlyList instead of being returned directly. An empty sequence gives
        // an empty list.
        ArrayList list = new ArrayList<>();
        for (Iterator<? extends T> iterator = sequence.iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            list.add(element);
        }
        return ReadOnlyLists.optimizeReadOnlyList(list);
    }
}
