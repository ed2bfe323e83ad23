/*
 * Builds and maintains a MaterialButton's layered background: a tinted fill shape that also draws
 * the stroke, a second shape that draws only a stroke, and a ripple mask, all sharing one
 * ShapeAppearanceModel and wrapped in an InsetDrawable. rebuildBackground creates these layers
 * from the public fields and installs them on the button. getShape and getMaskDrawable find the
 * layers again by index in background, so their indices must match the order rebuildBackground
 * builds. setShapeAppearance, updateInsets and updateTint either change the live layers or trigger
 * a rebuild, and backgroundUpdateDisabled suppresses the rebuilds.
 */
package button.background;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.obvebex.livechat.R;

import app.ui.styles.GeneralUtils;

import shape.ShapedDrawable;


public class ButtonBackgroundHelper {
    /**
     * When true, the background is a RippleDrawable whose content is an InsetDrawable around a
     * two-layer LayerDrawable; otherwise the ripple mask is a third layer inside the LayerDrawable
     * that the InsetDrawable wraps.
     */
    public static final boolean useLayerInset;
    /**
     * True on API 22 and below, where setShapeAppearance rebuilds the whole background instead of
     * updating the existing layers in place.
     */
    public static final boolean isLegacyApi;
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearanceModel;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeTint;
    public ColorStateList rippleColor;
    public boolean useSurfaceColor = false;
    public Drawable rippleMask;
    /**
     * Top-level LayerDrawable that getShape and getMaskDrawable index into; in the inset layout
     * this is the RippleDrawable itself.
     */
    public LayerDrawable background;
    public int elevation;
    /**
     * When set, updateInsets and setShapeAppearance store the new values without rebuilding, and
     * updateInsets still shifts the padding.
     */
    public boolean backgroundUpdateDisabled = false;

    public boolean cornerRadiusSet = false;
    public boolean checkable;

    static {
        useLayerInset = true;

        isLegacyApi = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Stores only the button and the model; no background exists until rebuildBackground runs, so
     * the shape and mask getters return null before then.
     */
    public ButtonBackgroundHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearance;
    }

    public Shapeable getMaskDrawable() {
        // In the ripple layout, background holds two layers (content and mask), so index 1 is the
        // mask; the other layout has three, with the mask at index 2. Fewer than two layers gives
        // null.
        if (this.background != null && this.background.getNumberOfLayers() > 1) {
            return this.background.getNumberOfLayers() > 2 ? (Shapeable) this.background.getDrawable(2) : (Shapeable) this.background.getDrawable(1);
        } else {
            return null;
        }
    }

    public ShapedDrawable getBackgroundShape() {
        return this.getShape(false);
    }

    public final ShapedDrawable getShape(boolean isStroked) {
        if (this.background != null && this.background.getNumberOfLayers() > 0) {
            if (useLayerInset) {
                // Layer 0 of the ripple is the InsetDrawable; its inner LayerDrawable holds the
                // stroke shape at 0 and the fill at 1, the order in which rebuildBackground adds
                // them.
                LayerDrawable layerDrawable = (LayerDrawable) ((InsetDrawable) this.background.getDrawable(0)).getDrawable();
                return (ShapedDrawable) layerDrawable.getDrawable(isStroked ? 0 : 1);
            } else {
                return (ShapedDrawable) this.background.getDrawable(isStroked ? 0 : 1);
            }
        } else {
            return null;
        }
    }

    public final ShapedDrawable getStrokeShape() {
        return this.getShape(true);
    }

