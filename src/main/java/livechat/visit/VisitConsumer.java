package livechat.visit;

import com.obvebex.livechat.data.network.model.api.visit.VisitResponse;

import java.util.Objects;

import app.constants.ErrorMessages;

/**
 * Kind 0 handles a VisitResponse and other kinds handle a Throwable. loading must match the flag
 * loadVisits used, so the indicator that was turned on is the one turned off.
 */
public final class VisitConsumer implements io.reactivex.functions.Consumer {

    public VisitConsumer(VisitViewModel viewModel, Boolean bool, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.loading = bool;
    }

    public final VisitViewModel viewModel;
    public final Boolean loading;

    public final int kind;


    @Override
    public final void accept(Object o) {
        switch (this.kind){
            case 0:
                VisitViewModel model = this.viewModel;
                Boolean refreshing = this.loading;
                VisitResponse visitResponse = (VisitResponse) o;
                Objects.requireNonNull(model);
                // Unboxing means a null loading would throw here.
                if (refreshing) {
                    model.loading.set(false);
                } else {
                    model.setLoading(false);
                }
                // On code 1000 with null data, the empty text is set and visitGroups is not given
                // any data. On code 1000 with data, the message is cleared and the data is handed
                // to visitGroups.
                if (visitResponse.getCode() == 1000) {
                    if (visitResponse.getData() == null) {
                        androidx.databinding.ObservableField<String> message = model.message;
                        String emptyMessage = "Không có khách hàng nào đang ghé thăm";
                        message.set(emptyMessage);
                    } else {
                        androidx.databinding.ObservableField<String> message = model.message;
                        String str = "";
                        message.set(str);
                        model.visitGroups.setValue(visitResponse.getData());
                    }
                } else if (visitResponse.getCode() == 404) {
                    VisitView view = model.getView();
                    view.showEmpty();
                } else {
                    // Any other code puts the server's message in the field and also passes it to
                    // showError.
                    androidx.databinding.ObservableField<String> message = model.message;
                    String msg = visitResponse.getMsg();
                    message.set(msg);
                    model.getView().showError(visitResponse.getMsg());
                }
                break;
            default:
                VisitViewModel failedModel = this.viewModel;
                Boolean refreshing2 = this.loading;
                Throwable th = (Throwable) o;
                Objects.requireNonNull(failedModel);
                if (refreshing2) {
                    failedModel.loading.set(false);
                } else {
                    failedModel.setLoading(false);
                }
                androidx.databinding.ObservableField<String> errorMessage = failedModel.message;
                // The field gets fixed generic text, while showError receives the exception's own
                // message, which may be null.
                String str2 = ErrorMessages.GENERIC_ERROR;
                errorMessage.set(str2);
                failedModel.getView().showError(th.getMessage());
                break;
        }
    }
}
