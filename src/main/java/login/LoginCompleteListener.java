package login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obvebex.livechat.ui.login.LoginActivity;

/**
 * Once the push token is known, logs in with it through the login screen's view model.
 */
public final class LoginCompleteListener implements OnCompleteListener<String> {
    public final LoginActivity activity;
    public final String account;
    public final String password;
    public final String deviceName;
    public final String deviceId;

    public LoginCompleteListener(LoginActivity activity, String account, String password, String deviceName, String deviceId) {
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            activity.presenter.login(account, password, task.getResult(), deviceName, deviceId);
        }
    }
}
