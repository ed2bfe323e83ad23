/*
 * Base for a list-row binding that keeps a ConstraintLayout root, title, subtitle and detail
 * TextViews, and a WaitingItemViewModel. The constructor hands the component, root and
 * observable-slot count to ViewDataBinding and stores the views; a subclass supplies setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.waiting.WaitingItemViewModel;

public abstract class AbstractWaitingItemBinding extends ViewDataBinding
{
    public final TextView detailView;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleView;
    public final TextView titleView;
    public WaitingItemViewModel viewModel;
    
    /**
     * The views arrive in title, subtitle, detail order, not in the order the fields are declared
     * above.
     */
    public AbstractWaitingItemBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout rootLayout, final TextView titleView, final TextView subtitleView, final TextView detailView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }
    
    public abstract void setViewModel(final WaitingItemViewModel viewModel);
}
