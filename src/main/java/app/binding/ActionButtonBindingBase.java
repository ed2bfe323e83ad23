package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.fragment.FragmentViewModel;

/**
 * base with no views of its own; only the data variable is kept for subclasses to bind
 */
public abstract class ActionButtonBindingBase extends ViewDataBinding {

    public FragmentViewModel data;

    public ActionButtonBindingBase(Object bindingComponent, View root, int localFieldCount

    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setData(FragmentViewModel data);
}
