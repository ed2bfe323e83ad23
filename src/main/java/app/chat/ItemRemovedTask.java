package app.chat;

/**
 * Carries an adapter and a position so the call can run later through runOnUiThread.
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
