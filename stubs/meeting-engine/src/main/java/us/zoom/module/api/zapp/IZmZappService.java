/* Stand-in (engine): the zapp module's login hooks. */
package us.zoom.module.api.zapp;

public interface IZmZappService {
    void onLoginSuccess();
    void onLogout();
}
