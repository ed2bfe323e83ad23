/*
 * Screen for changing a password. onCreate attaches this activity to the view model, makes sure
 * the shared LoginActivity preferences exist, and sets up a toolbar with an up button.
 * submitChangePassword reads a token from those preferences and the text of both password fields,
 * marks the view model as loading and sends the change request. Results arrive on the main thread
 * in ChangePassCallback.
 */
package com.obvebex.livechat.ui.main.setting.changepass;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.login.LoginActivity;

import java.util.Objects;

import app.binding.ChangePasswordBinding;
import base.BaseActivity;
import base.BaseViewModel;
import app.password.ChangePassCallback;
import app.password.ChangePassView;
import app.password.ChangePassViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePassActivity extends BaseActivity implements ChangePassView {

    public ChangePassViewModel viewModel = new ChangePassViewModel();
    public ChangePasswordBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public BaseViewModel getViewModel() {
        // The ViewModelProvider instance replaces the field's initial one, so later calls use the
        // activity-scoped model that survives configuration changes.
        viewModel = new ViewModelProvider(this).get(ChangePassViewModel.class);
        return viewModel;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void submitChangePassword() {
        // Reads the token stored under the "LiveChatPreference" key, defaulting to an empty
        // string. preferences must already be set, which onCreate ensures.
        String token = LoginActivity.preferences.getString("LiveChatPreference", "");
        Editable passwordText = binding.passwordField.getText();
        // If getText() returns null, this throws NullPointerException before any request is made.
        Objects.requireNonNull(passwordText);
        String password = passwordText.toString();
        Editable confirmPasswordText = binding.confirmPasswordField.getText();
        Objects.requireNonNull(confirmPasswordText);
        String confirmPassword = confirmPasswordText.toString();
        viewModel.setLoading(true);
        // The call runs on the io scheduler and its result comes back on the main thread. The
        // first ChangePassCallback gets the success and the second gets the error. The disposable
        // joins compositeDisposable so it can be disposed along with the view model's others.
        viewModel.compositeDisposable.add(viewModel.apiService.changePassword(token, password, confirmPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangePassCallback(viewModel, 0), new ChangePassCallback(viewModel, 1)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the base class inflated a ChangePasswordBinding; a different layout
        // would throw ClassCastException here.
        binding = (ChangePasswordBinding) viewDataBinding;

        viewModel.attach(this);

        // preferences is a static field shared with LoginActivity, so it is created here only when
        // nothing else has set it in this process.
        if (LoginActivity.preferences == null) {
            LoginActivity.preferences = getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
        }

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        binding.titleView.setText(R.string.change_pass);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button and is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
