/* Stand-in (engine): the conference's subgroup chats (none until a conference has them). */
package com.belrozo.videobox.confapp.subchat;

import com.belrozo.videobox.confapp.ConfAppProtos;
import java.util.ArrayList;

public class SubChatMgr {
    private static final SubChatMgr INSTANCE = new SubChatMgr();
    private ConfAppProtos.SubChatGroupList groups = new ConfAppProtos.SubChatGroupList(new ArrayList<>());

    public static SubChatMgr getInstance() { return INSTANCE; }

    public ConfAppProtos.SubChatGroupList getSubChatGroupList() { return groups; }
}
