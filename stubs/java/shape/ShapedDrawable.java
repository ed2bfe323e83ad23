/*
 * Stand-in for Material's com.google.android.material.shape.MaterialShapeDrawable under the name
 * shape.ShapedDrawable, for the library copies button.background.ButtonBackgroundHelper and
 * app.ui.styles.CompatUtils; it serves those copies only. It is the real drawable; the copies call
 * its public members by their real names. The button copy also writes the drawable's private
 * state (state.shapeModel) and then calls invalidateSelf(); a model written
 * there is handed to the public setShapeAppearanceModel at that call. CompatUtils reads the
 * drawable's private elevation state (state.elevation, state.parentAbsoluteElevation,
 * state.elevationOverlayProvider) and calls its private updateZ(), which here hands both
 * elevations to the public setters.
 */
package shape;

import android.content.Context;

import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapedDrawable extends MaterialShapeDrawable {

    public final State state = new State();
    private ShapeAppearanceModel applied;

    public ShapedDrawable(ShapeAppearanceModel shapeModel) {
        super(shapeModel);
        state.shapeModel = shapeModel;
        applied = shapeModel;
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
        public ShapeAppearanceModel shapeModel;
        public float elevation;
        public float parentAbsoluteElevation;
        public ElevationOverlayProvider elevationOverlayProvider;
    }
}
