package app.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The chat list's paging listener: asks the view model for the page after the last one loaded.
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
