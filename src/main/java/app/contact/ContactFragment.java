/*
 * Shows the user's contacts in an indexed, pull-to-refresh list. onCreate attaches the fragment to
 * its ContactViewModel, builds the adapter, reads the session token from shared preferences and
 * starts the first load. onViewCreated wires the list, the refresh listener and an observer on
 * contactList. Results come back through ContactCallback, which may call showMessage or
 * navigateToLogin on this fragment.
 */
package app.contact;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.base.BaseFragment;
import app.binding.IndexedContactsBinding;

import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.main.MainActivity;

import java.util.Objects;

public class ContactFragment extends BaseFragment implements ContactView {
	public ContactViewModel viewModel;
	public MainActivity activity;
	public IndexedContactsBinding binding;
	
	public LinearLayoutManager layoutManager;
	public ContactAdapter contactAdapter;
	public String sessionToken;
	
	/**
	 * This layout manager is replaced in onViewCreated before the list uses it.
	 */
	public ContactFragment() {
		this.layoutManager = new LinearLayoutManager(baseActivity);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof MainActivity) {
			activity = (MainActivity) context;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel.attach(this);
		// The adapter is built once per fragment in onCreate, so it survives the view being
		// destroyed and rebuilt.
		contactAdapter = new ContactAdapter(baseActivity, "", false);
		if(LoginActivity.preferences == null) {
			LoginActivity.preferences = activity.getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
		}
		sessionToken = LoginActivity.preferences.getString("LiveChatPreference", "");
		// The first load passes false, so it uses setLoading rather than the pull-to-refresh
		// loading flag.
		viewModel.loadContacts(sessionToken, false);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clears the activity reference set in onAttach. navigateToLogin needs it to be non-null.
		activity = null;
	}

	/**
	 * Creates the view model for this fragment and stores it in viewModel, which onCreate and onViewCreated read.
	 */
	@Override
	public ViewModel getViewModel() {
		viewModel = new ViewModelProvider(this).get(ContactViewModel.class);
		return viewModel;
	}

	@Override
	public void navigateToLogin() {
		// The editor is created only when the shared static field is empty, and later calls reuse
		// it.
		if(LoginActivity.editor == null) {
			LoginActivity.editor = LoginActivity.preferences.edit();
		}
		// Removes the same key that onCreate reads the session token from, so the next start has
		// no token.
		LoginActivity.editor.remove("LiveChatPreference");
		LoginActivity.editor.apply();
		NotificationManager notificationManager = (NotificationManager) activity.getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// All of the app's notifications are cancelled on logout.
		Objects.requireNonNull(notificationManager).cancelAll();
		startActivity(new Intent(activity, LoginActivity.class));
		// Finishing the host activity keeps the back button from returning to the contact list
		// once login starts.
		activity.finish();
	}

	@Override
	public void showMessage(String message) {

	}

	@Override
	public int getBindingVariable() {
		return 1;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_contact;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding = (IndexedContactsBinding) viewDataBinding;
		// A view made again needs a layout manager of its own; the old one stays with the old view.
		layoutManager = new LinearLayoutManager(baseActivity);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		binding.indexRecyclerView.setLayoutManager(layoutManager);
		binding.indexRecyclerView.setItemAnimator(new DefaultItemAnimator());
		binding.indexRecyclerView.setAdapter(contactAdapter);
		binding.indexRecyclerView.setIndexBarTransparentValue(0);
		binding.indexRecyclerView.setIndexTextSize(14);
		binding.indexRecyclerView.setIndexBarTextColor(R.color.colorPrimary);
		binding.indexRecyclerView.setIndexBarHighLateTextVisibility(true);
		binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
		// One ContactRefreshObserver class serves both roles; its constructor ignores the second
		// argument, and a pull-to-refresh reloads with refresh true.
		binding.refreshLayout.setOnRefreshListener(new ContactRefreshObserver(this, 0));
		// Observing with the view lifecycle owner removes this observer when the view is
		// destroyed, so a rebuilt view does not get a second one.
		viewModel.contactList.observe(getViewLifecycleOwner(), new ContactRefreshObserver(this, 1));
	}
}
