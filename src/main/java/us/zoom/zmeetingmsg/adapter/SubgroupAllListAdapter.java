/*
 * Holds the list of subgroup entries behind a quick-search list view and turns each entry into a
 * reusable row view. Callers fill the list with addItem, updateItem or initEveryoneGroup, narrow
 * it with filter and order it with sort. The list view then reads it through getCount, getItem,
 * getItemSortKey and getView. Rows take the click callback set through setUICallBack each time
 * they are bound, so set it before the list is shown.
 */
package us.zoom.zmeetingmsg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.GroupNameComparator;
import us.zoom.proguard.LocaleHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SubgroupClickCallback;
import us.zoom.proguard.SubgroupItemInfo;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.mm.MeetingSubgroupAllListItemView;

public class SubgroupAllListAdapter extends QuickSearchListView.QuickSearchListDataAdapter {

    private static final int ITEM_TYPE_NORMAL = 0;

    private static final long ERROR_ITEM_ID = -1;

    private Context mContext;
    /**
     * Backing list whose order is the display order, so index 0 is the slot initEveryoneGroup
     * fills.
     */
    private List<SubgroupItemInfo> mItems = new ArrayList<>();
    private SubgroupClickCallback mCallbackUI;
    private boolean mLazyLoadAvatarDisabled = false;
    
    public SubgroupAllListAdapter(Context context) {
        this.mContext = context;
    }

    public void bindView(MeetingSubgroupAllListItemView itemView, SubgroupItemInfo groupItem) {
        itemView.setGroupItem(groupItem);
    }

    public void clear() {
        mItems.clear();
    }

    /**
     * Removes, in place, every item whose name is null or whose lowercased name does not contain
     * letters. The letters are used as given, so an uppercase character in them never matches. The
     * loop runs from the end so that a removal never shifts an item not yet checked. Removed items
     * stay gone until the caller adds them again.
     */
    public void filter(String letters) {
        for (int i = mItems.size() - 1; i >= 0; i--) {
            SubgroupItemInfo item = mItems.get(i);
            if (item.getName() == null ||
                    !item.getName().toLowerCase(LocaleHelper.getLocale()).contains(letters)) {
                mItems.remove(i);
            }
        }
    }

    /**
     * Linear search that returns the index of the first item with this session ID, or -1 when
     * sessionId is null or not present.
     */
    public int findItem(String sessionId) {
        
        if (sessionId == null) {
            return -1;
        }
        
        for (int i = 0; i < mItems.size(); ++i) {
            if (StringUtils.equals(sessionId, mItems.get(i).getSessionId())) {
                return i;
            }
        }
        
        return -1;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }
    
    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        
        return (Object) mItems.get(position);
    }

    /**
     * The ID is the hash of the name, so two items with the same name share an ID, and a null name
     * gives -1.
     */
    @Override
    public long getItemId(int position) {
        SubgroupItemInfo item = (SubgroupItemInfo)getItem(position);
        if (item.getName() == null) {
            return ERROR_ITEM_ID;

        }
        return item.getName().hashCode();
    }

    /**
     * A null sort key, and data that is not a SubgroupItemInfo, both sort as the empty string.
     */
    @Override
    public String getItemSortKey(Object itemData) {
        if (itemData instanceof SubgroupItemInfo) {
            String sortKey = ((SubgroupItemInfo)itemData).getSortKey();
            if (sortKey == null) {
                return "";
            }
            return sortKey;
        }

        return "";
    }

    /**
     * Returns null for positions outside the list; every position currently uses the single normal
     * view type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < 0 || position >= getCount()) {
            return null;
        }

        if (getItemViewType(position) != ITEM_TYPE_NORMAL) {
            return null;
        }

        return createNormalItemView(position, convertView);
    }

    /**
     * Inserts the everyone entry at index 0, labelled with the localized main-chat string and
     * given the avatar path for mainSessionId. Nothing happens for a null or empty ID or when
     * there is no context. Each successful call inserts one more such entry.
     */
    public void initEveryoneGroup(String mainSessionId) {
        if (StringUtils.isEmpty(mainSessionId) || mContext == null) {
            return;
        }
        SubgroupItemInfo everyoneGroup = new SubgroupItemInfo("MAIN_GROUP_EVERYONE",
                mainSessionId, mContext.getString(R.string.zm_subgroup_mainchat_649291),
                AvatarHelper.getAvatarPath(mainSessionId), false, true);
        mItems.add(0, everyoneGroup);
    }

    public void removeItem(String sessionId) {
        int idx = findItem(sessionId);
        if (idx < 0)
            return;

        removeItemAt(idx);
    }

    public void removeItemAt(int idx) {
        if (idx < 0 || idx >= mItems.size())
            return;

        mItems.remove(idx);
    }

    public void setLazyLoadAvatarDisabled(boolean disabled) {
        mLazyLoadAvatarDisabled = disabled;
    }

    public void setUICallBack(SubgroupClickCallback callback) {
        this.mCallbackUI = callback;
    }

    /**
     * Sorts every entry, including one added by initEveryoneGroup, so that entry keeps index 0
     * only if the comparator places it there.
     */
    public void sort() {
        Collections.sort(mItems, new GroupNameComparator(LocaleHelper.getLocale()));
    }
    
    public void addItem(SubgroupItemInfo groupItem) {
        mItems.add(groupItem);
    }
    
    /**
     * Replaces the first item with the same session ID in place, keeping its position; otherwise
     * the item is appended at the end.
     */
    public void updateItem(SubgroupItemInfo groupItem) {
        int idx = findItem(groupItem.getSessionId());
        if (idx >= 0)
            mItems.set(idx, groupItem);
        else {
            mItems.add(groupItem);
        }
    }


    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_NORMAL;
    }

    private View createNormalItemView(int position, View convertView) {
        View itemView = null;

        if (position < 0 || position >= getCount()) {
            return itemView;
        }

        SubgroupItemInfo item = (SubgroupItemInfo) getItem(position);
        if (item != null) {
            itemView = getView(mContext, convertView, item);
        }
        return itemView;
    }

    /**
     * Reuses convertView when it is already a subgroup row, otherwise builds a new row. Either way
     * the current click callback and the item are bound, so a recycled row never keeps showing its
     * previous item.
     */
    public View getView(Context context, View convertView, SubgroupItemInfo item) {
        MeetingSubgroupAllListItemView lstView = null;

        if (convertView == null
                || !(convertView instanceof MeetingSubgroupAllListItemView)) {
            lstView = new MeetingSubgroupAllListItemView(context);
        } else {
            lstView = (MeetingSubgroupAllListItemView) convertView;
        }

        lstView.setOnSubgroupClickListener(mCallbackUI);
        bindView(lstView, item);

        return lstView;
    }

}
