/*
 * Shows the hand-over dialog as a list of colleagues. The lifecycle sets it up in order. onAttach
 * keeps the hosting activity. onCreate obtains the view model and attaches listener to it, so
 * listener has to be assigned before the fragment is created. onCreateView then builds the adapter
 * with the conversation token, binds the view model and starts the user load. onDetach clears
 * activity again, so a null activity means the dialog is no longer attached.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.RecyclerViewBinding;
import app.contact.ContactAdapter;
import app.user.UserListViewModel;

import chat.ChatEventListener;

import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.login.LoginActivity;

/**
 * The hand-over dialog of a conversation (argument "ChatToken"): the colleagues with their online
 * state; tapping one asks them to take the conversation over and closes the dialog.
 */
public class TransferFragment extends DialogFragment {
    public ChatEventListener listener;
    public FragmentActivity activity;
    public UserListViewModel viewModel;
    public RecyclerViewBinding binding;
    public ContactAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(UserListViewModel.class);
        viewModel.attach(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet, container, false);
        // requireArguments throws if the dialog was opened with no arguments. A missing ChatToken
        // key yields null.
        adapter = new ContactAdapter(requireContext(), requireArguments().getString("ChatToken"), true);
        // The adapter keeps this back-reference so that a tap on a row can reach the dialog.
        adapter.fragment = this;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.setVariable(1, viewModel);
        binding.executePendingBindings();
        // The session token is read from LoginActivity's static preferences, so those must already
        // be set up when this view is created.
        viewModel.loadUsers(LoginActivity.preferences.getString("LiveChatPreference", ""));
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
