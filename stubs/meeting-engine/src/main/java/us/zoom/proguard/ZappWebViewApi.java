/* Stand-in (native zApp library): the native side's questions about the system WebView. */
package us.zoom.proguard;

public interface ZappWebViewApi {
    String GetWebviewVersionInUse();
    String GetOriginalUserAgent(String webviewGuid);
}
