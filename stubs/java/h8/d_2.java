/*
 * Stand-in for Kotlin's kotlin.sequences.Sequence under its shrunk name h8.d_2, for the library
 * copy h8.e_2 (Kotlin's standard library is not on the class path); it serves that copy only.
 */
package h8;

import java.util.Iterator;

public interface d_2<T> {

    Iterator<T> iterator();
}
