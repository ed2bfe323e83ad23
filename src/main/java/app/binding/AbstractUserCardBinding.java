package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import livechat.visit.VisitItemViewModel;

/**
 * Base for the visit card layout. The view fields are fixed at construction, and the view model is
 * replaceable.
 */
public abstract class AbstractUserCardBinding extends ViewDataBinding
{
    public final TextView lastSeenView;
    public final TextView nameView;
    public final ConstraintLayout rootLayout;
    public final TextView roleView;
    public final TextView statusView;
    public VisitItemViewModel viewModel;
    
    /**
     * The subclass passes binding slots in a different order from these parameters, so the order
     * matters when a layout is edited.
     */
    public AbstractUserCardBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout rootLayout, final TextView nameView, final TextView roleView, final TextView lastSeenView, final TextView statusView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.roleView = roleView;
        this.lastSeenView = lastSeenView;
        this.statusView = statusView;
    }
    
    public abstract void setViewModel(final VisitItemViewModel viewModel);
}
