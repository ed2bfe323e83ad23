package login;

import base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the login request. Code 1000 hands the login data to the view, any other reply its message.
 * The view may be absent (the token re-registration of the main screen), then the reply is dropped.
 */
public class LoginViewModel extends BaseViewModel<LoginView> {

    public void login(String account, String password, String fcmToken, String deviceName, String deviceId) {
        setLoading(true);
        compositeDisposable.add(apiService.login(account, password, fcmToken, deviceName, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setLoading(false);
                    if (getView() == null) {
                        return;
                    }
                    if (response.getCode() == 1000) {
                        getView().onLoginSuccess(response.getData());
                    } else {
                        getView().showMessage(response.getMessage());
                    }
                }, throwable -> {
                    setLoading(false);
                    if (getView() != null) {
                        getView().showMessage(throwable.getMessage());
                    }
                }));
    }
}
