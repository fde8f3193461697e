/* Stand-in (phone engine): line-manager events. */
package com.belrozo.videobox.sip.server;

import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.List;

public interface ISIPLineMgrEventSinkUI {
    class SimpleListener {
        public void onQueryConferenceMemberList(List<PhoneProtos.PBXQueryConferenceMemberListResultProto> list) { }
    }
}
