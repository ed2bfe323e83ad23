package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import chat.UserInfoRequest;

/**
 * Base for a toolbar layout with list, title and progress bar. Its view model field is typed
 * UserInfoRequest and starts null until assigned.
 */
public abstract class RecyclerToolbarBinding extends ViewDataBinding {
    public UserInfoRequest mViewModel;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final Toolbar toolbar;

    public RecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentLoadingProgressBar progressBar, RecyclerView recyclerView, TextView titleText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

}
