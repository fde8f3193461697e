/* Stand-in (shared UI): a RecyclerView adapter over a list, updated by a diff of old and new items. */
package us.zoom.uicommon.widget.recyclerview;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class RecyclerListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> diffCallback;
    private List<T> items = Collections.emptyList();

    public RecyclerListAdapter(DiffUtil.ItemCallback<T> diffCallback) { this.diffCallback = diffCallback; }

    public T getItem(int position) { return position >= 0 && position < items.size() ? items.get(position) : null; }

    public List<T> getItems() { return items; }

    public List<T> getDataList() { return items; }

    public void setItems(List<T> newItems) {
        final List<T> oldItems = items;
        final List<T> next = newItems == null ? Collections.emptyList() : new ArrayList<>(newItems);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override public int getOldListSize() { return oldItems.size(); }
            @Override public int getNewListSize() { return next.size(); }
            @Override public boolean areItemsTheSame(int o, int n) { return diffCallback.areItemsTheSame(oldItems.get(o), next.get(n)); }
            @Override public boolean areContentsTheSame(int o, int n) { return diffCallback.areContentsTheSame(oldItems.get(o), next.get(n)); }
        });
        items = next;
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() { return items.size(); }
}
