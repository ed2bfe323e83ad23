/*
 * Turns RxJava results from the message calls into view-model state and screen callbacks, with
 * kind choosing how the result is read: 0 as an image upload response, 1 as a message load
 * response, any other value as an error. Each branch first clears loading.
 * MessageViewModel.loadMessages passes 1 for results and 2 for errors.
 */
package app.livechat.message;

import android.util.Log;

import com.obvebex.livechat.data.network.model.api.message.LoadMessageResponse;
import com.obvebex.livechat.data.network.model.api.message.UploadImageResponse;

import app.constants.ErrorMessages;
import io.reactivex.functions.Consumer;

public final class ResponseHandler implements Consumer<Object> {
    
    /**
     * Must match what the stream delivers, since accept casts the result without a check and a
     * mismatch throws ClassCastException.
     */
    public final int kind;
    public final MessageViewModel viewModel;
    public ResponseHandler(MessageViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }


    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0:
                {
                    UploadImageResponse response = (UploadImageResponse) result;
                            viewModel.setLoading(false);
                            // Code 1000 counts as success; any other code shows the server's
                            // message through showError.
                            if (response.getCode() == 1000) {
                                viewModel.getView().onImageUploaded(response);
                            }
                            else {
                                viewModel.getView().showError(response.getMsg());
                            }

                    break;
                }

            case 1:
                {
                            LoadMessageResponse response = (LoadMessageResponse) result;
                            viewModel.setLoading(false);
                            // 1000 clears message, hands the data to chatData observers and
                            // reports the partner's online state; 404 ends the session through
                            // onLogout.
                            if (response.getCode() == 1000) {
                                viewModel.message.set("");
                                viewModel.chatData.setValue(response.getData());
                                viewModel.getView().onUserOnline(response.getData().getUserOnline());
                            } else if (response.getCode() == 404) {
                                viewModel.getView().onLogout();
                            } else {
                                viewModel.message.set(response.getMsg());
                                viewModel.getView().showError(response.getMsg());
                            }

                    break;
                }

            default:
                {
                    // Errors only set a generic message and log it; the view gets no callback
                    // here.
                    Throwable error = (Throwable) result;
                            viewModel.setLoading(false);
                            viewModel.message.set(ErrorMessages.GENERIC_ERROR);
                            Log.d("TAG", "accept: " + error.getMessage());

                }
        }
    }
}
