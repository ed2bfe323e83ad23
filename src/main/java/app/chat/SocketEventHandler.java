/*
 * Receives socket events for ChatFragment and routes each by its id. Most branches hand the
 * arguments to a SocketEventRunnable on the UI thread, but only while the fragment still has an
 * activity. The chat event reloads directly on the calling thread, and the change-support event
 * removes a row itself.
 */
package app.chat;

import android.app.Activity;

import io.socket.emitter.Emitter;


import com.obvebex.livechat.ui.main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocketEventHandler implements Emitter.Listener {
    /**
     * Listener id fixed at construction; it chooses the switch branch below.
     */
    public final int id;
    public final ChatFragment fragment;

    @Override
    public final void call(final Object[] args) {
        /*
            0 = domainListener
            1 = addJoinListener
            2 = removeListener
            3 = chatListener
            4 = messageListener
            5 = changeSupportListener
            6 = connectListener (default branch)
        */
        switch(this.id) {
            // Runnable ids differ from listener ids: domain events run case 2, add-join runs the
            // default case, remove runs case 0 and message runs case 1.
            case 0: {
                Activity activity = this.fragment.activity;
                // A null activity means the fragment is detached, so the event is dropped.
                if( activity != null ) {
                    activity.runOnUiThread(new SocketEventRunnable(this.fragment, args, 2));
                    break;
                }
                break;
            }
            case 1: {
                Activity activity = this.fragment.activity;
                if( activity != null ) {
                    activity.runOnUiThread(new SocketEventRunnable(this.fragment, args, 3));
                    break;
                }
                break;
            }
            case 2: {
                Activity activity = this.fragment.activity;
                if( activity != null ) {
                    activity.runOnUiThread(new SocketEventRunnable(this.fragment, args, 0));
                    break;
                }
                break;
            }
            case 3: {
                // Reloads page 1 without posting to the UI thread and without the activity check
                // that the other branches make.
                this.fragment.viewModel.loadChats(this.fragment.sessionToken, false, "1");
                break;
            }
            case 4: {
                final Activity activity = this.fragment.activity;
                if( activity != null ) {
                    activity.runOnUiThread(new SocketEventRunnable(this.fragment, args, 1));
                    break;
                }
                break;
            }
            case 5: {
                // REMOVE THE VISITOR BEHIND TO THE CHAT HOME
                // args[0] must be a JSONObject. A missing key leaves action or token empty, so
                // nothing is removed.
                JSONObject jsonObject = (JSONObject) args[0];
                String action = "";
                String token = "";
                try {
                    action = jsonObject.getString("action");
                    token = jsonObject.getString("token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Any other action, such as a reject, leaves the list unchanged.
                if( action.equals("approve_change_support") ) {
                    final ChatListAdapter chatListAdapter = this.fragment.chatAdapter;
                    final String approvedToken = token;
                    // The list is read and changed on the UI thread only. context must be a
                    // MainActivity.
                    ((MainActivity) chatListAdapter.context).runOnUiThread(() -> {
                    if( !chatListAdapter.items.isEmpty() ) {
                        // Walking from the end keeps the lower indices valid after a removal, so
                        // every row with the approved token is removed.
                        for(int j = chatListAdapter.items.size() - 1; j >= 0; j--) {
                            if ( approvedToken.equals( chatListAdapter.items.get(j).getToken() ) ) {
                                // The item leaves items and the adapter is told with the same j.
                                chatListAdapter.items.remove(j);
                                new ItemRemovedTask(chatListAdapter, j).run();
                            }
                        }
                    }
                    });
                }
                break;
            }
            // Reloads page 1 on the UI thread while the fragment is still attached.
            default: {
                final Activity activity = this.fragment.activity;
                if( activity != null ) {
                    activity.runOnUiThread(() -> this.fragment.viewModel.loadChats(this.fragment.sessionToken, false, "1"));
                    break;
                }
                break;
            }
        }

    }

    public SocketEventHandler(final ChatFragment fragment, final int id) {
        this.id = id;
        this.fragment = fragment;
    }
}
