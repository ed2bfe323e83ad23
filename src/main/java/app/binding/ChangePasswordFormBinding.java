/*
 * Ties the change-password layout to its view model: the progress bar shows only while the model's
 * showProgress flag is true, and submit taps call submitChangePassword on the view the model
 * returns. setVariable and the showProgress observer only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the same lock, re-registers the
 * observer and applies the views, attaching the click listener only in the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;

import com.google.android.material.textfield.TextInputEditText;
import com.obvebex.livechat.R;

import base.BaseViewModel;
import callback.ClickHandler;
import app.password.ChangePassView;
import app.password.ChangePassViewModel;

public class ChangePasswordFormBinding extends ChangePasswordBinding implements ClickHandler.ClickCallback {
    /**
     * Maps layout ids to slots of the array mapBindings returns; slots 3 to 6 must match the casts
     * in the private constructor.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(R.id.tb_title, 4);
        viewIds.put(R.id.password, 5);
        viewIds.put(R.id.confirm_pass, 6);
    }
    public final Button submitButton;
    public final View.OnClickListener clickListener;
    public long dirtyFlags;

    public ChangePasswordFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the size of that array, slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private ChangePasswordFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the observed local fields; onFieldChange only handles id 0, the loading field.
        super(bindingComponent, root, 1, (ContentLoadingProgressBar) bindings[2], (TextInputEditText) bindings[6], (TextInputEditText) bindings[5], (TextView) bindings[4], (Toolbar) bindings[3]);
        this.dirtyFlags = -1L;
        this.progressBar.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.submitButton = (Button) bindings[1];
        this.submitButton.setTag(null);
        // Stores this binding on the root under the dataBinding tag so it can be looked up from
        // the view.
        root.setTag(R.id.dataBinding, this);
        // Built once and kept; only the pass carrying bit 4 hands it to the submit button.
        this.clickListener = new ClickHandler(this, 1);
        synchronized (this) {
            // Dirty bits: 1 for loading changed, 2 for view model set, 4 for the initial pass.
            // Starting at 4 makes the first executeBindings() attach the click listener.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelLoading((ObservableBoolean) localFieldObj,
                     fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean loadingField, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change an ObservableBoolean reports when set;
            // returning true lets the library schedule a rebind.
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
        // Only variable id 1 is accepted; a value of another type makes the cast throw
        // ClassCastException.
        if (1 != variableId) {
            return false;
        }
        this.viewModel = (ChangePassViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int progressBarViewVisibility = 0;
        ObservableBoolean loadingField = null;
        boolean loading = false;
        BaseViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 7) != 0) {

                if (viewModel != null) {
                    loadingField = viewModel.showProgress;
                }
                // Points local field 0 at the current model's showProgress, so after a model swap
                // the old flag no longer triggers rebinds; a null model leaves loading false and
                // the bar GONE.
                updateRegistration(0, loadingField);


                if (loadingField != null) {
                    loading = loadingField.get();
                }
            if((dirtyFlags & 7) != 0) {
                if(loading) {
                        dirtyFlags |= 16;
                }
                else {
                        dirtyFlags |= 8;
                }
            }
                // the progress bar is only shown while loading
                progressBarViewVisibility = ((loading) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 7) != 0) {
            this.progressBar.setVisibility(progressBarViewVisibility);
        }
        // Bit 4 is set only by the constructor, so the listener is attached once.
        if ((dirtyFlags & 4) != 0) {
            this.submitButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // With no model set the tap is ignored; the model's view must be a ChangePassView or the
        // cast throws.
        BaseViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ((ChangePassView) viewModel.getView()).submitChangePassword();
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
