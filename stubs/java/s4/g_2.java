/*
 * Stand-in for Material's com.google.android.material.shape.MaterialShapeDrawable under its shrunk
 * name s4.g_2, for the library copy app.ui.styles.CompatUtils; it serves that copy only. The copy
 * reads the drawable's private state (field e: elevation o, parent absolute elevation n, elevation
 * overlay b) and calls its private updateZ() (F()). This subclass of the real drawable keeps that
 * state and hands it on: F() passes both elevations to the drawable's public setters.
 */
package s4;

import android.content.Context;

import com.google.android.material.shape.MaterialShapeDrawable;

public class g_2 extends MaterialShapeDrawable {

    public final b_2 e = new b_2();

    @Override
    public void initializeElevationOverlay(Context context) {
        super.initializeElevationOverlay(context);
        e.b = new h4.a_2(context);
    }

    public void F() {
        setElevation(e.o);
        setParentAbsoluteElevation(e.n);
    }

    /** The drawable state fields the copy reads. */
    public static final class b_2 {
        public float o;
        public float n;
        public h4.a_2 b;
    }
}
