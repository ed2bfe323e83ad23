/*
 * Receives the outcome of a waiting-list load, with the int passed in telling a response from an
 * error. Both paths first clear the loading state, then a response with code 1000 updates
 * waitingChats or shows the fixed no-waiting text, 404 logs out and any other code shows the
 * server's message; an error shows a generic message.
 */
package app.chat.waiting;

import app.constants.ErrorMessages;

import com.obvebex.livechat.data.network.model.api.chat.ChatResponse;

public final class WaitingResultConsumer implements io.reactivex.functions.Consumer {

    // 0 handles a response, anything else handles an error
    public final int type;
    public final WaitingViewModel viewModel;
    public final boolean refresh;

    public WaitingResultConsumer(WaitingViewModel viewModel, boolean refresh, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.refresh = refresh;
    }

    @Override
    public final void accept(Object result) {
        switch (type) {
            case 0: {
                // A result not of this type throws ClassCastException.
                ChatResponse response = (ChatResponse) result;
                // refresh picks how loading is cleared: the field directly, or through
                // setLoading.
                if (refresh) {
                    viewModel.loading.set(false);
                } else {
                    viewModel.setLoading(false);
                }

                // Code 1000 is success. Data updates waitingChats, and no data shows the
                // no-customers-waiting text.
                if (response.getCode() == 1000) {
                    if (response.getData() != null) {
                        viewModel.message.set("");
                        // LiveData setValue must be called on the main thread, so this consumer
                        // must run there; the change reaches WaitingListListener.
                        viewModel.waitingChats.setValue(response.getData().getWait());
                    } else {
                        viewModel.message.set("Không có khách hàng nào đang chờ");
                    }
                } else if (response.getCode() == 404) {
                    // A 404 logs the user out.
                    viewModel.getView().logout();
                } else {
                    // Any code besides 1000 and 404 shows the server's own message in the list and
                    // through the view.
                    viewModel.message.set(response.getMsg());

                    viewModel.getView().showMessage(response.getMsg());
                }
                return;
            }
            default: {
                // The text passed to showMessage may be null when the throwable has no message.
                Throwable error = (Throwable) result;
                if (refresh) {
                    viewModel.loading.set(false);
                } else {
                    viewModel.setLoading(false);
                }
                // The list shows a fixed generic text while the view gets the error's own message.
                viewModel.message.set(ErrorMessages.GENERIC_ERROR);
                viewModel.getView().showMessage(error.getMessage());
                return;
            }
        }
    }
}
