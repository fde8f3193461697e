/* Stand-in (engine): the messenger; knows the local files of downloaded avatars. */
package us.zoom.zmsg.ptapp.trigger;

import java.util.HashMap;
import java.util.Map;

public class ZoomMessenger {
    private final Map<String, String> avatarPaths = new HashMap<>();

    public String getGenConfParticipantAvatarPathByUrl(String url, long snsType) { return avatarPaths.get(url); }
}
