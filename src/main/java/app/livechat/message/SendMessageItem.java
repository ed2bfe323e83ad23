/*
 * Holds the text of an own text message for its layout binding, read from the LogsChat once at
 * construction.
 */
package app.livechat.message;

import androidx.databinding.ObservableField;

import com.obvebex.livechat.data.network.model.api.message.LogsChat;

public class SendMessageItem {

    public interface SendMessageListener {
    }

    public final ObservableField<String> message = new ObservableField<>();


      public SendMessageItem(LogsChat log, SendMessageListener listener) {
        message.set(log.getMsg());
    }
}
