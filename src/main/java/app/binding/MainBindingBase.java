package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Base holder for the main layout with its toolbar, title text and bottom navigation. The
 * container passed in is kept as well.
 */
public abstract class MainBindingBase extends ViewDataBinding {
    public MainBindingBase(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container
        , BottomNavigationView bottomNav
        , TextView titleText
        , Toolbar toolbar
        , LinearLayout rootLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.bottomNav = bottomNav;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
    }
    public final FrameLayout container;
    public final BottomNavigationView bottomNav;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final LinearLayout rootLayout;
}
