package form;

import android.util.Log;

import app.constants.ErrorMessages;
import app.fragment.CustomerInfoViewModel;

import com.obvebex.livechat.data.network.model.api.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * The outcome of submitting the customer details: kind 0 takes the server's reply, any other kind
 * the failure. Either way loading ends and the screen gets a message.
 */
public final class SubmitFormHandler implements Consumer<Object> {
    public final CustomerInfoViewModel viewModel;
    public final int kind;

    public SubmitFormHandler(CustomerInfoViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        viewModel.setLoading(false);
        if (kind == 0) {
            BaseResponse response = (BaseResponse) result;
            if (response.getCode() == 1000) {
                viewModel.getView().onSuccess(response.getMsg());
            } else {
                viewModel.getView().onError(response.getMsg());
            }
        } else {
            Log.d("TAG", "accept: " + ((Throwable) result).getMessage());
            viewModel.getView().onError(ErrorMessages.GENERIC_ERROR);
        }
    }
}
