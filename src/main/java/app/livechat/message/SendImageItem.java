/*
 * Holds the text of an own image message for its layout binding, read from the LogsChat once at
 * construction, together with its listener.
 */
package app.livechat.message;

import androidx.databinding.ObservableField;

import com.obvebex.livechat.data.network.model.api.message.LogsChat;

public class SendImageItem {
    public interface SendImageListener {
    }

    public final ObservableField<String> message = new ObservableField<>();

    public final SendImageListener listener;

    public SendImageItem(LogsChat log, SendImageListener listener) {
        this.listener = listener;
        message.set(log.getMsg());
    }
}
