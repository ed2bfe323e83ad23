/*
 * Stand-in for Kotlin's kotlin.Lazy under its shrunk name q7.d_2, for the library copy
 * app.ui.styles.GeneralUtils (Kotlin's standard library is not on the class path); it serves that
 * copy only.
 */
package q7;

public interface d_2<T> {

    T getValue();
}
