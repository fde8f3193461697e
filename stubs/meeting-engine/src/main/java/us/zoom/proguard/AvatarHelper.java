/* Stand-in (chat UI): where a session's avatar image is cached. */
package us.zoom.proguard;

import java.io.File;

public class AvatarHelper {
    public static String getAvatarPath(String sessionId) {
        return new File(new File(AppContextHolder.getAppContext().getCacheDir(), "avatars"), sessionId + ".png").getPath();
    }
}
