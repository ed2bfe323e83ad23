/*
 * Animates the tab indicator between two tabs so its leading edge moves fast early and its
 * trailing edge catches up late, stretching the indicator mid-way. Only left and right change; top
 * and bottom come from the current bounds.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.animation.AnimationUtils;

public class TabIndicatorInterpolator extends com.google.android.material.tabs.TabIndicatorInterpolator {

  @Override
  public void setIndicatorBoundsForOffset(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator) {
    RectF startIndicator = calculateIndicatorWidthForTab(tabLayout, startTitle);
    RectF endIndicator = calculateIndicatorWidthForTab(tabLayout, endTitle);

    // the leading edge runs ahead while the trailing edge catches up
    boolean movingRight = startIndicator.left < endIndicator.left;
    // Example, moving right from 0..100 to 200..300 at fraction 0.5: left = 0 + 200·0.293 ≈ 59,
    // right = 100 + 200·0.707 ≈ 241.
    float leftFraction = movingRight ? easeIn(fraction) : (float) Math.sin(fraction * Math.PI / 2);
    float rightFraction = movingRight ? (float) Math.sin(fraction * Math.PI / 2) : easeIn(fraction);
    indicator.setBounds(AnimationUtils.lerp((int) startIndicator.left, (int) endIndicator.left, leftFraction), indicator.getBounds().top, AnimationUtils.lerp((int) startIndicator.right, (int) endIndicator.right, rightFraction), indicator.getBounds().bottom);
  }

  /**
   * Maps 0 to 0 and 1 to 1, starting slowly.
   */
  public static float easeIn(float f) {
    return (float) (1f - Math.cos(f * Math.PI/2));
  }
}
