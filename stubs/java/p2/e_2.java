/*
 * Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics under its shrunk name p2.e_2, for the
 * library copies app.ui.styles.CompatUtils and ObjectUtils (Kotlin's standard library is not on
 * the class path); it serves those copies only.
 */
package p2;

public final class e_2 {

    /** Intrinsics.checkNotNullParameter. */
    public static void f(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    /** Intrinsics.checkNotNullExpressionValue. */
    public static void e(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
