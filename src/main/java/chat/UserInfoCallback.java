package chat;

import com.obvebex.livechat.data.network.model.api.updateinfo.UpdateInfoResponse;
import com.obvebex.livechat.ui.login.LoginActivity;

import io.reactivex.functions.Consumer;

/**
 * The kind selects the behaviour: 0 handles an UpdateInfoResponse, and any other value treats the
 * argument as a Throwable.
 */
public final class UserInfoCallback implements Consumer {
    public final int kind;
    public final UserInfoRequest request;

    public UserInfoCallback(UserInfoRequest userRequestSendMessageViewModel, int i) {
        this.kind = i;
        this.request = userRequestSendMessageViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default:
                Throwable t = (Throwable) object;
                // On error, the loading state is cleared and the error's message shown.
                this.request.setLoading(false);
                this.request.getView().showMessage(t.getMessage());
                break;
            case 0:
                UpdateInfoResponse adapterLiveChat = (UpdateInfoResponse) object;
                this.request.setLoading(false);

                // The message is shown whatever the response code is.
                this.request.getView().showMessage(adapterLiveChat.getMessage());
                // Only response code 1000 saves the returned user fields to preferences.
                if (adapterLiveChat.getCode() == 1000) {
                    LoginActivity.editor.putString("UserFullName", adapterLiveChat.getUser().getFullName());
                    LoginActivity.editor.putString("UserEmail", adapterLiveChat.getUser().getEmail());
                    LoginActivity.editor.putString("UserOtherEmail", adapterLiveChat.getUser().getEmailOther());
                    LoginActivity.editor.putString("UserAddress", adapterLiveChat.getUser().getAddress());
                    LoginActivity.editor.putString("UserBirth", adapterLiveChat.getUser().getBirth());
                    LoginActivity.editor.putString("UserPhone", adapterLiveChat.getUser().getTel());
                    // commit writes synchronously on the calling thread.
                    LoginActivity.editor.commit();
                }
                break;
        }
    }
}
