package login;

import com.obvebex.livechat.ui.login.LoginActivity;

/**
 * Once the push token is known, logs in with it through the login screen's view model.
 */
public final class LoginCompleteListener extends FirebaseTokenListener {

    public LoginCompleteListener(LoginActivity activity, String account, String password, String deviceName, String deviceId) {
        super(activity.viewModel, account, password, deviceName, deviceId);
    }
}
