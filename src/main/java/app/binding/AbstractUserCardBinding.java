/*
 * Base for a card binding that keeps the root ConstraintLayout and four TextViews and holds a
 * VisitItemViewModel. UserCardBinding implements setViewModel, stores the model in viewModel and
 * writes its observable fields into the text views, with the root taking the click.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import livechat.visit.VisitItemViewModel;

public abstract class AbstractUserCardBinding extends ViewDataBinding
{
    public final TextView timeView;
    public final TextView nameView;
    public final ConstraintLayout rootLayout;
    public final TextView deviceView;
    public final TextView urlView;
    public VisitItemViewModel viewModel;
    
    /**
     * localFieldCount is the number of observable slots the subclass registers through
     * updateRegistration.
     */
    public AbstractUserCardBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout rootLayout, final TextView nameView, final TextView deviceView, final TextView timeView, final TextView urlView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.deviceView = deviceView;
        this.timeView = timeView;
        this.urlView = urlView;
    }
    
    public abstract void setViewModel(final VisitItemViewModel viewModel);
}
