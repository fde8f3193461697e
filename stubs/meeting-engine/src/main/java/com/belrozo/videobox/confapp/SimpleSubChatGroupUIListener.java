/* Stand-in (engine): a subgroup chat listener that ignores every event. */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confapp.subchat.IZmSubchatUIListener;
import java.util.List;

public class SimpleSubChatGroupUIListener implements IZmSubchatUIListener {
    @Override public void OnSubChatGroupCreated(ConfAppProtos.SubChatGroupList list) { }
    @Override public void OnSubChatGroupRemoved(List<String> groupIds) { }
    @Override public void onSubChatEnableStatusChanged(boolean isPreassign) { }
    @Override public void onAllowSubChatStatusChanged(boolean isAllow) { }
}
