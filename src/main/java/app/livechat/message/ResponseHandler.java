package app.livechat.message;

import android.util.Log;

import com.obvebex.livechat.data.network.model.api.message.LoadMessageResponse;
import com.obvebex.livechat.data.network.model.api.message.UploadImageResponse;

import app.constants.ErrorMessages;
import io.reactivex.functions.Consumer;

/**
 * One class serves several subscribe callbacks. kind 0 expects an upload response, kind 1 a
 * message-load response, and any other kind a Throwable from the error path. A mismatched kind
 * throws ClassCastException.
 */
public final class ResponseHandler implements Consumer<Object> {
    
    public final int kind;
    public final MessageViewModel owner;
    public ResponseHandler(MessageViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0:
                {
                    UploadImageResponse response = (UploadImageResponse) result;
                            owner.setLoading(false);
                            // Code 1000 takes the success path; any other code reaches showError.
                            if (response.getCode() == 1000) {
                                owner.getView().onImageUploaded(response);
                            }
                            else {
                                owner.getView().showError(response.getMsg());
                            }

                    break;
                }

            case 1:
                {
                            LoadMessageResponse response = (LoadMessageResponse) result;
                            owner.setLoading(false);
                            if (response.getCode() == 1000) {
                                // Clears any earlier error before the new data is published.
                                owner.message.set("");
                                owner.chatData.setValue(response.getData());
                                owner.getView().onUserOnline(response.getData().getUserOnline());
                            } else if (response.getCode() == 404) {
                                owner.getView().onLogout();
                            } else {
                                owner.message.set(response.getMsg());
                                owner.getView().showError(response.getMsg());
                            }

                    break;
                }

            default:
                {
                    Throwable result2 = (Throwable) result;
                            // Loading is cleared on every path, including failures.
                            owner.setLoading(false);
                            owner.message.set(ErrorMessages.GENERIC_ERROR);
                            Log.d("TAG", "accept: " + result2.getMessage());

                }
        }
    }
}
