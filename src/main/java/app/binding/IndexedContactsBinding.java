/*
 * Holds a contacts layout's progress bar, alphabet-indexed fast-scroll list, refresh layout and
 * status text as final fields set once by the constructor, alongside a mutable ContactViewModel
 * reference that starts null. Binding component, root and observed-field count pass unchanged to
 * ViewDataBinding, which owns the observation and rebind machinery.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import app.contact.ContactViewModel;

public abstract class IndexedContactsBinding extends ViewDataBinding {
    public ContactViewModel mViewModel;
    public final ContentLoadingProgressBar progressBar;
    public final IndexFastScrollRecyclerView indexRecyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView status;

    public IndexedContactsBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentLoadingProgressBar progressBar, IndexFastScrollRecyclerView indexRecyclerView, SwipeRefreshLayout refreshLayout, TextView status) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.indexRecyclerView = indexRecyclerView;
        this.refreshLayout = refreshLayout;
        this.status = status;
    }

}
