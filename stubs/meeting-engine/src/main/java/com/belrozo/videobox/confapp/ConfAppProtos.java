/* Stand-in (engine messages): the conference's subgroup chat messages. */
package com.belrozo.videobox.confapp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfAppProtos {
    private ConfAppProtos() { }

    public static final class SubChatGroupList {
        private final List<CmmSubChatGroupInfo> groups;

        public SubChatGroupList(List<CmmSubChatGroupInfo> groups) { this.groups = Collections.unmodifiableList(new ArrayList<>(groups)); }

        public List<CmmSubChatGroupInfo> getGroupsList() { return groups; }
    }

    public static final class CmmSubChatGroupInfo {
        private final String groupId;
        private final long createrJoinIndex;
        private final String groupName;
        private final int groupType;

        public CmmSubChatGroupInfo(String groupId, long createrJoinIndex, String groupName, int groupType) {
            this.groupId = groupId;
            this.createrJoinIndex = createrJoinIndex;
            this.groupName = groupName;
            this.groupType = groupType;
        }

        public String getGroupId() { return groupId; }
        public long getCreaterJoinIndex() { return createrJoinIndex; }
        public String getGroupName() { return groupName; }
        public int getGroupType() { return groupType; }
    }
}
