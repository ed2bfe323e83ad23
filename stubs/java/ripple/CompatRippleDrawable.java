/*
 * Stand-in for Material's com.google.android.material.ripple.RippleDrawableCompat under the name
 * ripple.CompatRippleDrawable, for the library copy button.background.ButtonBackgroundHelper; it
 * serves that copy only and is the real drawable.
 */
package ripple;

import com.google.android.material.ripple.RippleDrawableCompat;

import shape.ShapeModel;

public class CompatRippleDrawable extends RippleDrawableCompat {

    public CompatRippleDrawable(ShapeModel shapeModel) {
        super(shapeModel);
    }
}
