package app.chat;

import androidx.databinding.ObservableField;

import com.obvebex.livechat.data.network.model.api.chat.ChatItem;

/**
 * One conversation row: the customer's name (the email when the name is empty), phone and last
 * message, and the conversation token. listener is the row's holder.
 */
public class ChatItemViewModel {
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> lastMessage = new ObservableField<>();
    public final ObservableField<String> token = new ObservableField<>();
    public final ObservableField<String> phoneNumber = new ObservableField<>();
    public final Listener listener;

    public ChatItemViewModel(ChatItem item, Listener listener) {
        this.listener = listener;
        if (item.getFullName() == null || item.getFullName().isEmpty()) {
            name.set(item.getEmail());
        } else {
            name.set(item.getFullName());
        }
        phone.set(item.getTel());
        phoneNumber.set(item.getTel());
        lastMessage.set(item.getLastMsg());
        token.set(item.getToken());
    }

    /**
     * Marker of the holder that shows the row.
     */
    public interface Listener {

    }
}
