/*
 * Binding model for one received image. message holds the LogsChat msg text, and listener's
 * interface declares onImageClick, which takes a url string.
 */
package app.livechat.message;

import com.obvebex.livechat.data.network.model.api.message.LogsChat;

public class IncomingImageItem {
    public final androidx.databinding.ObservableField<String> message = new androidx.databinding.ObservableField<>();

    public final Listener listener;

    public IncomingImageItem(LogsChat logsChat, Listener listener) {
        this.listener = listener;
        this.message.set(logsChat.getMsg());
    }

    public interface Listener {
        void onImageClick(String url);
    }

}
