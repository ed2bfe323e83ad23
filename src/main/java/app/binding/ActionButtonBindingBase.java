/*
 * Abstract binding that keeps a CustomerInfoViewModel in its public data field and leaves setData
 * for a subclass to store and bind it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.fragment.CustomerInfoViewModel;

public abstract class ActionButtonBindingBase extends ViewDataBinding {

    public CustomerInfoViewModel data;

    public ActionButtonBindingBase(Object bindingComponent, View root, int localFieldCount

    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setData(CustomerInfoViewModel data);
}
