/*
 * Stand-in for Kotlin's kotlin.jvm.functions.Function0 under its shrunk name a8.a_2, for the
 * library copy app.ui.styles.GeneralUtils (Kotlin's standard library is not on the class path);
 * it serves that copy only.
 */
package a8;

public interface a_2<R> {

    R invoke();
}
