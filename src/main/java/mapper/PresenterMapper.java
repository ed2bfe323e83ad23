package mapper;

import com.obvebex.livechat.data.network.model.api.login.LoginResponse;

import io.reactivex.functions.Consumer;

import main.callbacks.SupportVisitorPresenter;

/**
 * Hands the token check's reply to the main screen: with a valid token the user's invite value
 * (visits allowed unless "-1"), otherwise a logout.
 */
public final class PresenterMapper implements Consumer<LoginResponse> {
    public final SupportVisitorPresenter presenter;

    public PresenterMapper(SupportVisitorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(LoginResponse response) {
        if (presenter.getView() == null) {
            return;
        }
        if (response.getCode() == 1000) {
            presenter.getView().onToken(response.getData().getUser().getInvite());
        } else {
            presenter.getView().logout();
        }
    }
}
