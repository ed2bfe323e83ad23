package app.livechat.message;

import com.obvebex.livechat.data.network.model.api.message.LogsChat;

public class ChatItemViewModel {
    public final androidx.databinding.l_2<String> message = new androidx.databinding.l_2<>();

    /**
     * Copies the entry's text once, when the object is built; it is not refreshed afterwards.
     */
    public ChatItemViewModel(LogsChat logsChat, Callback listener) {
        this.message.o(logsChat.getMsg());
    }

    public interface Callback {
    }

}
