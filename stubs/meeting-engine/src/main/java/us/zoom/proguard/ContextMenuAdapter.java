/* Stand-in (shared UI): the entries of a context menu, one text row each. */
package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import java.util.ArrayList;
import java.util.List;

public class ContextMenuAdapter<T extends MenuItemBase> extends BaseAdapter {
    private final Context context;
    private final List<T> items = new ArrayList<>();

    public ContextMenuAdapter(Context context, ScheduledMeetingItem meetingItem) { this.context = context; }

    public void add(T item) { items.add(item); }

    @Override public int getCount() { return items.size(); }
    @Override public Object getItem(int position) { return position >= 0 && position < items.size() ? items.get(position) : null; }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(items.get(position).getLabel());
        return view;
    }
}
