/*
 * Binds a login screen to a LoginViewModel: the progress bar follows the model's showProgress
 * flag, and clicks on the login button reach the model's view. The constructor maps eight views
 * and keeps the button and one ClickHandler, built with this binding as callback and source id 1.
 * It then queues a full first pass. setVariable and showProgress changes only set bits in
 * mDirtyFlags, which executeBindings later copies, clears and acts on.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import base.BaseViewModel;

import callback.ClickHandler;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvebex.livechat.R;

import login.LoginView;
import login.LoginViewModel;

public class LoginBinding extends LoginBindingBase implements ClickHandler.ClickCallback {

    /**
     * Maps layout ids to bindings-array slots 3 to 7 for views found by id. Slots 0 to 2 (the
     * root, the button and the progress bar) are found by binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.textInputLayout, 4);
        sViewsWithIds.put(R.id.account, 5);
        sViewsWithIds.put(R.id.textInputLayout2, 6);
        sViewsWithIds.put(R.id.password, 7);
    }
    public final Button loginButton;
    public final View.OnClickListener loginClickListener;

    public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots in all: three tagged views and five id-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for showProgress.
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[5]
            , (ContentLoadingProgressBar) bindings[2]
            , (ImageView) bindings[3]
            , (TextInputEditText) bindings[7]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[6]
            );
        this.progressBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The button is kept in this class because the parent has no field for it.
        this.loginButton = (Button) bindings[1];
        this.loginButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listener is created once here and installed on the button by executeBindings().
        loginClickListener = new ClickHandler(this, 1);
        synchronized(this) {
                // Only the rebind-all bit is set, replacing the all-ones initializer, so the first
                // pass installs the click listener and sets the progress bar.
                mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. The model is stored, bit 0x2 is marked and a rebind is
        // queued. Other ids return false.
        if (1 == variableId) {
            this.mViewModel = (LoginViewModel) variable;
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
        // Slot 0 (showProgress) is the only registered observable; any other slot returns false.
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
        // Copy and clear under the lock so that a change flagged during the pass is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelShowProgress = null;
        BaseViewModel viewModel = mViewModel;
        int viewModelShowProgressViewVISIBLEViewGONE = 0;
        // 0x7 covers every input bit, so any pending change re-reads showProgress. Example: true
        // gives VISIBLE; false, no model or no observable gives GONE.
        if ((dirtyFlags & 0x7l) != 0) {


                if (viewModel != null) {
                    // read viewModel.showProgress
                    viewModelShowProgress = viewModel.showProgress;
                }
                // Moves the slot 0 listener to the current showProgress observable, or drops it
                // when that observable is null.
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
        // Only the constructor sets bit 0x4, so the listener is installed on the first pass and
        // not replaced later.
        if ((dirtyFlags & 0x4l) != 0) {
            this.loginButton.setOnClickListener(loginClickListener);
        }
    }

    /**
     * With no model set, the click is ignored. Otherwise the model's getView() result is cast to
     * LoginView, which throws ClassCastException for any other type, and login() is called on it.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        BaseViewModel viewModel = mViewModel;
        boolean hasViewModel = false;



        hasViewModel = (viewModel) != (null);
        if (hasViewModel) {


            ((LoginView) viewModel.getView()).login();
        }
    }
    /* dirty flags
        flag 0 (0x1l): viewModel.showProgress
        flag 1 (0x2l): viewModel
        flag 2 (0x4l): rebind everything
    */
    public long mDirtyFlags = 0xffffffffffffffffl;
}
