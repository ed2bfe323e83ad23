package app.livechat.message;

import com.obvebex.livechat.data.network.model.api.message.LogsChat;

/**
 * Copies the log entry's text once, when the object is built; the callback is kept for the row.
 */
public class MessageItemViewModel {
    public final androidx.databinding.l_2<String> message = new androidx.databinding.l_2<>();

    public final Callback listener;

    public MessageItemViewModel(LogsChat logsChat, Callback listener) {
        this.listener = listener;
        this.message.o(logsChat.getMsg());
    }

    public interface Callback {
    }

}
