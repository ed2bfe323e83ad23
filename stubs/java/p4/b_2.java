/*
 * Stand-in for Material's com.google.android.material.resources.MaterialAttributes under its shrunk
 * name p4.b_2, for the library copies app.ui.styles.GeneralUtils and ui.elevation.ElevationOverlay;
 * it serves those copies only and hands on to the real class.
 */
package p4;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

public final class b_2 {

    /** MaterialAttributes.resolve. */
    public static TypedValue a(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }

    /** MaterialAttributes.resolveOrThrow. */
    public static int c(Context context, int attr, String errorMessageComponent) {
        return MaterialAttributes.resolveOrThrow(context, attr, errorMessageComponent);
    }

    /** MaterialAttributes.resolveBoolean. */
    public static boolean b(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }
}
