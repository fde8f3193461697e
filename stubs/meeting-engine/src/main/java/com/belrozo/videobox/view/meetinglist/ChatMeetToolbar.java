/* Stand-in (meeting UI): the meetings toolbar; its buttons are its children. */
package com.belrozo.videobox.view.meetinglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;

public class ChatMeetToolbar extends LinearLayout {
    private Fragment parentFragment;

    public ChatMeetToolbar(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setParentFragment(Fragment fragment) { parentFragment = fragment; }

    public int getVisibilityBtnCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i).getVisibility() == View.VISIBLE) count++;
        return count;
    }
}
