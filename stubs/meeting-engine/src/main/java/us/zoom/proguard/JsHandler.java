/* Stand-in (web-view bridge): answers JS requests from a page. */
package us.zoom.proguard;

import us.zoom.hybrid.safeweb.data.ZmJsRequest;

public interface JsHandler {
    JsResponse handleJsRequest(ZmJsRequest request);
}
