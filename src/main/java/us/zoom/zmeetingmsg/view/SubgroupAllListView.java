package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.LogUtil;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SubChatHelper;
import us.zoom.proguard.SubgroupClickCallback;
import us.zoom.proguard.SubgroupItemInfo;
import us.zoom.proguard.SubgroupUICallBack;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.zmeetingmsg.adapter.SubgroupAllListAdapter;

/**
 * Subgroup list with an "everyone" entry first, then subgroups from the chat manager. Filter text
 * and scroll position survive state save and restore.
 */
public class SubgroupAllListView extends QuickSearchListView
        implements AdapterView.OnItemClickListener {
    private static final String TAG = "SubgroupAllListView";

    private SubgroupAllListAdapter adapter;

    protected int topPosition = 0;
    protected String filter;
    protected TextView emptyTextView;
    protected SubgroupBuddyListView.SubgroupBuddyCallback buddyListener;
    private String mainSessionId;

    SubgroupUICallBack uiCallBack;

    public SubgroupAllListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Never returns null; an empty list means no usable groups. Skips entries that are null, lack
     * a group id, have an invalid creator join index, or have no indicator.
     */
    private List<SubgroupItemInfo> getSubgroupsListInfo() {
        ArrayList<SubgroupItemInfo> subgroups = new ArrayList<>();
        ConfAppProtos.SubChatGroupList list = SubChatMgr.getInstance().getSubChatGroupList();
        if (list != null && !list.getGroupsList().isEmpty()) {
            for (ConfAppProtos.CmmSubChatGroupInfo subChatInfo : list.getGroupsList()) {
                if (subChatInfo == null) {
                    continue;
                }
                String indicator;
                String groupId = subChatInfo.getGroupId();
                if (groupId != null && !SubChatHelper.isInvalidJoinIndex(subChatInfo.getCreaterJoinIndex())) {
                    indicator = SubChatHelper.getIndicator(groupId);
                    if (indicator == null) {
                        continue;
                    }
                } else {
                    continue;
                }
                String buddyIndexs = SubChatHelper.getBuddyIndexes(subChatInfo);
                subgroups.add(new SubgroupItemInfo(groupId, indicator, SubChatHelper.getGroupDisplayName(groupId, subChatInfo.getGroupName()), SubChatHelper.getIndicatorState(indicator), false, false, buddyIndexs, subChatInfo.getGroupType()));
            }
        }
        return subgroups;
    }

    /**
     * With delay, lazy avatar loading stays off for 1000 ms and then comes back on. The list is
     * redrawn at once either way. The runnable reads the field again so it acts on whichever
     * adapter is current then.
     */
    public void refreshItemsDelayAvatar(boolean delay) {
        if (this.adapter != null) {
            if (delay) {
                this.adapter.setLazyLoadAvatarDisabled(true);
                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SubgroupAllListAdapter adapter = SubgroupAllListView.this.adapter;
                        if (adapter != null) {
                            adapter.setLazyLoadAvatarDisabled(false);
                        }
                    }
                }, 1000);
            }
            this.adapter.notifyDataSetChanged();
        }

    }

    public String getFilter() {
        return this.filter;
    }

    protected void initView() {
        this.adapter = new SubgroupAllListAdapter(this.getContext());
        this.setOnItemClickListener(this);
        this.initExtras();
    }

    private void initExtras() {
    }

    /**
     * Order matters: clear, add the everyone entry, add matching subgroups, sort. The everyone
     * entry is added whatever the filter. Sorting only happens when at least one subgroup came
     * back.
     */
    protected void loadGroupItems() {
        this.setQuickSearchEnabled(true);
        SubgroupAllListAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.clear();
            adapter.initEveryoneGroup(mainSessionId);
            List<SubgroupItemInfo> subgroupsItemsInfo = this.getSubgroupsListInfo();
            if (!subgroupsItemsInfo.isEmpty()) {
                boolean filterEmpty = StringUtils.isEmptyOrNull(this.filter);
                Iterator<SubgroupItemInfo> iterator = subgroupsItemsInfo.iterator();

                // Runs exactly once, so the sort follows all additions.
                while (true) {
                    while (iterator.hasNext()) {
                        SubgroupItemInfo subgroupItemInfo = iterator.next();
                        if (filterEmpty) {
                            adapter.addItem(subgroupItemInfo);
                        } else if (this.matchesFilter(subgroupItemInfo)) {
                            adapter.addItem(subgroupItemInfo);
                        }
                    }

                    this.sortItems();
                    break;
                }
            }

        }
    }


    /**
     * A match is a lower-cased name containing the stored filter. This is case-insensitive only if
     * the filter is already lower-cased, as applyFilter stores it. A null name or null filter
     * never matches.
     */
    protected boolean matchesFilter(SubgroupItemInfo subgroupItemInfo) {
        return subgroupItemInfo.getGroupName() != null && this.filter != null && subgroupItemInfo.getGroupName().toLowerCase(LocaleUtils.getLocale()).contains(this.filter);
    }

    public void refreshAdapter() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Logs the elapsed milliseconds of the rebuild.
     */
    public void reloadAllGroups() {
        long startTime = System.currentTimeMillis();
        if (this.adapter != null) {
            this.adapter.clear();
            this.loadGroupItems();
            this.adapter.notifyDataSetChanged();
        }
        long timeUsed = System.currentTimeMillis() - startTime;
        LogUtil.log("SubgroupAllListView", "reloadAllGroupsItems, timeUsed=%d", new Object[]{timeUsed});

    }

    public void sortItems() {
        SubgroupAllListAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.sort();
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.setAdapter(this.adapter);
        // A restore without a saved position gives -1, which skips the scroll. The initial value 0
        // scrolls to the top.
        if (this.topPosition >= 0) {
            this.scrollToTopPosition(this.topPosition, 0);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only bundles written by onSaveInstanceState carry these keys, and the keys must match
        // there. Any other state goes to the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle)state;
            Parcelable superState = bundle.getParcelable("SubgroupAllListView.superState");
            this.filter = bundle.getString("SubgroupAllListView.mFilter");
            this.topPosition = bundle.getInt("SubgroupAllListView.topPosition", -1);
            state = superState;
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SubgroupAllListView.superState", superState);
        bundle.putString("SubgroupAllListView.mFilter", this.filter);
        int topPositionToSave = this.getTopPosition(10, 10);
        bundle.putInt("SubgroupAllListView.topPosition", topPositionToSave);
        return bundle;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Stores the value as given: no trim, no lower-casing, no reload.
     */
    public void setFilter(String mFilter) {
        this.filter = mFilter;
    }

    public void setMainSessionId(String mainSessionId) {
        this.mainSessionId = mainSessionId;
    }

    public void setUICallBack(SubgroupClickCallback listener) {
        this.uiCallBack = listener;
        if (this.adapter != null) {
            this.adapter.setUICallBack(listener);
        }

    }

    /**
     * Null counts as empty. The value is trimmed and lower-cased before comparing, so " Team "
     * after "team" returns early. Narrowing "t" to "te" filters the current items, while "te" back
     * to "t" reloads.
     */
    public void applyFilter(String mFilter) {
        if (mFilter == null) {
            mFilter = "";
        }

        mFilter = mFilter.trim().toLowerCase(LocaleUtils.getLocale());
        String oldFilter = this.filter;
        this.filter = mFilter;
        if (oldFilter == null) {
            oldFilter = "";
        }

        if (oldFilter.equals(mFilter)) {
            return;
        }

        // a narrower filter can be applied to the current items; otherwise reload everything
        if (this.adapter != null && !StringUtils.isEmptyOrNull(mFilter) && !StringUtils.isEmptyOrNull(oldFilter) && mFilter.contains(oldFilter)) {
            this.adapter.filter(mFilter);
            this.adapter.notifyDataSetChanged();
        } else {
            this.reloadAllGroups();
        }

        // Clears the empty-view text after any real change.
        this.setEmptyViewText("");
    }

    public SubgroupAllListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public SubgroupAllListView(Context context) {
        super(context);
        this.initView();
    }
}
