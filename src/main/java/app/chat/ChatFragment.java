/*
 * Shows the support user's conversation list and keeps it current from a socket. onCreate reads
 * host, port, session token and user id from the shared preferences, connects the socket, builds
 * the adapter and asks the view model for page 1. onViewCreated wires the list, swipe refresh,
 * paging and the socket listeners, and onDestroyView removes those listeners again. Socket events
 * go through SocketEventHandler, mostly on to SocketEventRunnable on the UI thread, and change
 * chatAdapter.items, the list that this class, those handlers and the adapter all share. Results
 * from other screens update rows in onActivityResult, and logout clears the session and returns to
 * login.
 */
package app.chat;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;
import app.binding.ChatRefreshBinding;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.main.MainActivity;

import main.callbacks.UiLogCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class ChatFragment extends BaseFragment implements ChatMessageSink {

    /**
     * Each handler carries an id that SocketEventHandler switches on, so an id here must match the
     * case that handles that event.
     */
    public Emitter.Listener domainListener = new SocketEventHandler(this, 0);
    public Emitter.Listener addJoinListener = new SocketEventHandler(this, 1);
    public Emitter.Listener removeListener = new SocketEventHandler(this, 2);
    public Emitter.Listener chatListener = new SocketEventHandler(this, 3);
    public Emitter.Listener messageListener = new SocketEventHandler(this, 4);
    public Emitter.Listener changeSupportListener = new SocketEventHandler(this, 5);
    public Emitter.Listener logListener = UiLogCallback.uiInstance;
    public Emitter.Listener connectListener = new SocketEventHandler(this, 6);

    /**
     * Both are read from preferences in onCreate; userId also forms the per-user event names in
     * onViewCreated and onDestroyView, so it must not change between those two calls.
     */
    public String sessionToken;
    public String userId;

    public Socket socket;
    public ChatListAdapter chatAdapter;
    public LinearLayoutManager layoutManager;

    public ChatViewModel viewModel;
    public ChatRefreshBinding binding;
    /**
     * Set in onAttach only when the host is a MainActivity, and cleared in onDetach; most socket
     * handlers check it for null before posting to the UI thread.
     */
    public MainActivity activity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 1123 the returned ID becomes the row's display
        // name and the current time its date. data must not be null.
        if (requestCode == 1123) {
            if (resultCode == Activity.RESULT_OK) {
                String id = data.getStringExtra("ID");
                String token = data.getStringExtra("TOKEN");
                String currentTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)).format(Calendar.getInstance().getTimeInMillis());
                chatAdapter.addNewConversation(id, token, currentTime, "");
                binding.recyclerView.scrollToPosition(0);
            }
        } else if (requestCode == 1603) {
            if (resultCode == Activity.RESULT_OK) {

                // Request 1603 carries the latest message of one conversation; MSG must not be
                // null, and an empty MSG changes nothing.
                String msg = data.getStringExtra("MSG");
                String token = data.getStringExtra("TOKEN");
                String time = data.getStringExtra("TIME");
                String email = data.getStringExtra("EMAIL");

                if(!msg.isEmpty()) {
                    if (!chatAdapter.items.isEmpty()) {
                        int size = chatAdapter.items.size();

                        // Each row with a matching token gets the message, its time, a zero unseen
                        // count and this user's id as last sender, so bind paints it dark gray
                        // rather than the unread color. Sorting newest first moves it up, and
                        // notifyDataSetChanged then redraws every row.
                        for (int i = 0; i < size; ++i) {
                            if (token.equals(chatAdapter.items.get(i).getToken())) {
                                chatAdapter.items.get(i).setLastMsg(msg);
                                chatAdapter.items.get(i).setDateUpdate(time);
                                chatAdapter.items.get(i).setTotalSeen(0);
                                chatAdapter.items.get(i).setLastUserId(chatAdapter.userId);
                                chatAdapter.items.get(i).setEmail(email);
                                chatAdapter.sortItems();
                                chatAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }
            }
        }
    }


    @Override
    public void logout() {
        // The shared editor may not exist yet, so it is made from the preferences first; removing
        // this entry drops the stored session token.
        if ( LoginActivity.editor == null ) { LoginActivity.editor = LoginActivity.preferences.edit(); }
        LoginActivity.editor.remove("LiveChatPreference");
        LoginActivity.editor.apply();

        // Drops every listener on the socket before leaving, so no handler posts to an activity
        // that is finishing.
        socket.off();
        NotificationManager notificationManager = (NotificationManager) (activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));
        Objects.requireNonNull(notificationManager).cancelAll();
        Intent intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
        activity.finish();

    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // viewModel must already be set here, which getViewModel does, and activity must be set
        // too, which onAttach does for a MainActivity host.
        viewModel.attach(this);
        if(LoginActivity.preferences == null) LoginActivity.preferences = activity.getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);

        // The address is the stored host and port joined by a colon, for example host:3000.
        String address = LoginActivity.preferences.getString("LiveChatHost", "") + ":" + LoginActivity.preferences.getString("LiveChatPort", "");

        socket = ((LiveChat) activity.getApplication()).connectSocket(address);
        chatAdapter = new ChatListAdapter(activity);
        sessionToken = LoginActivity.preferences.getString("LiveChatPreference", "");
        userId = LoginActivity.preferences.getString("UserId", "");

        // First page with the flag false; the swipe refresh asks for the same page with true.
        viewModel.loadChats(sessionToken, false, "1");
    }


    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }


    @Override
    public int getBindingVariable() {
        return 1;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }


    @Override
    public ViewModel getViewModel() {
        // Assigns the field that onCreate, the paging listener and the socket handlers read, so
        // each of those reads needs this to have run first.
        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        return viewModel;
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners go on before the connection check, so a connect event from a fresh connection
        // reaches connectListener, which reloads page 1.
        socket.on("connect", connectListener);
        socket.on("message", messageListener);


        // Per-user events end in userId; approve and reject share one handler, which acts only
        // when the payload's action is an approve.
        socket.on("approve_change_support_" + userId, changeSupportListener);
        socket.on("reject_change_support_" + userId, changeSupportListener);
        socket.on("change_support_" + userId, logListener);

        socket.on("add_join_" + userId, addJoinListener);
        socket.on("remove_wait", removeListener);
        socket.on("remove_support_visitor", removeListener);
        socket.on("chat_" + userId, chatListener);

        // When the socket from onCreate is not connected, the application is asked to connect
        // again with the stored host and port.
        if (!socket.connected()) {

            String address = LoginActivity.preferences.getString("LiveChatHost", "") + ":" + LoginActivity.preferences.getString("LiveChatPort", "");

            ((LiveChat) this.activity.getApplication()).connectSocket(address);
        }

        // The domain preference holds event names separated by a pipe, so a stored a|b puts
        // domainListener on events a and b.
        for (String domain : LoginActivity.preferences.getString("LiveChatDomain", "").split("\\|")) {
            socket.on(domain, domainListener);
        }

        binding = (ChatRefreshBinding) viewDataBinding;
        layoutManager = new LinearLayoutManager(activity);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(chatAdapter);

        DividerItemDecoration divider = new DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL);
        binding.recyclerView.addItemDecoration(divider);

        // Initializes refresh
        binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The same observer class serves the swipe refresh here and the chats LiveData below; its
        // kind argument is not kept, so both instances behave alike.
        binding.refreshLayout.setOnRefreshListener(new ChatRefreshObserver(this, 0));

        // Initializes scroll events
        binding.recyclerView.addOnScrollListener(new ChatPagingListener(this, layoutManager));

        // Each loaded page emits a join for its conversations through
        // ChatRefreshObserver.onChanged, delivered only while the view lifecycle is active.
        viewModel.chats.observe(getViewLifecycleOwner(), new ChatRefreshObserver(this, 1));
    }

    /**
     * Takes off the socket listeners that onViewCreated put on, so a view made again does not add a
     * second set and the socket does not keep this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        socket.off("connect", connectListener);
        socket.off("message", messageListener);
        socket.off("approve_change_support_" + userId, changeSupportListener);
        socket.off("reject_change_support_" + userId, changeSupportListener);
        socket.off("change_support_" + userId, logListener);
        socket.off("add_join_" + userId, addJoinListener);
        socket.off("remove_wait", removeListener);
        socket.off("remove_support_visitor", removeListener);
        socket.off("chat_" + userId, chatListener);
        // Reads the same preference as onViewCreated, so each domain listener added there is
        // removed under the same name.
        for (String domain : LoginActivity.preferences.getString("LiveChatDomain", "").split("\\|")) {
            socket.off(domain, domainListener);
        }
    }

    @Override
    public void onEvent(String message) {}

}
