/* Stand-in (web-view bridge): the errors a unite logic reports as a toast. */
package us.zoom.unite.logic;

public enum ToastType {
    CREATE_WEBVIEW_ERROR
}
