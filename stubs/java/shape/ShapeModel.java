/*
 * Stand-in for Material's com.google.android.material.shape.ShapeAppearanceModel under the name
 * shape.ShapeModel, for the library copy button.background.ButtonBackgroundHelper (a copy of
 * Material's MaterialButtonHelper); it serves that copy only and is the real model.
 */
package shape;

import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapeModel extends ShapeAppearanceModel {
}
