/*
 * Runs the waiting-chats screen: it reads the server address and session token from shared
 * preferences, opens the chat socket, loads the list through WaitingViewModel and shows it in a
 * swipe-to-refresh RecyclerView. The view model's waitingChats data feeds WaitingListListener,
 * which fills the list and joins each chat on the socket. Socket listeners are added in
 * onViewCreated and removed in onDestroyView. onAttach must run before onCreate and logout, since
 * both use the MainActivity host.
 */
package app.chat.waiting;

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
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.binding.RefreshListBindingBase;

import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.chat.Old;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.main.MainActivity;

import io.socket.client.Socket;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitingFragment extends BaseFragment implements WaitingView {

    public String sessionToken;
    public RefreshListBindingBase binding;
    /**
     * Set in onCreate and used by the view callbacks, so those must not run before onCreate.
     */
    public Socket chatClient;

    //Chat event listener
    public io.socket.emitter.Emitter.Listener removeWaitListener = new WaitingEventListener(this, 0);
    /**
     * The int picks the handler in WaitingEventListener: 1 handles message events.
     */
    public io.socket.emitter.Emitter.Listener messageListener = new WaitingEventListener(this, 1);
    /**
     * 2 reloads the list on connect, so a reconnect refreshes the waiting chats.
     */
    public io.socket.emitter.Emitter.Listener connectListener = new WaitingEventListener(this, 2);

    public WaitingViewModel viewModel;
    public WaitingAdapter adapter;
    public MainActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // onCreate and logout use activity, so they expect a MainActivity host. Any other host
        // leaves it null.
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The static preferences may not be set yet when this screen opens first, so it is loaded
        // here from the host activity.
        if (LoginActivity.preferences == null) {
            LoginActivity.preferences = activity.getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
        }

        // The address is host and port joined by a colon; with neither stored, the string is just
        // ":".
        chatClient = ((LiveChat) baseActivity.getApplication()).connectSocket(LoginActivity.preferences.getString("LiveChatHost", "") + ":" + LoginActivity.preferences.getString("LiveChatPort", ""));
        // logout later removes this same LiveChatPreference entry.
        sessionToken = LoginActivity.preferences.getString("LiveChatPreference", "");

        // viewModel is only assigned in getViewModel, so that must have run before this line.
        viewModel.attach(this);

        // Created once per fragment, so it outlives view recreation and onViewCreated reattaches
        // the same adapter.
        adapter = new WaitingAdapter(baseActivity);

        viewModel.load(sessionToken, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing activity makes WaitingEventListener drop events that arrive after detach.
        this.activity = null;
    }

    @Override
    public ViewModel getViewModel() {
        // ViewModelProvider scoped to this fragment returns the same instance while the fragment's
        // scope lives.
        viewModel = new ViewModelProvider(this).get(WaitingViewModel.class);
        return viewModel;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_waiting;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout must produce this binding type, or the cast throws.
        binding = (RefreshListBindingBase) viewDataBinding;

        LinearLayoutManager layoutManager = new LinearLayoutManager(baseActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);

        DividerItemDecoration decoration = new DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL);
        binding.recyclerView.addItemDecoration(decoration);

        binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Pull-to-refresh calls load with the refresh flag set.
        binding.swipeRefresh.setOnRefreshListener(new WaitingListListener(this, 0));

        // Tied to the view lifecycle, so the observer goes away with the view.
        viewModel.waitingChats.observe(getViewLifecycleOwner(), new WaitingListListener(this, 1));

        //Listens for IO chat events.
        chatClient.on("connect", connectListener);
        // One registration per view; onDestroyView removes these same three listener objects.
        chatClient.on("remove_wait", removeWaitListener);
        chatClient.on("message", messageListener);
    }

    /**
     * Takes off the socket listeners that onViewCreated put on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        chatClient.off("connect", connectListener);
        chatClient.off("remove_wait", removeWaitListener);
        chatClient.off("message", messageListener);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void logout() {
        if (LoginActivity.editor == null) {
            LoginActivity.editor = LoginActivity.preferences.edit();
        }
        // Removes the stored session token; apply writes it in the background.
        LoginActivity.editor.remove("LiveChatPreference");
        LoginActivity.editor.apply();

        // With no arguments this removes every listener on the socket, not only this fragment's
        // three.
        chatClient.off();

        // Turn off all notification
        NotificationManager notificationManager = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Throws if the service is missing instead of failing later.
        Objects.requireNonNull(notificationManager).cancelAll();

        startActivity(new Intent(activity, LoginActivity.class));
        // Finishing the host keeps back navigation from returning to the logged-out screen.
        activity.finish();
    }

    /**
     * Sends one join event per chat with its token and chat_from set to support; a null list sends
     * nothing, and a failed put still sends the partly filled object.
     */
    public final void joinChats(List<Old> items) {
        if (items != null) {
            for (Old wait : items) {
                JSONObject data = new JSONObject();
                try {
                    data.put("token", wait.getToken());
                    data.put("chat_from", "support");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                chatClient.emit("join", data);
            }
        }
    }
}
