/* Stand-in (native zApp library): the calls the native side makes into a zapp sink. */
package us.zoom.proguard;

public interface ZappCommonSinkApi {
    void OnCheckHasSound(String unifyWebViewId, boolean hasSound);
    String[] GetExtraRequestHeaderMap(String unifyWebviewId);
    void OnProductTokenExpired(int statusInt);
    boolean IsAllowNavigate(String unifyWebViewId, String url);
    void OnChatAppStatusChange(String appId, int statusCode);
    void onOpenApp(String unifyWebViewId, byte[] openAppResult);
}
