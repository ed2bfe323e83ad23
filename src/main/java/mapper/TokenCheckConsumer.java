package mapper;

import com.obvebex.livechat.data.network.model.api.login.LoginResponse;

import io.reactivex.functions.Consumer;

import main.callbacks.MainViewModel;

/**
 * Hands the token check's reply to the main screen: with a valid token the user's maxInviteChat value
 * (visits allowed unless "-1"), otherwise a logout.
 */
public final class TokenCheckConsumer implements Consumer<LoginResponse> {
    public final MainViewModel viewModel;

    public TokenCheckConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(LoginResponse response) {
        if (viewModel.getView() == null) {
            return;
        }
        if (response.getCode() == 1000) {
            viewModel.getView().onTokenValid(response.getData().getUser().getMaxInviteChat());
        } else {
            viewModel.getView().logout();
        }
    }
}
