package h8;

import a5.p0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class e_2 extends g_2 {

    // Copies every element of the sequence into a list.
    public static final <T> List<T> k(d_2<? extends T> sequence) {
        // The copy is handed to p0_2.i instead of being returned directly. An empty sequence gives
        // an empty list.
        ArrayList list = new ArrayList<>();
        for (Iterator<? extends T> iterator = sequence.iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            list.add(element);
        }
        return p0_2.i(list);
    }
}
