/* Stand-in (sign-in service): the signed-in client's login app. */
package us.zoom.module.api.sign;

import us.zoom.proguard.LoginApp;

public interface IZmSignService {
    LoginApp getLoginApp();
}
