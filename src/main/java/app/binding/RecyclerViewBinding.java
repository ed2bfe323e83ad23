/*
 * Base holding a single list view in a final field and the UserListViewModel that
 * UserListBinding's setVariable assigns and its executeBindings reads, null until set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.user.UserListViewModel;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    public UserListViewModel viewModel;
    public final RecyclerView recyclerView;

    public RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
