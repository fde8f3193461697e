/* Stand-in (engine): the signed-in user's profile, or null. */
package us.zoom.proguard;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.ZmPTApp;

public class CurrentUserProfile {
    public static PTUserProfile get() { return ZmPTApp.getInstance().getUserApp().getCurrentUserProfile(); }
}
