/*
 * setVariable and the list observer only mark dirty bits and request a rebind; executeBindings
 * takes and clears the bits under the lock on this, re-registers the current model's list as local
 * field 0 and hands it over once per pass. This way a model swap or any reported list change
 * reaches the view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.User;

import app.user.UserListViewModel;
import app.util.BindingAdapters;

/**
 * Binds the view model's user list to the list through BindingAdapters.setUserList.
 */
public class UserListBinding extends RecyclerViewBinding {
    public long dirtyFlags;

    public UserListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the size of the bindings array: slot 0 the root frame, slot 1 the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private UserListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the user list.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Dirty bits: 1 list changed, 2 view model set, 4 initial pass. Mask 7 in executeBindings() means
            // any of them pushes the list again.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelUserList((ObservableList) localFieldObj,
                     fieldId);
            }
        }
        return false;
    }

    /**
     * Field id 0 sets bit 1 and returns true, which lets the library schedule the rebind.
     */
    private boolean onChangeViewModelUserList(ObservableList userList, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is taken; an object that is not a UserListViewModel makes the cast throw.
        if (1 != variableId) {
            return false;
        }
        this.viewModel = (UserListViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing in one locked step keeps changes made mid-pass for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableList<User> viewModelUserList = null;
        UserListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 7) != 0) {

                if (viewModel != null) {
                    viewModelUserList = viewModel.userList;
                }
                // Re-pointing local field 0 drops the old model's list, so it no longer triggers
                // rebinds.
                updateRegistration(0, viewModelUserList);
        }
        if ((dirtyFlags & 7) != 0) {
            // With no model set, setUserList receives null.
            BindingAdapters.setUserList(this.recyclerView, viewModelUserList);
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
