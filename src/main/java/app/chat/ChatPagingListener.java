package app.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Base paging listener over the layout manager, holding the fragment as well.
 */
public class ChatPagingListener extends PagingScrollListener {

    public final ChatFragment fragment;


    public ChatPagingListener (ChatFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

}
