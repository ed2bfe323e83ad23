package app.chat;

/**
 * Tells the adapter that the row at position has been removed.
 */
public final class ItemRemovedTask implements Runnable {
    public final ChatListAdapter adapter;
    public final int position;

    public ItemRemovedTask(ChatListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        adapter.notifyItemRemoved(position);
    }
}
