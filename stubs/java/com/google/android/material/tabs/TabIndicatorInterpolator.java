/*
 * Stand-in for Material's package-private com.google.android.material.tabs.TabIndicatorInterpolator
 * (Material 1.3 and later; the Material 1.2.1 here has none), which the library copy
 * app.tabs.TabIndicatorInterpolator extends; it serves that copy only. calculateIndicatorWidthForTab()
 * gives a tab's indicator bounds (here the tab's own bounds, as with a full-width indicator);
 * setIndicatorBoundsForOffset() moves the indicator linearly between two tabs.
 */
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;

public class TabIndicatorInterpolator {

    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    public void setIndicatorBoundsForOffset(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator) {
        RectF start = calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF end = calculateIndicatorWidthForTab(tabLayout, endTitle);
        indicator.setBounds(AnimationUtils.lerp((int) start.left, (int) end.left, fraction), indicator.getBounds().top,
                AnimationUtils.lerp((int) start.right, (int) end.right, fraction), indicator.getBounds().bottom);
    }
}
