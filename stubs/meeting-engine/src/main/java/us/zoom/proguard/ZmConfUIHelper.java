/* Stand-in (engine): which handlers get which conference UI commands, per fragment and session. */
package us.zoom.proguard;

import androidx.fragment.app.Fragment;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ZmConfUIHelper {
    private static final Map<WeakRefHandler<?>, HashSet<ZmConfUICmdType>> HANDLERS = new HashMap<>();

    public static void register(Fragment fragment, ZmUISessionType session, WeakRefHandler<?> handler, HashSet<ZmConfUICmdType> types) {
        HANDLERS.put(handler, new HashSet<>(types));
    }

    public static void unregister(Fragment fragment, ZmUISessionType session, WeakRefHandler<?> handler,
                                  HashSet<ZmConfUICmdType> types, boolean all) {
        HashSet<ZmConfUICmdType> registered = HANDLERS.get(handler);
        if (registered == null) return;
        registered.removeAll(types);
        if (all || registered.isEmpty()) HANDLERS.remove(handler);
    }
}
