/* Stand-in (engine): a scheduled meeting. Repeat types: 0 none, 1 daily, 2 weekly, 3 monthly, 4 yearly. */
package com.belrozo.videobox.view;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import java.io.Serializable;
import us.zoom.libtools.utils.ZmMimeTypeUtils;

public class ScheduledMeetingItem implements Serializable {
    private final String id;
    private final long meetingNo;
    private final String topic;
    private final String joinMeetingUrl;
    private final int repeatType;
    private final boolean recurring;
    private final int extendMeetingType;
    private String invitationEmailContentWithTime;

    public ScheduledMeetingItem(String id, long meetingNo, String topic, String joinMeetingUrl, int repeatType,
                                boolean recurring, int extendMeetingType) {
        this.id = id;
        this.meetingNo = meetingNo;
        this.topic = topic;
        this.joinMeetingUrl = joinMeetingUrl;
        this.repeatType = repeatType;
        this.recurring = recurring;
        this.extendMeetingType = extendMeetingType;
    }

    public String getId() { return id; }
    public long getMeetingNo() { return meetingNo; }
    public String getTopic() { return topic; }
    public String getJoinMeetingUrl() { return joinMeetingUrl; }
    public int getRepeatType() { return repeatType; }
    public boolean isRecurring() { return recurring; }
    public int getExtendMeetingType() { return extendMeetingType; }
    public void setInvitationEmailContentWithTime(String content) { invitationEmailContentWithTime = content; }

    public MeetingInfoProtos.MeetingInfoProto toMeetingInfo() { return new MeetingInfoProtos.MeetingInfoProto(meetingNo, topic, joinMeetingUrl); }

    public static ZmMimeTypeUtils.EventRepeatType zoomRepeatTypeToNativeRepeatType(int repeatType) {
        ZmMimeTypeUtils.EventRepeatType[] types = ZmMimeTypeUtils.EventRepeatType.values();
        return repeatType > 0 && repeatType < types.length ? types[repeatType] : ZmMimeTypeUtils.EventRepeatType.NONE;
    }
}
