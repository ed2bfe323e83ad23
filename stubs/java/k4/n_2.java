/*
 * Stand-in for Material's com.google.android.material.internal.ViewUtils under its shrunk name
 * k4.n_2, for the library copy app.ui.styles.CompatUtils; it serves that copy only and hands on to
 * the real class.
 */
package k4;

import android.view.View;

import com.google.android.material.internal.ViewUtils;

public final class n_2 {

    /** ViewUtils.getParentAbsoluteElevation. */
    public static float e(View view) {
        return ViewUtils.getParentAbsoluteElevation(view);
    }
}
