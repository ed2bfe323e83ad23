package login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Once the push token is known, logs in again with the stored account, so the server holds this
 * device's current token.
 */
public class FirebaseTokenListener implements OnCompleteListener<String> {
    public final LoginViewModel viewModel;
    public final String account;
    public final String password;
    public final String deviceName;
    public final String deviceId;

    public FirebaseTokenListener(LoginViewModel viewModel, String account, String password, String deviceName, String deviceId) {
        this.viewModel = viewModel;
        this.account = account;
        this.password = password;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            viewModel.login(account, password, task.getResult(), deviceName, deviceId);
        }
    }
}
