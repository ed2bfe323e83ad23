/*
 * Stand-in for Kotlin's kotlin.internal.PlatformImplementations under its shrunk name w7.b_2, for
 * the library copy app.ui.styles.ObjectUtils (Kotlin's standard library is not on the class path);
 * it serves that copy only. The field a is PlatformImplementationsKt.IMPLEMENTATIONS; the method
 * a(cause, exception) is addSuppressed.
 */
package w7;

public class b_2 {

    public static final b_2 a = new b_2();

    public void a(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
