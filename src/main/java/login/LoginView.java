package login;

import com.obvebex.livechat.data.network.model.api.login.LoginData;

/**
 * The login screen as its view model sees it.
 */
public interface LoginView {
    void login();

    void onLoginSuccess(LoginData data);

    void showMessage(String message);
}
