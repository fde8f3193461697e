/* Stand-in (engine messages): conference members of phone calls. */
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PhoneProtos {
    private PhoneProtos() { }

    public static final class ConferenceParticipantProto {
        private final String name;

        public ConferenceParticipantProto(String name) { this.name = name; }

        public String getName() { return name; }
    }

    public static final class ConferenceParticipantListProto {
        private final List<ConferenceParticipantProto> list;

        public ConferenceParticipantListProto(List<ConferenceParticipantProto> list) { this.list = Collections.unmodifiableList(new ArrayList<>(list)); }

        public int getPListCount() { return list.size(); }
        public List<ConferenceParticipantProto> getPListList() { return list; }
    }

    public static final class PBXQueryConferenceMemberListResultProto {
        private final String lineCallId;
        private final ConferenceParticipantListProto plist;

        public PBXQueryConferenceMemberListResultProto(String lineCallId, ConferenceParticipantListProto plist) {
            this.lineCallId = lineCallId;
            this.plist = plist;
        }

        public String getLineCallId() { return lineCallId; }
        public ConferenceParticipantListProto getPlist() { return plist; }
    }
}
