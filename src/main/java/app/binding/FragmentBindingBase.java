package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.fragment.CustomerInfoViewModel;

/**
 * base with no views of its own; only the data variable is kept for subclasses to bind
 */
public abstract class FragmentBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public CustomerInfoViewModel data;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentBindingBase(Object DataBindComponent, View root, int localFieldCount

    ) {
        super(DataBindComponent, root, localFieldCount);
    }
    public abstract void setData(CustomerInfoViewModel data);
}
