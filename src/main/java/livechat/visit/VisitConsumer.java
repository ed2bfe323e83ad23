/*
 * Handles the result of the visit-list request made by VisitViewModel.loadVisits. Each path first
 * lowers the loading indicator that refresh selects, then sets message. When the call succeeds
 * with data, the groups are posted to visitGroups so that observers such as VisitListObserver
 * refill the list.
 */
package livechat.visit;

import com.obvebex.livechat.data.network.model.api.visit.VisitResponse;

import java.util.Objects;

import app.constants.ErrorMessages;

/**
 * Kind 0 handles a VisitResponse and other kinds handle a Throwable. refresh must match the flag
 * loadVisits used, so the indicator that was turned on is the one turned off.
 */
public final class VisitConsumer implements io.reactivex.functions.Consumer {

    public VisitConsumer(VisitViewModel viewModel, Boolean refresh, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.refresh = refresh;
    }

    public final VisitViewModel viewModel;
    public final Boolean refresh;

    public final int kind;


    @Override
    public final void accept(Object result) {
        switch (this.kind){
            case 0:
                VisitResponse visitResponse = (VisitResponse) result;
                Objects.requireNonNull(viewModel);
                // Unboxing means a null refresh would throw here.
                if (refresh) {
                    viewModel.loading.set(false);
                } else {
                    viewModel.setLoading(false);
                }
                // 1000 is success, 404 logs the user out, and any other code is put in message and
                // also shown as an error.
                if (visitResponse.getCode() == 1000) {
                    // Null data sets the fixed message and leaves visitGroups unchanged. Any
                    // non-null list, even an empty one, clears message and is posted, and an empty
                    // list then makes VisitListObserver set the fixed message again.
                    if (visitResponse.getData() == null) {
                        viewModel.message.set("Không có khách hàng nào đang ghé thăm");
                    } else {
                        viewModel.message.set("");
                        viewModel.visitGroups.setValue(visitResponse.getData());
                    }
                } else if (visitResponse.getCode() == 404) {
                    // On 404, loading is already cleared and message is left as it was.
                    viewModel.getView().logout();
                } else {
                    viewModel.message.set(visitResponse.getMsg());
                    viewModel.getView().showError(visitResponse.getMsg());
                }
                break;
            default:
                Throwable error = (Throwable) result;
                Objects.requireNonNull(viewModel);
                if (refresh) {
                    viewModel.loading.set(false);
                } else {
                    viewModel.setLoading(false);
                }
                // message gets the shared generic text, while the Throwable's own message goes to
                // showError. That message can be null.
                viewModel.message.set(ErrorMessages.GENERIC_ERROR);
                viewModel.getView().showError(error.getMessage());
                break;
        }
    }
}
