/*
 * Handles two inputs for the waiting screen: a swipe refresh reloads with the refresh flag, and a
 * change to the waitingChats data copies the new list into the view model, joins each chat on the
 * socket and shows the no-waiting text when the list is null or empty.
 */
package app.chat.waiting;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvebex.livechat.data.network.model.api.chat.Old;

import java.util.List;

public final class WaitingListListener
        implements SwipeRefreshLayout.OnRefreshListener, Observer {

    public final WaitingFragment fragment;

    public WaitingListListener(WaitingFragment fragment, int type) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The refresh flag makes WaitingResultConsumer clear loading through the field directly.
        fragment.viewModel.load(fragment.sessionToken, true);
    }

    @Override
    public void onChanged(Object waitingChats) {
        List<Old> items = (List<Old>) waitingChats;

        WaitingViewModel viewModel = fragment.viewModel;
        // Cleared first, so a null list leaves the view model with no items.
        viewModel.items.clear();
        if (items != null) {
            viewModel.items.addAll(items);
        }

        // Called even for null, which joinChats ignores.
        fragment.joinChats(items);

        if (items == null || items.isEmpty()) {
            fragment.viewModel.message.set("Không có khách hàng nào đang chờ");
        }
    }
}
