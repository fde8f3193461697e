/* Stand-in (phone engine): the participants of a conference call. */
package com.belrozo.videobox.sip.server.conference;

import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.List;

public class ConferenceNode {
    private final List<PhoneProtos.ConferenceParticipantProto> participants;

    public ConferenceNode(List<PhoneProtos.ConferenceParticipantProto> participants) { this.participants = participants; }

    public List<PhoneProtos.ConferenceParticipantProto> getParticipantList() { return participants; }
}
