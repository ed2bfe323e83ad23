/*
 * An RxJava Consumer whose kind decides how the result is read: kind 0 treats it as an
 * UpdateInfoResponse, and any other kind treats it as a Throwable. Both paths clear the request's
 * loading state and show a message through the request's view before anything else.
 */
package chat;

import com.obvebex.livechat.data.network.model.api.updateinfo.UpdateInfoResponse;
import com.obvebex.livechat.ui.login.LoginActivity;

import io.reactivex.functions.Consumer;

public final class UserInfoCallback implements Consumer {
    public final int kind;
    public final UserInfoRequest request;

    public UserInfoCallback(UserInfoRequest request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final void accept(Object result) {
        // A result that does not match the kind fails with ClassCastException, since the cast
        // comes before any other step.
        switch (this.kind) {
            default:
                Throwable error = (Throwable) result;
                // On error, the loading state is cleared and the error's message shown.
                this.request.setLoading(false);
                this.request.getView().showMessage(error.getMessage());
                break;
            case 0:
                UpdateInfoResponse response = (UpdateInfoResponse) result;
                this.request.setLoading(false);

                this.request.getView().showMessage(response.getMessage());
                // Only code 1000 stores the returned user's six profile fields; other codes still
                // show the response's message but save nothing.
                if (response.getCode() == 1000) {
                    LoginActivity.editor.putString("UserFullName", response.getUser().getFullName());
                    LoginActivity.editor.putString("UserEmail", response.getUser().getEmail());
                    LoginActivity.editor.putString("UserOtherEmail", response.getUser().getEmailOther());
                    LoginActivity.editor.putString("UserAddress", response.getUser().getAddress());
                    LoginActivity.editor.putString("UserBirth", response.getUser().getBirth());
                    LoginActivity.editor.putString("UserPhone", response.getUser().getTel());
                    LoginActivity.editor.commit();
                }
                break;
        }
    }
}
