/*
 * Holds a toolbar, its title text and a list as final fields set by the constructor, with no view
 * model field; CustomerInfoBinding extends it with an observed-field count of 0.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final Toolbar toolbar;

    public ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView titleText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

}
