/*
 * Shows the waiting chats in a RecyclerView: each row inflates the waiting-item layout, and
 * binding a position wraps that list entry in a WaitingItemViewModel and hands it to the row's
 * binding. The list is a plain public field, so RemoveWaitingRunnable edits it directly and then
 * calls notifyDataSetChanged.
 */
package app.chat.waiting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import base.BindableViewHolder;
import app.binding.AbstractWaitingItemBinding;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.chat.Old;

import java.util.ArrayList;
import java.util.List;

public class WaitingAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty and is read by getItemCount and bind, so any edit must be followed by a notify
     * call to keep rows in step.
     */
    public List<Old> items;
    public Context context;

    public WaitingAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BindableViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        AbstractWaitingItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.custom_item_waiting, parent, false);
        return new WaitingViewHolder(binding);
    }

    public class WaitingViewHolder extends BindableViewHolder implements WaitingItemViewModel.WaitingAdapterCallback {

        public final AbstractWaitingItemBinding binding;

        public WaitingItemViewModel item;

        public WaitingViewHolder(AbstractWaitingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            // On an empty list the holder keeps its previous view model, which is null before the
            // first bind, and binds that.
            if (!items.isEmpty()) {
                Old item = items.get(position);
                this.item = new WaitingItemViewModel(item, this);
            }
            binding.setViewModel(item);
            // Applies the new view model now rather than on the next frame, so a recycled row does
            // not briefly show the old chat.
            binding.executePendingBindings();
        }
    }
}
