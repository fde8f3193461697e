/* Stand-in (engine): subgroup chat events of the conference. */
package com.belrozo.videobox.confapp.subchat;

import com.belrozo.videobox.confapp.ConfAppProtos;
import java.util.List;

public interface IZmSubchatUIListener {
    void OnSubChatGroupCreated(ConfAppProtos.SubChatGroupList list);
    void OnSubChatGroupRemoved(List<String> groupIds);
    void onSubChatEnableStatusChanged(boolean isPreassign);
    void onAllowSubChatStatusChanged(boolean isAllow);
}
