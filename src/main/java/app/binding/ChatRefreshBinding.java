/*
 * Holds the chat screen's progress bar, list, refresh layout and status text in final fields set
 * once by the constructor, plus the ChatViewModel reference that ChatBinding's setVariable assigns
 * and executeBindings reads. The observed-field count, 4 from ChatBinding, goes straight to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.ChatViewModel;

public abstract class ChatRefreshBinding extends ViewDataBinding {
    public ChatViewModel viewModel;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView status;

    public ChatRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentLoadingProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView status) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.status = status;
    }

}
