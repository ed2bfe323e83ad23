/*
 * Removes every waiting chat whose token equals the given one from the fragment's adapter list,
 * then redraws the list; WaitingEventListener posts it to the main looper when a remove_wait event
 * arrives.
 */
package app.chat.waiting;

import java.util.Iterator;

import com.obvebex.livechat.data.network.model.api.chat.Old;

/**
 * A {@code Runnable} to remove chats from the waiting list.
 */
public class RemoveWaitingRunnable implements Runnable {

    public final WaitingFragment fragment;
    public final String token;

    public RemoveWaitingRunnable(WaitingFragment fragment, String token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public void run() {
        WaitingAdapter adapter = fragment.adapter;

        // Removing through the iterator keeps the loop valid while the list shrinks and drops
        // every entry with the token, not just the first.
        final Iterator<Old> iterator = adapter.items.iterator();
        while (iterator.hasNext()) {
            if (token.equals(iterator.next().getToken())) {
                iterator.remove();
            }
        }

        adapter.notifyDataSetChanged();
    }
}
