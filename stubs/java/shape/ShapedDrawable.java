/*
 * Stand-in for Material's com.google.android.material.shape.MaterialShapeDrawable under the name
 * shape.ShapedDrawable, for the library copies button.background.ButtonBackgroundHelper and
 * app.ui.styles.CompatUtils; it serves those copies only. It is the real drawable, with the copy's names for its public members:
 * attachContext = initializeElevationOverlay, setStrokeTint(width, colors) and
 * setStrokeColor(width, color) = setStroke, setShadowSize = setElevation. The copy also writes the
 * drawable's private state (state.shapeModel) and then calls invalidateSelf(); a model written
 * there is handed to the public setShapeAppearanceModel at that call. CompatUtils reads the
 * drawable's private elevation state (state.elevation, state.parentAbsoluteElevation,
 * state.elevationOverlayProvider) and calls its private updateZ(), which here hands both
 * elevations to the public setters.
 */
package shape;

import android.content.Context;
import android.content.res.ColorStateList;

import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.shape.MaterialShapeDrawable;

public class ShapedDrawable extends MaterialShapeDrawable {

    public final State state = new State();
    private ShapeModel applied;

    public ShapedDrawable(ShapeModel shapeModel) {
        super(shapeModel);
        state.shapeModel = shapeModel;
        applied = shapeModel;
    }

    public void attachContext(Context context) {
        initializeElevationOverlay(context);
    }

    public void setStrokeTint(int strokeWidth, ColorStateList strokeColor) {
        setStroke(strokeWidth, strokeColor);
    }

    public void setStrokeColor(int strokeWidth, int strokeColor) {
        setStroke(strokeWidth, strokeColor);
    }

    public void setShadowSize(int elevation) {
        setElevation(elevation);
    }

    @Override
    public void initializeElevationOverlay(Context context) {
        super.initializeElevationOverlay(context);
        state.elevationOverlayProvider = new ElevationOverlayProvider(context);
    }

    /** The drawable's private updateZ(): hands both elevations in the state to the public setters. */
    public void updateZ() {
        setElevation(state.elevation);
        setParentAbsoluteElevation(state.parentAbsoluteElevation);
    }

    @Override
    public void invalidateSelf() {
        // The super constructor may call this before state exists.
        if (state != null && state.shapeModel != applied) {
            applied = state.shapeModel;
            setShapeAppearanceModel(applied);
            return;
        }
        super.invalidateSelf();
    }

    /** The drawable state fields the copies write and read. */
    public static final class State {
        public ShapeModel shapeModel;
        public float elevation;
        public float parentAbsoluteElevation;
        public ElevationOverlayProvider elevationOverlayProvider;
    }
}