    public void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearanceModel = shapeAppearance;
        // On legacy APIs the whole background is rebuilt; padding is read first and written back
        // afterwards, because installing a new InsetDrawable background can change the view's
        // padding.
        if (isLegacyApi && !this.backgroundUpdateDisabled) {
            MaterialButton button = this.button;
            int paddingStart = ViewCompat.getPaddingStart(button);
            int paddingTop = button.getPaddingTop();
            int paddingEnd = ViewCompat.getPaddingEnd(button);
            int paddingBottom = button.getPaddingBottom();
            this.rebuildBackground();
            ViewCompat.setPaddingRelative(button, paddingStart, paddingTop, paddingEnd, paddingBottom);
            return;
        } else {

            // Otherwise the new model is written into the existing fill and stroke shapes, which
            // are invalidated so they redraw, and it is pushed to the mask.
            if (this.getBackgroundShape() != null) {
                ShapedDrawable shape = this.getBackgroundShape();
                shape.state.shapeModel = shapeAppearance;
                shape.invalidateSelf();
            }
            if (this.getStrokeShape() != null) {
                ShapedDrawable shape = this.getStrokeShape();
                shape.state.shapeModel = shapeAppearance;
                shape.invalidateSelf();
            }
            if (this.getMaskDrawable() != null) {
                Shapeable maskDrawable = this.getMaskDrawable();
                maskDrawable.setShapeAppearanceModel(shapeAppearance);
            }
        }

    }

    // Applies new top and bottom insets and shifts the vertical padding by the change
    public final void updateInsets(int top, int bottom) {

        MaterialButton button = this.button;

        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();


        int previousTopInset = this.insetTop;
        int previousBottomInset = this.insetBottom;

        // The old insets are kept so the padding moves by the difference: with top padding 20, old
        // insetTop 4 and new top 10, the top padding becomes 20 + 10 - 4 = 26.
        this.insetBottom = bottom;
        this.insetTop = top;

        if (!this.backgroundUpdateDisabled) {
            this.rebuildBackground();
        }

        // Padding is applied after the rebuild, so it overrides any padding that setBackground
        // took from the new InsetDrawable.
        ViewCompat.setPaddingRelative(button, paddingStart,
                paddingTop + top - previousTopInset,
                paddingEnd,
                paddingBottom + bottom - previousBottomInset
        );
    }

    public final void rebuildBackground() {
        MaterialButton button = this.button;
        ShapedDrawable backgroundDrawable = new ShapedDrawable(this.shapeAppearanceModel);
        backgroundDrawable.initializeElevationOverlay(button.getContext());

        backgroundDrawable.setTintList(this.backgroundTint);
        PorterDuff.Mode tintMode = this.tintMode;
        if (tintMode != null) {
            backgroundDrawable.setTintMode(tintMode);
        }
        backgroundDrawable.setStroke(this.strokeWidth, this.strokeTint);

        // Second shape with the same model, tinted transparent so that only its stroke shows.
        ShapedDrawable strokeDrawable = new ShapedDrawable(this.shapeAppearanceModel);


        strokeDrawable.setTint(Color.TRANSPARENT);

        // Without useSurfaceColor the stroke color stays 0, which is fully transparent; with it,
        // colorSurface is resolved from the button's theme.
        int colorSurface = 0;
        if (useSurfaceColor) {
            colorSurface = GeneralUtils.resolveAttrOrThrow(button, R.attr.colorSurface);
        }

        strokeDrawable.setStroke(this.strokeWidth, colorSurface);


        Drawable drawable;
        if (useLayerInset) {
            this.rippleMask = new ShapedDrawable(this.shapeAppearanceModel);
            // Opaque white. A ripple mask's alpha defines where the ripple may draw, so the
            // ripple fills the whole shape.
            this.rippleMask.setTint(Color.WHITE);
            ColorStateList rippleColor = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
            LayerDrawable layerDrawable = new LayerDrawable(
                    new Drawable[]{strokeDrawable, backgroundDrawable}
            );
            InsetDrawable insetDrawable = new InsetDrawable(
                    layerDrawable,
                    this.insetLeft,
                    this.insetTop,
                    this.insetRight,
                    this.insetBottom
            );
            // The ripple draws over the inset stroke and fill layers, clipped by the mask;
            // RippleDrawable extends LayerDrawable, so it can be stored in background directly.
            drawable = new RippleDrawable(rippleColor, insetDrawable, this.rippleMask);
            this.background = (LayerDrawable) drawable;
        } else {
            // Here the ripple is a RippleDrawableCompat with the same shape, tinted with the
            // ripple color and stacked as a third layer above the stroke and fill.
            this.rippleMask = new RippleDrawableCompat(this.shapeAppearanceModel);
            ColorStateList rippleColor = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
            this.rippleMask.setTintList(rippleColor);
            this.background = new LayerDrawable(
                    new Drawable[]{strokeDrawable, backgroundDrawable, this.rippleMask}
            );
            drawable = new InsetDrawable(
                    this.background,
                    this.insetLeft,
                    this.insetTop,
                    this.insetRight,
                    this.insetBottom
            );
        }

        button.setBackground(drawable);

        // getBackgroundShape reads this.background, so this step depends on the assignment above;
        // the new fill receives the stored elevation.
        ShapedDrawable backgroundShape = this.getBackgroundShape();
        if (backgroundShape != null) {
            backgroundShape.setElevation(this.elevation);
        }
    }

    public final void updateTint() {
        // Only strokes are refreshed: the fill gets strokeWidth and strokeTint, and the stroke
        // shape gets strokeWidth with the surface color or transparent. Nothing happens if no
        // background has been built.
        ShapedDrawable backgroundShape = this.getBackgroundShape();
        ShapedDrawable strokeShape = this.getStrokeShape();
        if (backgroundShape != null) {
            backgroundShape.setStroke(this.strokeWidth, this.strokeTint);
            if (strokeShape != null) {
                int colorSurface = 0;
                if (this.useSurfaceColor) {
                    colorSurface = GeneralUtils.resolveAttrOrThrow(this.button, R.attr.colorSurface);
                }

                strokeShape.setStroke(this.strokeWidth, colorSurface);
            }
        }

    }
}
