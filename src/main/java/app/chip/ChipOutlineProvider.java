/*
 * Supplies a chip's view outline by copying it from the chip's drawable, so shadows and clipping
 * follow the drawable's shape.
 */
package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public class ChipOutlineProvider extends ViewOutlineProvider {
  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
      super();
      this.chip = chip;
  }

  @Override
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void getOutline(View view, Outline outline) {
    Drawable drawable = this.chip.getChipDrawable();
    if (drawable != null) {
      drawable.getOutline(outline);
    } else {
      // With no chip drawable, a fully transparent outline means no visible shadow is cast.
      outline.setAlpha(0.0F);
    }

  }
}
