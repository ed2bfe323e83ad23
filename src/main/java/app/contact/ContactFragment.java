package app.contact;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.l_2;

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
	public String preferenceValue;
	
	public ContactFragment() {
		this.layoutManager = new LinearLayoutManager(baseActivity);
	}

	@Override
	public void P(Context context) {
		super.P(context);
		if (context instanceof MainActivity) {
			activity = (MainActivity) context;
		}
	}
	
	@Override
	public void Q(Bundle savedInstanceState) {
		super.Q(savedInstanceState);
		viewModel.setNavigator(this);
		contactAdapter = new ContactAdapter(baseActivity, "", false);
		// The shared preferences are loaded here if no other screen has set them.
		if(LoginActivity.preferences == null) {
			LoginActivity.preferences = activity.getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
		}
		preferenceValue = LoginActivity.preferences.getString("LiveChatPreference", "");
		// The first load passes false, so it uses setIsLoading rather than the pull-to-refresh
		// loading flag.
		viewModel.loadContacts(preferenceValue, false);
	}

	@Override
	public void U() {
		super.U();
		// Clears the activity reference set in P. navigateToLogin needs it to be non-null.
		activity = null;
	}

	/**
	 * Creates the view model for this fragment and stores it in viewModel, which Q and b0 read.
	 */
	@Override
	public d0_2 getViewModel() {
		viewModel = new e0_2(this).a(ContactViewModel.class);
		return viewModel;
	}

	@Override
	public void navigateToLogin() {
		// Removes the stored LiveChatPreference value and cancels all notifications. It then
		// starts LoginActivity and finishes the host activity.
		if(LoginActivity.editor == null) {
			LoginActivity.editor = LoginActivity.preferences.edit();
		}
		LoginActivity.editor.remove("LiveChatPreference");
		LoginActivity.editor.apply();
		NotificationManager notificationManager = (NotificationManager) activity.getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// This throws if the notification service cannot be obtained.
		Objects.requireNonNull(notificationManager).cancelAll();
		v0(new Intent(activity, LoginActivity.class));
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
	public void b0(View view, Bundle savedInstanceState) {
		super.b0(view, savedInstanceState);
		binding = (IndexedContactsBinding) viewDataBinding;
		layoutManager.m1(1);
		binding.contactRecyclerView.setLayoutManager(layoutManager);
		binding.contactRecyclerView.setItemAnimator(new l_2());
		binding.contactRecyclerView.setAdapter(contactAdapter);
		binding.contactRecyclerView.setIndexBarTransparentValue(0);
		binding.contactRecyclerView.setIndexTextSize(14);
		binding.contactRecyclerView.setIndexBarTextColor(R.color.colorPrimary);
		binding.contactRecyclerView.setIndexBarHighLateTextVisibility(true);
		binding.swipeRefreshLayout.setColorSchemeColors(E().getColor(R.color.colorPrimary));
		binding.swipeRefreshLayout.setOnRefreshListener(new ContactRefreshObserver(this, 0));
		// A separate instance observes contactList, and each emission replaces the view model's
		// contacts.
		viewModel.contactList.d(K(), new ContactRefreshObserver(this, 1));
	}
}
