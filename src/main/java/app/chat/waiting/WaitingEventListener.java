/*
 * Turns the chat socket's events into work on the UI thread, with the int passed in choosing the
 * handler. A remove_wait event posts a RemoveWaitingRunnable, a message event runs a
 * WaitingMessageRunnable with the raw arguments, and any other type reloads the waiting list.
 */
package app.chat.waiting;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

public final class WaitingEventListener implements Emitter.Listener {

    public final WaitingFragment fragment;
    public final int type;

    /**
     * Creates an instance.
     *
     * @param type The event handled: 0 for remove_wait, 1 for message, 2 for connect.
     */
    public WaitingEventListener(WaitingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void call(Object... args) {
        switch (type) {
            case 0:
                // The first socket argument is expected to be a JSONObject carrying action and
                // token.
                JSONObject data = (JSONObject) args[0];

                String token;
                try {
                    String action = data.getString("action");
                    token = data.getString("token");
                    // Only the remove_wait action removes anything; other actions are ignored.
                    if (action.equals("remove_wait")) {
                        new Handler(Looper.getMainLooper()).post(new RemoveWaitingRunnable(fragment, token));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                Activity activity = fragment.activity;
                // The activity is cleared in onDetach, so events after detach are dropped.
                if (activity != null) {
                    activity.runOnUiThread(new WaitingMessageRunnable(fragment, args));
                }
                break;
            default:
                activity = fragment.activity;
                if (activity != null) {
                    // A reload without the refresh flag, as on first creation.
                    activity.runOnUiThread(() -> fragment.viewModel.load(fragment.sessionToken, false));
                }
                break;
        }
    }
}
