/*
 * Holds the change-password screen's views in final fields, set once by the constructor from views
 * a subclass passes in, and a mutable view model reference that the subclass's setVariable assigns
 * and its bindings read. The binding component, root and observed-field count go straight to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.password.ChangePassViewModel;

public abstract class ChangePasswordBinding extends ViewDataBinding {
    /**
     * Null until setVariable runs; ChangePasswordFormBinding checks it for null before each use.
     */
    public ChangePassViewModel viewModel;
    public final ContentLoadingProgressBar progressBar;
    public final TextInputEditText confirmPasswordField;
    public final TextInputEditText passwordField;
    public final TextView titleView;
    public final Toolbar toolbar;

    public ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentLoadingProgressBar progressBar, TextInputEditText confirmPasswordField, TextInputEditText passwordField, TextView titleView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.confirmPasswordField = confirmPasswordField;
        this.passwordField = passwordField;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

}
