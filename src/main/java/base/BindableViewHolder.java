package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that binds the item at a position of its adapter.
 */
public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position);
}
