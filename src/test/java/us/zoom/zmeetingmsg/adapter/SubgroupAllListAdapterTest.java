/*
 * Tests the subgroup list adapter: item order, lookup and ids, sorting and case-sensitive
 * filtering. It then checks how a row renders the unread badge and how a tap reports the group and
 * clears its unread count.
 */
package us.zoom.zmeetingmsg.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import us.zoom.proguard.SubgroupClickCallback;
import us.zoom.proguard.SubgroupItemInfo;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.mm.MeetingSubgroupAllListItemView;

@RunWith(RobolectricTestRunner.class)
public class SubgroupAllListAdapterTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private static SubgroupItemInfo group(String id, String name) {
        // The second field is "subchat:" + id, the value findItem searches; the name may be null.
        return new SubgroupItemInfo(id, "subchat:" + id, name, 0, false, false, "", 0);
    }

    private static List<String> names(SubgroupAllListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) names.add(((SubgroupItemInfo) adapter.getItem(i)).getName());
        return names;
    }

    @Test
    public void listRules() {
        SubgroupAllListAdapter adapter = new SubgroupAllListAdapter(context);
        adapter.addItem(group("g1", "Design"));
        adapter.addItem(group("g2", null));
        adapter.addItem(group("g3", "Backend"));
        adapter.initEveryoneGroup("");
        // Two calls leave one Everyone row at index 0, holding the later session id.
        adapter.initEveryoneGroup("main1");
        assertEquals(Arrays.asList("Everyone", "Design", null, "Backend"), names(adapter));
        assertEquals("main1", ((SubgroupItemInfo) adapter.getItem(0)).getSessionId());
        assertEquals(3, adapter.findItem("subchat:g3"));
        // A null key finds nothing.
        assertEquals(-1, adapter.findItem(null));
        assertNull(adapter.getItem(4));
        // Row ids are the name's hashCode; a null name gives -1.
        assertEquals(-1, adapter.getItemId(2));
        assertEquals("Design".hashCode(), adapter.getItemId(1));

        adapter.sort();
        // Sorting orders rows by name, with Everyone placed among the others and the null name
        // last.
        assertEquals(Arrays.asList("Backend", "Design", "Everyone", null), names(adapter));
        // Replaces the g1 entry, matched by id, with its new name.
        adapter.updateItem(group("g1", "Design team"));
        // Names are lower-cased for the match, so "de" finds "Design team" and nothing else.
        adapter.filter("de");
        assertEquals(Arrays.asList("Design team"), names(adapter));
        adapter.filter("De"); // the letters are not lower-cased
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void rowsShowUnreadAndReportTaps() {
        List<String> taps = new ArrayList<>();
        SubgroupAllListAdapter adapter = new SubgroupAllListAdapter(context);
        adapter.setUICallBack(new SubgroupClickCallback() {
            @Override public void onClickSubgroup(String groupId, boolean isEveryone, boolean fromPT) { taps.add(groupId); }
            @Override public void onLongClickSubgroup(String groupId) { }
        });
        SubgroupItemInfo item = group("g1", "Design");
        // 150 is past the badge's limit, so the badge shows 99+ while the content description
        // keeps the real count.
        item.setUnreadCount(150);
        adapter.addItem(item);
        MeetingSubgroupAllListItemView row = (MeetingSubgroupAllListItemView) adapter.getView(0, null, new FrameLayout(context));
        TextView badge = row.findViewById(R.id.unreadMsgCount);
        assertEquals("99+", badge.getText().toString());
        assertEquals("Design, 150 unread messages", row.findViewById(R.id.txtGroupName).getContentDescription());
        // A position past the single item gives no view.
        assertNull(adapter.getView(1, null, null));

        // A tap reports the group id, sets its unread count to zero and hides the badge.
        row.performClick();
        assertEquals(Arrays.asList("g1"), taps);
        assertEquals(0, item.getUnreadCount());
        assertEquals(View.GONE, badge.getVisibility());
        item.setUnreadCount(99);
        // Exactly 99 is shown as is; the tapped row is passed back in as the convert view.
        assertEquals("99", ((TextView) ((MeetingSubgroupAllListItemView) adapter.getView(0, row, null)).findViewById(R.id.unreadMsgCount)).getText().toString());
    }
}
