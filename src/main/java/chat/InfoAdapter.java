/*
 * Shows a list of Info entries as editable rows followed by one submit-button row, or a single
 * empty-item row when the list is empty. onCreateViewHolder picks a layout and holder by view
 * type, and each holder's bind wires a view model to its binding. Typing in a row is debounced and
 * written back into the shared items list by position. The submit holder registers itself as the
 * request's callback and binds the request itself.
 */
package chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import base.BindableViewHolder;

import app.binding.AbstractInputBinding;
import app.binding.AbstractSendButtonBinding;
import app.binding.EmptyItemBinding;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.Info;
import com.obvebex.livechat.ui.login.LoginActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InfoAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Info> items;
    public String sessionToken;
    private static final int EMPTY_HOLDER = 0;
    private static final int INFO_HOLDER = 1;
    private static final int SUBMIT_BUTTON_HOLDER = 2;
    public UserInfoRequest request;

    public InfoAdapter(Context context, List<Info> items, UserInfoRequest request) {
        this.context = context;
        this.items = items;
        // The session token is read once here from LoginActivity.preferences, with an empty string
        // when the key is absent, so later preference changes are not seen by this adapter.
        sessionToken = LoginActivity.preferences.getString("LiveChatPreference", "");
        this.request = request;
    }

    @Override
    public int getItemCount() {
        // One slot past the items holds the submit button, or the empty row when there are no
        // items; for example, three items give four rows, and position 3 is the submit row.
        return (items.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the count is 1, and that only row, position 0, is the empty type;
        // otherwise the position equal to size is the one just past the last item.
        if (items.isEmpty()) return EMPTY_HOLDER;
        else if (items.size() == position) return SUBMIT_BUTTON_HOLDER;
        else return INFO_HOLDER;
    }

    /**
     * Every holder made by onCreateViewHolder is a BindableViewHolder, so the cast holds, and each
     * holder decides for itself how to use the position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BindableViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BindableViewHolder viewHolder;
        switch (viewType) {
            case EMPTY_HOLDER:
                EmptyItemBinding emptyItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.empty_item, parent, false, null);
                viewHolder = new EmptyHolder(emptyItemBinding);
                break;
            case INFO_HOLDER:
                AbstractInputBinding userItemInfoBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_item_info, parent, false, null);
                viewHolder = new InfoHolder(userItemInfoBinding);
                break;
            case SUBMIT_BUTTON_HOLDER:
                AbstractSendButtonBinding userItemSendButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.submit_button, parent, false, null);
                viewHolder = new SubmitButtonHolder(userItemSendButtonBinding);
                break;
            // getItemViewType returns only the three constants, so this branch is a fallback that
            // shows the empty row.
            default:
                emptyItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.empty_item, parent, false, null);
                viewHolder = new EmptyHolder(emptyItemBinding);
                break;
        }
        return viewHolder;
    }
    public class EmptyHolder extends BindableViewHolder implements EmptyItemViewModel.Listener {

        public final EmptyItemBinding binding;

        public EmptyHolder(EmptyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            // A new view model is made on every bind, with this holder as its listener.
            EmptyItemViewModel viewModel = new EmptyItemViewModel(this);
            binding.setViewModel(viewModel);
        }
    }
    public class InfoHolder extends BindableViewHolder implements InfoViewModel.InfoCallback {
        public final AbstractInputBinding binding;
        /**
         * Each pending write owns its own Timer, and a cancelled Timer cannot schedule again,
         * which is why afterTextChanged makes a new one.
         */
        public Timer debounceTimer = new Timer();
        /**
         * The watcher of the current bind; a new bind takes it off the field before adding its own.
         */
        private InfoTextWatcher textWatcher;
    /*
        This TextWatcher stores the input into the item 1s after the last
        change, once the input has at least 3 characters
     */
        private class InfoTextWatcher implements TextWatcher {
            private final InfoHolder infoHolder;
            /**
             * The position is fixed when the watcher is made, and the debounced write uses it as
             * the index into items.
             */
            int position;
            public InfoTextWatcher(InfoHolder holder, int position) {
                this.infoHolder = holder;
                this.position = position;
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change cancels the pending write, so only the last change in a burst of
                // typing leads to a write.
                if(debounceTimer != null) {
                    debounceTimer.cancel();
                }
            }
            @Override
            public void afterTextChanged(final Editable value) {
                // Text of two characters or fewer schedules nothing, and because the previous
                // timer was just cancelled, the item keeps its old value; for example, typing
                // "abcd" quickly cancels after each key and writes "abcd" once, one second after
                // the last key.
                if (value.length() >= 3) {
                    debounceTimer = new Timer();
                    debounceTimer.schedule(new DebounceTask(InfoTextWatcher.this, value), 1000);
                }
            }
            private class DebounceTask extends TimerTask {
                private final InfoTextWatcher watcher;
                private final Editable editable;
                public DebounceTask(InfoTextWatcher watcher, Editable editable) {
                    this.watcher = watcher;
                    this.editable = editable;
                }
                @Override
                public void run() {
                    // Runs on the Timer's thread and hands the write to the main thread, which reads
                    // the Editable then, so it sees the latest text.
                    new Handler(Looper.getMainLooper()).post(() -> items.get(watcher.position).setValue(editable.toString()));
                }
            }
        }
        public InfoHolder(AbstractInputBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        @Override
        public void bind(int position) {
            InfoViewModel viewModel = new InfoViewModel(items.get(position), this);

            binding.setViewModel(viewModel);
            // Holders are recycled, so without this removal the old watcher would keep writing
            // this field's text into the item at its former position.
            binding.inputField.removeTextChangedListener(textWatcher);
            textWatcher = new InfoTextWatcher(this, position);
            binding.inputField.addTextChangedListener(textWatcher);
            // Applies the new view model to the views now rather than on the next frame, so the
            // recycled field shows this item's value at once.
            binding.executePendingBindings();
        }
    }
    public class SubmitButtonHolder extends BindableViewHolder implements UserInfoRequest.ItemBinder {
        public final AbstractSendButtonBinding binding;
        /**
         * Exposes the outer adapter to whatever holds this binder.
         */
        public final InfoAdapter adapter = InfoAdapter.this;

        public SubmitButtonHolder(AbstractSendButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            // The request is shared across the adapter, so its callback points at whichever submit
            // holder was bound last.
            request.callback = this;
            binding.setViewModel(request);
        }
    }
}
