/*
 * Base RecyclerView adapter that keeps its items in one mutable list and reads size and entries
 * straight from it. setItems replaces the contents wholesale, treating null as empty.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final List<T> items = new ArrayList();

    public void setItems(Collection<? extends T> list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        // notify the adapter's observers that the whole data set changed
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return this.items.get(position);
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }
}
