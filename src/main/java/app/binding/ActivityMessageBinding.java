/*
 * Abstract binding for the chat message screen that only holds state. The constructor passes its
 * first three arguments to ViewDataBinding and keeps the nine views in final fields, and viewModel
 * holds the MessageViewModel. ActivityMessageBindingImpl supplies the views from its layout and
 * reads viewModel on each bind and click.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.livechat.message.MessageViewModel;

public abstract class ActivityMessageBinding extends ViewDataBinding {
    public final ContentLoadingProgressBar progressBar;
    public final EditText inputEdit;
    public final FrameLayout rootLayout;
    public final ImageView messageSend;
    public final RecyclerView messageList;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final TextView toolbarTyping;
    public final TextView emptyText;

    /**
     * Not final, because ActivityMessageBindingImpl replaces it in setVariable; it may be null,
     * and the readers in that class check for null before use.
     */
    public MessageViewModel viewModel;

    public ActivityMessageBinding(Object bindingComponent, View root, int localFieldCount
            , ContentLoadingProgressBar progressBar
            , EditText inputEdit
            , FrameLayout rootLayout
            , ImageView messageSend
            , RecyclerView messageList
            , Toolbar toolbar
            , TextView toolbarTitle
            , TextView toolbarTyping
            , TextView emptyText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.inputEdit = inputEdit;
        this.rootLayout = rootLayout;
        this.messageSend = messageSend;
        this.messageList = messageList;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.toolbarTyping = toolbarTyping;
        this.emptyText = emptyText;
    }
}
