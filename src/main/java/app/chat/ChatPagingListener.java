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

    @Override
    protected void loadMoreItems() {
        fragment.viewModel.loadChats(fragment.sessionToken, false, String.valueOf(fragment.viewModel.page + 1));
    }

    @Override
    public boolean isLastPage() {
        return fragment.viewModel.lastPage;
    }

    @Override
    public boolean isLoading() {
        return fragment.viewModel.isLoading();
    }

}
