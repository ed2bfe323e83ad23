package observer;

import androidx.lifecycle.Observer;

import com.obvebex.livechat.data.network.model.api.message.Data;
import com.obvebex.livechat.ui.message.MessageActivity;

/**
 * Hands each loaded conversation to the view model's messages, which the screen's binding shows.
 */
public class StateObserver implements Observer<Data> {
    public final MessageActivity activity;

    public StateObserver(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Data data) {
        activity.viewModel.messages.set(data);
    }
}
