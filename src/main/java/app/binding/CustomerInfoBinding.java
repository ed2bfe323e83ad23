package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvebex.livechat.R;

import app.fragment.CustomerInfoViewModel;

/**
 * Binding for the customer info layout. Nothing is observed, so the local field count is 0 and
 * onFieldChange always reports no change.
 */
public class CustomerInfoBinding extends ToolbarListBinding {
    public static final SparseIntArray viewIds;
    static {
        // Slots must match the casts in the constructor: toolbar 1, title 2, list 3. Slot 0 is the
        // root LinearLayout.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.tb_title, 2);
        viewIds.put(R.id.rc_cus_info, 3);
    }
    public long dirtyFlags;

    public CustomerInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private CustomerInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (TextView) bindings[2], (Toolbar) bindings[1]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 marks the initial pass. executeBindings() only clears it because no view depends on data.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted; a value that is not a CustomerInfoViewModel throws
        // ClassCastException even though nothing is stored.
        if (1 != variableId) {
            return false;
        }
        // the layout binds nothing from the view model, it is only type-checked
        CustomerInfoViewModel viewModel = (CustomerInfoViewModel) variable;
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
