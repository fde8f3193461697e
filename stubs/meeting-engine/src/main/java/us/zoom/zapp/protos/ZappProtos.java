/*
 * Stand-in (engine messages): the zapp messages the JNI bridge serialises. Each message is its fields
 * in order, written with DataOutputStream (a string, int, boolean or string map per field).
 */
package us.zoom.zapp.protos;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import us.google.protobuf.InvalidProtocolBufferException;

public final class ZappProtos {
    private ZappProtos() { }

    /** Fields of a message, in the order they are written. */
    abstract static class Message {
        abstract void writeTo(DataOutputStream out) throws IOException;

        public byte[] toByteArray() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (DataOutputStream out = new DataOutputStream(bytes)) {
                writeTo(out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteArray();
        }
    }

    public static final class ZappOpenAppParam extends Message {
        private final Builder b;

        private ZappOpenAppParam(Builder b) { this.b = b; }

        @Override
        void writeTo(DataOutputStream out) throws IOException {
            out.writeUTF(b.appId);
            out.writeInt(b.action);
            out.writeInt(b.runningEnv);
            out.writeBoolean(b.allowAllWhiteDomains);
            out.writeUTF(b.invitationUuid);
            out.writeInt(b.openPurpose);
            out.writeBoolean(b.isTransferredApp);
            out.writeUTF(b.targetUrl);
            out.writeBoolean(b.needNavigate);
            out.writeInt(b.type);
            out.writeInt(b.navigationCheckType);
            out.writeInt(b.exTraParas.size());
            for (Map.Entry<String, String> e : b.exTraParas.entrySet()) {
                out.writeUTF(e.getKey());
                out.writeUTF(e.getValue());
            }
        }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private String appId = "";
            private int action;
            private int runningEnv;
            private boolean allowAllWhiteDomains;
            private String invitationUuid = "";
            private int openPurpose;
            private boolean isTransferredApp;
            private String targetUrl = "";
            private boolean needNavigate;
            private int type;
            private int navigationCheckType;
            private final Map<String, String> exTraParas = new LinkedHashMap<>();

            /**
             * Each string setter in these builders stores null without a check, and the failure
             * only comes later, as a NullPointerException from writeUTF when toByteArray runs;
             * protobuf-generated builders throw at the setter instead.
             */
            public Builder setAppId(String v) { appId = v; return this; }
            public Builder setAction(int v) { action = v; return this; }
            public Builder setRunningEnv(int v) { runningEnv = v; return this; }
            public Builder setAllowAllWhiteDomains(boolean v) { allowAllWhiteDomains = v; return this; }
            public Builder setInvitationUUID(String v) { invitationUuid = v; return this; }
            public Builder setOpenPurpose(int v) { openPurpose = v; return this; }
            public Builder setIsTransferredApp(boolean v) { isTransferredApp = v; return this; }
            public Builder setTargetUrl(String v) { targetUrl = v; return this; }
            public Builder setNeedNavigate(boolean v) { needNavigate = v; return this; }
            public Builder setType(int v) { type = v; return this; }
            public Builder setNavigationCheckType(int v) { navigationCheckType = v; return this; }
            public Builder putAllExTraParas(Map<String, String> v) { exTraParas.putAll(v); return this; }

            public ZappOpenAppParam build() { return new ZappOpenAppParam(this); }
        }
    }

    public static final class OpenLauncherExtraPara extends Message {
        private final String appId;
        private final String channelId;
        private final String inClientOauthUrl;

        private OpenLauncherExtraPara(Builder b) {
            appId = b.appId;
            channelId = b.channelId;
            inClientOauthUrl = b.inClientOauthUrl;
        }

        @Override
        void writeTo(DataOutputStream out) throws IOException {
            out.writeUTF(appId);
            out.writeUTF(channelId);
            out.writeUTF(inClientOauthUrl);
        }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private String appId = "";
            private String channelId = "";
            private String inClientOauthUrl = "";

            public Builder setAppId(String v) { appId = v; return this; }
            public Builder setChannelId(String v) { channelId = v; return this; }
            public Builder setInClientOauthUrl(String v) { inClientOauthUrl = v; return this; }

            public OpenLauncherExtraPara build() { return new OpenLauncherExtraPara(this); }
        }
    }

    public static final class ZappOpenLauncherParam extends Message {
        private final int runningEnv;
        private final int purpose;
        private final boolean needNavigate;
        private final OpenLauncherExtraPara extraParas;

        private ZappOpenLauncherParam(Builder b) {
            runningEnv = b.runningEnv;
            purpose = b.purpose;
            needNavigate = b.needNavigate;
            extraParas = b.extraParas;
        }

        @Override
        void writeTo(DataOutputStream out) throws IOException {
            out.writeInt(runningEnv);
            out.writeInt(purpose);
            out.writeBoolean(needNavigate);
            (extraParas == null ? OpenLauncherExtraPara.newBuilder().build() : extraParas).writeTo(out);
        }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private int runningEnv;
            private int purpose;
            private boolean needNavigate;
            private OpenLauncherExtraPara extraParas;

            public Builder setRunningEnv(int v) { runningEnv = v; return this; }
            public Builder setPurpose(int v) { purpose = v; return this; }
            public Builder setNeedNavigate(boolean v) { needNavigate = v; return this; }
            public Builder setExtraParas(OpenLauncherExtraPara v) { extraParas = v; return this; }

            public ZappOpenLauncherParam build() { return new ZappOpenLauncherParam(this); }
        }
    }

    /** An app of the lab list: its id and name. */
    public static final class ZoomLabAppInfo extends Message {
        private final String appId;
        private final String appName;

        private ZoomLabAppInfo(Builder b) {
            appId = b.appId;
            appName = b.appName;
        }

        public String getAppId() { return appId; }
        public String getAppName() { return appName; }

        @Override
        void writeTo(DataOutputStream out) throws IOException {
            out.writeUTF(appId);
            out.writeUTF(appName);
        }

        public static ZoomLabAppInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
                // An empty byte array fails here, because readUTF hits the end of the stream and
                // the EOFException turns into InvalidProtocolBufferException; a protobuf-generated
                // parseFrom returns a message with default field values for empty input.
                ZoomLabAppInfo info = newBuilder().setAppId(in.readUTF()).setAppName(in.readUTF()).build();
                if (in.available() > 0) throw new InvalidProtocolBufferException("trailing bytes");
                return info;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(String.valueOf(e.getMessage()));
            }
        }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private String appId = "";
            private String appName = "";

            public Builder setAppId(String v) { appId = v; return this; }
            public Builder setAppName(String v) { appName = v; return this; }

            public ZoomLabAppInfo build() { return new ZoomLabAppInfo(this); }
        }
    }
}
