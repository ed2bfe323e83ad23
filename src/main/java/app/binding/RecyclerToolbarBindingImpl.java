/*
 * Binds a toolbar list layout so that its progress bar follows the showProgress flag of the bound
 * view model. The constructor maps five views, clears the lookup tags and queues a full first
 * pass. setVariable or a showProgress change then sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings takes those bits and updates only the bar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseViewModel;

import chat.UserInfoRequest;

import com.obvebex.livechat.R;

public class RecyclerToolbarBindingImpl extends RecyclerToolbarBinding  {

    /**
     * Views found by id go to these slots: toolbar to 2, title text to 3 and recycler view to 4.
     * Slots 0 and 1 (root frame and progress bar) come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tb_title, 3);
        sViewsWithIds.put(R.id.rc_info, 4);
    }

    public RecyclerToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: two tagged views plus the three id-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RecyclerToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for showProgress. The recycler view, title and toolbar are passed
        // on to the parent and not used again here.
        super(bindingComponent, root, 1
            , (ContentLoadingProgressBar) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (Toolbar) bindings[2]
            );
        this.progressBar.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Only the rebind-all bit is set, so the first pass sets the progress bar even
                // before a model exists.
                mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, stored as a UserInfoRequest. Bit 0x2 makes the next pass
        // re-read showProgress from it. Other ids return false.
        if (1 == variableId) {
            this.mViewModel = (UserInfoRequest) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2l;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 (showProgress) is the only registered observable; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowProgress((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeViewModelShowProgress(androidx.databinding.ObservableBoolean showProgressField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing together under the lock keeps changes flagged mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelShowProgress = null;
        // Only the model's showProgress field is used, read through the BaseViewModel type.
        BaseViewModel viewModel = mViewModel;
        int viewModelShowProgressViewVISIBLEViewGONE = 0;
        // Any dirty bit refreshes the bar. Example: showProgress true gives VISIBLE; false, no
        // model or no observable gives GONE.
        if ((dirtyFlags & 0x7l) != 0) {


                if (viewModel != null) {
                    // read viewModel.showProgress
                    viewModelShowProgress = viewModel.showProgress;
                }
                // Moves the slot 0 listener to the current observable, or drops it when that
                // observable is null.
                updateRegistration(0, viewModelShowProgress);

                boolean viewModelShowProgressGet;
                if (viewModelShowProgress != null) {
                    // read viewModel.showProgress.get()
                    viewModelShowProgressGet = viewModelShowProgress.get();
                } else {
                    viewModelShowProgressGet = false;
                }
            if((dirtyFlags & 0x7l) != 0) {
                if(viewModelShowProgressGet) {
                        dirtyFlags |= 0x10l;
                }
                else {
                        dirtyFlags |= 0x8l;
                }
            }


                // read viewModel.showProgress.get() ? View.VISIBLE : View.GONE
                viewModelShowProgressViewVISIBLEViewGONE = ((viewModelShowProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7l) != 0) {
            this.progressBar.setVisibility(viewModelShowProgressViewVISIBLEViewGONE);
        }
    }
    /* dirty flags
        flag 0 (0x1l): viewModel.showProgress
        flag 1 (0x2l): viewModel
        flag 2 (0x4l): rebind everything
    */
    public long mDirtyFlags = 0xffffffffffffffffl;
}
