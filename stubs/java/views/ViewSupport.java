/*
 * Stand-in for androidx core's androidx.core.view.ViewCompat (its relative-padding members) under
 * the name views.ViewSupport.Relative, for the library copy
 * button.background.ButtonBackgroundHelper; it serves that copy only and hands on to the real
 * class.
 */
package views;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewSupport {

    public static final class Relative {

        public static int getPaddingStart(View view) {
            return ViewCompat.getPaddingStart(view);
        }

        public static int getPaddingEnd(View view) {
            return ViewCompat.getPaddingEnd(view);
        }

        public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
            ViewCompat.setPaddingRelative(view, start, top, end, bottom);
        }
    }
}
