/*
 * Stand-in for Material's com.google.android.material.shape.Shapeable under the name
 * shape.ShapeHolder, for the library copy button.background.ButtonBackgroundHelper; it serves that
 * copy only and is the real interface (setShapeAppearanceModel).
 */
package shape;

import com.google.android.material.shape.Shapeable;

public interface ShapeHolder extends Shapeable {
}
