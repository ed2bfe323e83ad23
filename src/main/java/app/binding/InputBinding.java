/*
 * Binds an InfoViewModel to a title TextView and an EditText: the model's key field is shown as
 * the title and its value field as the input's text. setViewModel or a set() on either registered
 * field marks a bit in dirtyFlags and requests a rebind; executeBindings then clears the bits and
 * rewrites only the matching view. Bits: 0x1 key, 0x2 value, 0x4 new model, 0x8 first pass.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import chat.InfoViewModel;
import com.obvebex.livechat.R;

public class InputBinding extends AbstractInputBinding
{
    public long dirtyFlags = -1L;
    public final TextView titleView;
    
    public InputBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // Three tagged slots: 0 the root LinearLayout, 1 the title, 2 the EditText; no include or
        // id maps are needed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }
    
    private InputBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // localFieldCount 2 reserves observable slots 0 (key) and 1 (value).
        super(bindingComponent, view, 2, (EditText)bindings[2]);
        // Tags are cleared once mapBindings has placed the views.
        this.inputField.setTag(null);
        ((LinearLayout)bindings[0]).setTag(null);
        (this.titleView = (TextView)bindings[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the first-pass bit is set. It is in both masks in executeBindings(), so both views are filled
            // once.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    /**
     * Only field id 0, which ObservableField.set() reports, marks the key bit; other ids return
     * false.
     */
    private boolean onChangeViewModelLabel(final androidx.databinding.ObservableField field, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Same rule for the value field, bit 0x2.
     */
    private boolean onChangeViewModelValue(final androidx.databinding.ObservableField field, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (1 == variableId) {
            this.setViewModel((InfoViewModel)variable);
            return true;
        }
        return false;
    }
    
    @Override
    public void setViewModel(final InfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final InfoViewModel viewModel = this.viewModel;
        // value starts null so a pass that skips the value block still has a defined value, which
        // is then not written.
        String value = null;
        String label;
        if ((dirtyFlags & 0xFL) != 0x0L) {
            // Label mask 0xD = 0x1 | 0x4 | 0x8. Example: value.set() sets only 0x2, so 0xD misses
            // and the title is not rewritten.
            if ((dirtyFlags & 0xDL) != 0x0L) {
                androidx.databinding.ObservableField labelField;
                if (viewModel != null) {
                    labelField = viewModel.key;
                }
                else {
                    labelField = null;
                }
                this.updateRegistration(0, labelField);
                if (labelField != null) {
                    label = (String)labelField.get();
                }
                else {
                    label = null;
                }
            }
            else {
                label = null;
            }
            // Value mask 0xE = 0x2 | 0x4 | 0x8.
            if ((dirtyFlags & 0xEL) != 0x0L) {
                androidx.databinding.ObservableField valueField;
                if (viewModel != null) {
                    valueField = viewModel.value;
                }
                else {
                    valueField = null;
                }
                // The local ids 0 and 1 must match the cases in onFieldChange().
                this.updateRegistration(1, valueField);
                if (valueField != null) {
                    value = (String)valueField.get();
                }
            }
        }
        else {
            label = null;
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            // The write is one-way: the model's value goes into the EditText, and nothing here
            // copies edits back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, value);
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, label);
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
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeViewModelValue((androidx.databinding.ObservableField)object, fieldId);
            }
            case 0: {
                return this.onChangeViewModelLabel((androidx.databinding.ObservableField)object, fieldId);
            }
        }
    }
}
