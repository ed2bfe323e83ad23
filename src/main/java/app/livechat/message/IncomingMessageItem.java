/*
 * Binding model for one received text message. message holds the LogsChat msg, and Callback
 * declares no methods.
 */
package app.livechat.message;

import com.obvebex.livechat.data.network.model.api.message.LogsChat;

public class IncomingMessageItem {
    public final androidx.databinding.ObservableField<String> message = new androidx.databinding.ObservableField<>();

    public IncomingMessageItem(LogsChat logsChat, Callback listener) {
        this.message.set(logsChat.getMsg());
    }

    public interface Callback {
    }

}
