/* Stand-in (engine messages): a meeting's details. */
package com.belrozo.videobox.ptapp;

public final class MeetingInfoProtos {
    private MeetingInfoProtos() { }

    public static final class MeetingInfoProto {
        private final long meetingNumber;
        private final String topic;
        private final String joinUrl;

        public MeetingInfoProto(long meetingNumber, String topic, String joinUrl) {
            this.meetingNumber = meetingNumber;
            this.topic = topic;
            this.joinUrl = joinUrl;
        }

        public String getTopic() { return topic; }
        public String getJoinUrl() { return joinUrl; }
    }
}
