package livechat.visit;

import com.obvebex.livechat.data.network.model.api.visit.InviteResponse;

import base.BaseViewModel;

/**
 * Kind 0 handles an InviteResponse and any other kind handles a Throwable. Both clear loading
 * first.
 */
public final class InviteConsumer implements io.reactivex.functions.Consumer {

    public final VisitViewModel viewModel;

    public final int kind;

    @Override
    public final void accept(Object o) {
        switch (this.kind){
            case 0:
                BaseViewModel model = viewModel;
                InviteResponse visitResponse = (InviteResponse) o;
                model.setLoading(false);
                // Only code 1000 counts as success. Any other code passes the server's message to
                // showError.
                if (visitResponse.getCode() == 1000){
                    VisitView successView = (VisitView) model.getView();
                    successView.onSuccess();
                }else {
                    VisitView visitView = (VisitView) model.getView();
                    visitView.showError(visitResponse.getMsg());
                }
                break;
            default:
                BaseViewModel model2 = viewModel;
                Throwable error = (Throwable) o;
                // An error clears loading and is shown as showError.
                model2.setLoading(false);
                ((VisitView) model2.getView()).showError(error.getMessage());
                break;
        }
    }


    public InviteConsumer(VisitViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;

    }
}
