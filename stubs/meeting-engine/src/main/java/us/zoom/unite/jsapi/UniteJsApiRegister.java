/* Stand-in (web-view bridge): names of the JS API events. */
package us.zoom.unite.jsapi;

public class UniteJsApiRegister {
    public static final String CLOSE_WEBVIEW = "closeWebview";
}
