/*
 * Binds the empty row's layout, which has no bound views, to an EmptyItemViewModel. Setting the
 * view model only marks dirtyFlags and schedules a rebind. executeBindings just clears the bits,
 * because no field is observed: super gets 0 slots, and onFieldChange always returns false.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvebex.livechat.R;
import chat.EmptyItemViewModel;

/**
 * Binding for the empty row: the root alone, with an EmptyItemViewModel as its view model. Nothing on
 * the row is bound.
 */
public class EmptyItemBinding extends ViewDataBinding {

    public long dirtyFlags = -1L;
    public EmptyItemViewModel viewModel;

    public EmptyItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // One slot: the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private EmptyItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0);
        ((View)bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the first-pass bit and 0x1 the view-model bit; apart from hasPendingBindings,
            // nothing reads either.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (1 == variableId) {
            this.setViewModel((EmptyItemViewModel)variable);
            return true;
        }
        return false;
    }

    public void setViewModel(final EmptyItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Reports that variable 1 changed to observers of this binding.
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the bits is the whole pass, so hasPendingBindings reports false until the
            // next setViewModel.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
