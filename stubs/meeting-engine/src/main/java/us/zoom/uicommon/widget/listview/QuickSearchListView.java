/* Stand-in (shared UI): a list with a quick-search index; here a ListView with an empty-text line. */
package us.zoom.uicommon.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class QuickSearchListView extends FrameLayout {
    private final ListView listView;
    private final TextView emptyView;

    public QuickSearchListView(Context context) { this(context, null); }

    public QuickSearchListView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public QuickSearchListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listView = new ListView(context);
        emptyView = new TextView(context);
        addView(listView);
        addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) { listView.setOnItemClickListener(listener); }

    public void setQuickSearchEnabled(boolean enabled) { listView.setFastScrollEnabled(enabled); }

    public void setAdapter(QuickSearchListDataAdapter adapter) { listView.setAdapter(adapter); }

    public void scrollToTopPosition(int position, int offset) { listView.setSelectionFromTop(position, offset); }

    /** The list position shown at the point (x, y) of the list, or -1. */
    public int getTopPosition(int x, int y) { return listView.pointToPosition(x, y); }

    public void setEmptyViewText(String text) { emptyView.setText(text); }

    public void refreshView() {
        if (listView.getAdapter() instanceof BaseAdapter) ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    public abstract static class QuickSearchListDataAdapter extends BaseAdapter {
        public abstract String getItemSortKey(Object itemData);
    }
}
