/*
 * Login screen that skips straight to MainActivity when a session token is already saved, and
 * otherwise prefills saved credentials. login validates the fields and starts an asynchronous
 * Firebase token fetch whose listener receives the credentials and device details. onLoginSuccess,
 * the LoginView callback, saves the user token and opens MainActivity. The static preferences and
 * editor are shared with other screens such as DialogActivity.
 */
package com.obvebex.livechat.ui.login;

import login.LoginCompleteListener;
import login.LoginView;
import login.LoginViewModel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import base.BaseActivity;
import base.BaseViewModel;

import app.binding.LoginBindingBase;

import com.google.firebase.messaging.FirebaseMessaging;
import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.login.LoginData;
import com.obvebex.livechat.ui.main.MainActivity;

import java.util.Objects;

public class LoginActivity extends BaseActivity implements LoginView {

    /**
     * Static so other activities can read the same store; they stay null until some activity
     * initializes them.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public LoginBindingBase binding;
    public LoginViewModel viewModel = new LoginViewModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (LoginBindingBase) viewDataBinding;
        viewModel.attach(this);
        preferences = getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.apply();
        // The key LiveChatPreference holds the user token written by onLoginSuccess, and any
        // non-empty value counts as logged in.
        if (!preferences.getString("LiveChatPreference", "").equals("")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            String account = preferences.getString("LiveChatAccount", "");
            String password = preferences.getString("LiveChatPassword", "");
            if (!account.equals("")) {
                binding.account.setText(account);
            }
            if (!password.equals("")) {
                binding.password.setText(password);
            }
        }
    }

    @Override
    public void login() {
        String username = Objects.requireNonNull(binding.account.getText()).toString();
        String password = Objects.requireNonNull(binding.password.getText()).toString();
        // The device id and model name are passed to the listener along with the credentials.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceName = Build.MODEL;
        if (!username.equals("")) {
            if (!password.equals("")) {
                // The fetch runs asynchronously, so the account is saved and any stored password
                // removed right away, before the token fetch completes or login succeeds.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new LoginCompleteListener(this, username, password, deviceName, deviceId));
                editor.putString("LiveChatAccount", username);
                editor.remove("LiveChatPassword");
                // commit writes synchronously, unlike the apply used in onCreate.
                editor.commit();
            } else {
                Toast.makeText(this, "Vui lòng nhập mật khẩu", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Vui lòng nhập tài khoản", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoginSuccess(LoginData data) {
        // Saved with commit before MainActivity starts, so the next launch of this screen finds
        // the token and skips the form.
        editor.putString("LiveChatPreference", data.getUser().getToken());
        editor.commit();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("loginData", data);
        startActivity(intent);
        finish();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }
}
