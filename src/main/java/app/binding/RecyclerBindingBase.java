/*
 * Base binding for a visit list layout: keeps the progress bar, recycler view, swipe-refresh
 * layout and empty-state text, and hands the root and the observable slot count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import livechat.visit.VisitViewModel;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    public RecyclerBindingBase(Object bindingComponent, View root, int localFieldCount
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
    /**
     * Set through VisitListBinding.setVariable and read once at the start of each executeBindings
     * pass; null until set.
     */
    public VisitViewModel mViewModel;
}
