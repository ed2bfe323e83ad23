/*
 * Wires the visits tab to the app socket and its view model. onCreate connects the socket to the
 * host and port stored at login, reads the session token, builds the adapter and starts the first
 * load; onViewCreated lays out the list, hooks pull to refresh and the visit groups to
 * VisitListObserver, and listens for visitor removals until onDestroyView. The view model answers
 * through showError, logout and onSuccess, the last opening the conversation for the token and
 * name fields.
 */
package livechat.visit;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.binding.RecyclerBindingBase;

import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.main.MainActivity;
import com.obvebex.livechat.ui.message.MessageActivity;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.Objects;

import main.callbacks.MainEventCallback;

/**
 * The visits tab: the visitors on the user's sites, grouped per visitor, newest first. A tap on a
 * visitor asks whether to invite them; an accepted invite opens the conversation. A visitor that
 * another supporter has taken leaves the list.
 */
public class VisitFragment extends BaseFragment implements VisitView, VisitAdapter.Selector {

    public VisitViewModel viewModel;
    public VisitAdapter adapter;
    public RecyclerBindingBase binding;
    public MainActivity activity;
    public Socket socket;

    /**
     * The session token that the visit requests send.
     */
    public String sessionToken;

    /**
     * The visitor being invited: its token, and the name its conversation shows.
     */
    public String token;
    public String name;

    /**
     * The same instance goes to both socket.on and socket.off, so off removes exactly this
     * listener.
     */
    public Emitter.Listener removeVisitorListener = new MainEventCallback(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            // Only a MainActivity is kept; onCreate and the view setup need it set.
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel must already have been set by getViewModel before this runs.
        viewModel.attach(this);
        // The static preferences may not be opened yet; they are opened under the same name before
        // any read.
        if (LoginActivity.preferences == null) {
            LoginActivity.preferences = activity.getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
        }
        socket = ((LiveChat) activity.getApplication()).connectSocket(LoginActivity.preferences.getString("LiveChatHost", "") + ":" + LoginActivity.preferences.getString("LiveChatPort", ""));
        sessionToken = LoginActivity.preferences.getString("LiveChatPreference", "");

        // The adapter hands a tapped visitor back to this fragment.
        adapter = new VisitAdapter(activity);
        adapter.selector = this;

        viewModel.loadVisits(sessionToken, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public ViewModel getViewModel() {
        // Scoped to this fragment, so the same instance comes back across configuration changes;
        // stored in the field that onCreate uses.
        viewModel = new ViewModelProvider(this).get(VisitViewModel.class);
        return viewModel;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_visit;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (RecyclerBindingBase) viewDataBinding;

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // VisitListObserver takes both roles, picked by its second argument: 0 as the refresh
        // listener, 1 as the observer of visitGroups.
        binding.swipeRefresh.setOnRefreshListener(new VisitListObserver(this, 0));

        // Tied to the view's lifecycle, so a recreated view does not stack observers.
        viewModel.visitGroups.observe(getViewLifecycleOwner(), new VisitListObserver(this, 1));

        socket.on("remove_support_visitor", removeVisitorListener);
    }

    /**
     * Takes off the socket listener that onViewCreated put on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        socket.off("remove_support_visitor", removeVisitorListener);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logout() {
        // The session is no longer valid: back to the login screen.
        if (LoginActivity.editor == null) {
            LoginActivity.editor = LoginActivity.preferences.edit();
        }
        // Only the session token is removed; the stored host and port stay.
        LoginActivity.editor.remove("LiveChatPreference");
        LoginActivity.editor.apply();

        // Without arguments this removes every listener on the socket, not just this fragment's.
        socket.off();

        NotificationManager notificationManager = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears all notifications this app has posted.
        Objects.requireNonNull(notificationManager).cancelAll();

        startActivity(new Intent(activity, LoginActivity.class));
        // Finishing the main screen keeps back from returning to it.
        activity.finish();
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(activity, MessageActivity.class);
        // token and name must have been set for the invited visitor before this is called; From
        // tells the conversation screen it was opened from a visit.
        intent.putExtra("Token", token);
        intent.putExtra("From", "Visit");
        intent.putExtra("Name", name);
        startActivity(intent);
    }
}
