/* Stand-in (engine messages): a participant of a call action. */
package com.belrozo.videobox.ptapp;

public final class PTAppProtos {
    private PTAppProtos() { }

    public static final class callActionParticipant {
        private final String name;
        private final long snsType;
        private final String avatarUrl;

        public callActionParticipant(String name, long snsType, String avatarUrl) {
            this.name = name;
            this.snsType = snsType;
            this.avatarUrl = avatarUrl;
        }

        public String getName() { return name; }
        public long getSnsType() { return snsType; }
        public String getAvatarUrl() { return avatarUrl; }
    }
}
