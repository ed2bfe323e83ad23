package app.password;

import com.obvebex.livechat.data.network.model.api.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * Kind 0 handles the change-password reply, any other kind the error: either way the progress bar
 * goes and the message is shown.
 */
public final class ChangePassCallback implements Consumer<Object> {
    public final ChangePassViewModel viewModel;
    public final int kind;

    public ChangePassCallback(ChangePassViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        viewModel.setLoading(false);
        if (viewModel.getView() == null) {
            return;
        }
        if (kind == 0) {
            viewModel.getView().showMessage(((BaseResponse) result).getMsg());
        } else {
            viewModel.getView().showMessage(((Throwable) result).getMessage());
        }
    }
}
