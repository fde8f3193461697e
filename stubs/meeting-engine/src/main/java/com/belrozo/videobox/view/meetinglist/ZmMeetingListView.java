/* Stand-in (meeting UI): the list of scheduled meetings. */
package com.belrozo.videobox.view.meetinglist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import androidx.fragment.app.FragmentManager;

public class ZmMeetingListView extends ListView {
    private FragmentManager parentFragmentMgr;

    public ZmMeetingListView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setParentFragmentMgr(FragmentManager fm) { parentFragmentMgr = fm; }
}
