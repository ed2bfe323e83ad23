package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.waiting.WaitingViewModel;

/**
 * Base holder for a chat list layout with a progress bar, a recycler view, a swipe-refresh layout
 * and an empty-state text. The views are fixed at construction, and viewModel holds the
 * WaitingViewModel.
 */
public abstract class RefreshListBindingBase extends ViewDataBinding {
    public RefreshListBindingBase(Object bindingComponent, View root, int localFieldCount
        , ContentLoadingProgressBar progressBar
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
        , TextView emptyText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = emptyText;
    }
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView emptyText;
    public WaitingViewModel viewModel;
}
