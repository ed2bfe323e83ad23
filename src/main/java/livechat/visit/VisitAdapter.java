/*
 * Shows visit groups in a RecyclerView, one row per group. onCreateViewHolder inflates
 * custom_item_visit through data binding and wraps it in a VisitViewHolder. onBindViewHolder
 * passes the position to bind(), which builds a view model from the group at that index. Callers
 * such as RemoveVisitTask edit visits in place and then call notifyDataSetChanged.
 */
package livechat.visit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.visit.Visit;

import java.util.ArrayList;
import java.util.List;

import app.binding.AbstractUserCardBinding;
import base.BindableViewHolder;

public class VisitAdapter extends RecyclerView.Adapter {


    public Context context;

    /**
     * The list object is final and starts empty. Its contents are changed in place, and each
     * element is one group of visits.
     */
    public final List<List<Visit>> visits;

    /**
     * InviteClickListener reads selector and casts it to VisitFragment.
     */
    public Selector selector;

    public interface Selector {}

    public VisitAdapter(Context context){
        this.context = context;
        visits = new ArrayList<>();
    }
    @Override
    public int getItemCount() {
        return visits.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BindableViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        AbstractUserCardBinding userCardBinding = DataBindingUtil.inflate(layoutInflater, R.layout.custom_item_visit, parent, false);
        return new VisitViewHolder(userCardBinding);
    }

    public class VisitViewHolder extends BindableViewHolder implements VisitItemViewModel.Navigator {

        public final AbstractUserCardBinding binding;

        public VisitViewHolder(AbstractUserCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // Gives listeners outside this file access to the owning adapter.
        public VisitAdapter getAdapter() {
            return VisitAdapter.this;
        }

        @Override
        public void bind(int position) {
            // A new item view model is built on every bind, so no row state carries over when a
            // holder is reused. The holder itself serves as the Navigator.
            VisitItemViewModel visitItemViewModel = new VisitItemViewModel(visits.get(position), this);
            binding.setViewModel(visitItemViewModel);
            // executePendingBindings applies the new values at once instead of on the next frame.
            binding.executePendingBindings();

        }

    }

}
