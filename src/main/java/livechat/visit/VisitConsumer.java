package livechat.visit;

import com.obvebex.livechat.data.network.model.api.visit.VisitResponse;

import java.util.Objects;

import common.ErrorMessages;

/**
 * Kind 0 handles a VisitResponse and other kinds handle a Throwable. loading must match the flag
 * loadVisits used, so the indicator that was turned on is the one turned off.
 */
public final class VisitConsumer implements s6.b_2 {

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
                    model.loading.o(false);
                } else {
                    model.setLoading(false);
                }
                // On code 1000 with null data, the empty text is set and visitGroups is not given
                // any data. On code 1000 with data, the message is cleared and the data is handed
                // to visitGroups.
                if (visitResponse.getCode() == 1000) {
                    if (visitResponse.getData() == null) {
                        androidx.databinding.l_2<String> message = model.message;
                        String emptyMessage = "Không có khách hàng nào đang ghé thăm";
                        if (emptyMessage != message.f) {
                            message.f = emptyMessage;
                            message.m();
                        }
                    } else {
                        androidx.databinding.l_2<String> message = model.message;
                        String str = "";
                        if (str != message.f) {
                            message.f = str;
                            message.m();
                        }
                        model.visitGroups.i(visitResponse.getData());
                    }
                } else if (visitResponse.getCode() == 404) {
                    VisitView view = model.getNavigator();
                    view.showEmpty();
                } else {
                    // Any other code puts the server's message in the field and also passes it to
                    // showError.
                    androidx.databinding.l_2<String> message = model.message;
                    String msg = visitResponse.getMsg();
                    message.o(msg);
                    model.getNavigator().showError(visitResponse.getMsg());
                }
                break;
            default:
                VisitViewModel failedModel = this.viewModel;
                Boolean refreshing2 = this.loading;
                Throwable th = (Throwable) o;
                Objects.requireNonNull(failedModel);
                if (refreshing2) {
                    failedModel.loading.o(false);
                } else {
                    failedModel.setLoading(false);
                }
                androidx.databinding.l_2<String> errorMessage = failedModel.message;
                // The field gets fixed generic text, while showError receives the exception's own
                // message, which may be null.
                String str2 = ErrorMessages.AN_ERROR_OCCOURED;
                errorMessage.o(str2);
                failedModel.getNavigator().showError(th.getMessage());
                break;
        }
    }
}
