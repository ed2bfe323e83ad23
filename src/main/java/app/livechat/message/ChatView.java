package app.livechat.message;

import com.obvebex.livechat.data.network.model.api.message.UploadImageResponse;
import com.obvebex.livechat.data.network.model.api.message.UserOnline;

/**
 * Screen callbacks: the send button's click, and those that ResponseHandler invokes on the main
 * thread.
 */
public interface ChatView {

    void onLogout();

    void onSendClick();

    void onImageUploaded(UploadImageResponse response);

    void showError(String message);

    void onUserOnline(UserOnline userOnline);
}
