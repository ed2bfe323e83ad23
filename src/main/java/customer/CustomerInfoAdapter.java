/*
 * Turns a list of details into editable rows plus one submit row at the end. Each input row writes
 * its text straight into the detail at its bound position on every change, so the list holds what
 * is on screen when the button is pressed. Binding the submit row registers it with the view
 * model, through which the view model reaches this adapter, its details and its two tokens.
 */
package customer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AbstractInputBinding;
import app.binding.ActionButtonBindingBase;
import app.fragment.CustomerInfoViewModel;

import base.BindableViewHolder;

import chat.InfoViewModel;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.Info;
import com.obvebex.livechat.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer details form: one editable row per detail, in the order the conversation screen
 * builds them, followed by the submit row. Edits are written into the details as they are typed.
 * userToken and chatToken are the user's token and the conversation's token that the submit sends.
 */
public class CustomerInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int INFO_HOLDER = 1;
    private static final int SUBMIT_BUTTON_HOLDER = 2;

    public Context context;
    public ArrayList<Info> items;
    public List<Info> fields;
    public CustomerInfoViewModel viewModel;
    public String userToken;
    public String chatToken;

    public CustomerInfoAdapter(Context context, ArrayList<Info> items, String token, CustomerInfoViewModel viewModel) {
        this.context = context;
        this.items = items;
        // fields is the same list object as items, not a copy, so edits through either are seen by
        // both.
        this.fields = items;
        this.viewModel = viewModel;
        // Read once at construction; an absent value gives an empty string.
        this.userToken = LoginActivity.preferences.getString("LiveChatPreference", "");
        this.chatToken = token;
    }

    @Override
    public int getItemCount() {
        // One extra row for the submit button: with 3 details there are 4 rows, positions 0 to 2
        // for details and 3 for the button. An empty list gives the button alone.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? SUBMIT_BUTTON_HOLDER : INFO_HOLDER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BindableViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the submit row gets an input row.
        if (viewType == SUBMIT_BUTTON_HOLDER) {
            ActionButtonBindingBase buttonBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cus_info_submit_button, parent, false);
            return new SubmitButtonHolder(buttonBinding);
        }
        AbstractInputBinding inputBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_item_info, parent, false);
        return new InfoHolder(inputBinding);
    }

    /**
     * One detail: its label and an input whose text is written into the detail on each change.
     */
    public class InfoHolder extends BindableViewHolder implements InfoViewModel.InfoCallback, TextWatcher {
        public final AbstractInputBinding binding;
        /**
         * Stays -1 until the first bind, so text changes before then are written nowhere.
         */
        public int position = -1;

        public InfoHolder(AbstractInputBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The watcher is added once per holder, so a recycled holder keeps a single watcher
            // that follows its current position.
            binding.inputField.addTextChangedListener(this);
        }

        @Override
        public void bind(int position) {
            // Set before the view model is bound, so any text change that binding causes is
            // written to the item just bound, not to the row's previous one.
            this.position = position;
            binding.setViewModel(new InfoViewModel(items.get(position), this));
            binding.executePendingBindings();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (position >= 0) {
                // No delay or length limit: each keystroke replaces the value, and clearing the
                // field stores an empty string.
                items.get(position).setValue(s.toString());
            }
        }
    }

    /**
     * The submit row; binding it makes it the view model's entry, the row the button submits.
     */
    public class SubmitButtonHolder extends BindableViewHolder {
        public final CustomerInfoAdapter adapter = CustomerInfoAdapter.this;
        public final ActionButtonBindingBase binding;

        public SubmitButtonHolder(ActionButtonBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            // Each bind replaces entry, so the view model points at the latest bound submit row.
            viewModel.entry = this;
            binding.setData(viewModel);
            binding.executePendingBindings();
        }
    }
}
