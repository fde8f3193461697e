/* Stand-in (engine): a conference UI command: its type and data. */
package us.zoom.proguard;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

public class ConfUICommand<T> {
    private final Info info;
    private final T data;

    public ConfUICommand(ZmConfUICmdType type, T data) {
        this.info = new Info(type);
        this.data = data;
    }

    public Info getInfo() { return info; }
    public T getData() { return data; }

    public static class Info {
        private final ZmConfUICmdType type;

        Info(ZmConfUICmdType type) { this.type = type; }

        public ZmConfUICmdType getType() { return type; }
    }
}
