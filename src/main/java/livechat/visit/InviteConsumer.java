/*
 * Handles the result of an invite request. Kind 0 takes an InviteResponse and any other kind takes
 * a Throwable, and both paths clear the loading flag before reporting through the view model's
 * view.
 */
package livechat.visit;

import com.obvebex.livechat.data.network.model.api.visit.InviteResponse;

public final class InviteConsumer implements io.reactivex.functions.Consumer {

    public final VisitViewModel viewModel;

    public final int kind;

    @Override
    public final void accept(Object result) {
        switch (this.kind){
            case 0:
                InviteResponse inviteResponse = (InviteResponse) result;
                viewModel.setLoading(false);
                // Code 1000 counts as success. Any other code shows the response's message as an
                // error.
                if (inviteResponse.getCode() == 1000){
                    viewModel.getView().onSuccess();
                }else {
                    viewModel.getView().showError(inviteResponse.getMsg());
                }
                break;
            default:
                Throwable error = (Throwable) result;
                // An error clears loading and is shown as showError.
                viewModel.setLoading(false);
                viewModel.getView().showError(error.getMessage());
                break;
        }
    }


    public InviteConsumer(VisitViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;

    }
}
