/*
 * Base binding for the login layout: stores the account and password fields and the progress bar,
 * and hands the root and the observable slot count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import login.LoginViewModel;

public abstract class LoginBindingBase extends ViewDataBinding {
    public LoginBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextInputEditText account
        , ContentLoadingProgressBar progressBar
        , ImageView imageView
        , TextInputEditText password
        , TextInputLayout textInputLayout
        , TextInputLayout textInputLayout2
        ) {
        super(bindingComponent, root, localFieldCount);
        this.account = account;
        this.progressBar = progressBar;
        this.password = password;
    }
    public final TextInputEditText account;
    public final ContentLoadingProgressBar progressBar;
    public final TextInputEditText password;
    /**
     * Set through LoginBinding.setVariable and read by its executeBindings and onClick; null until
     * then.
     */
    public LoginViewModel mViewModel;
}
