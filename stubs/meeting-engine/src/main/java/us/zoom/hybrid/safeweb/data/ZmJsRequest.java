/* Stand-in (web-view bridge): a JS call from a page. */
package us.zoom.hybrid.safeweb.data;

public class ZmJsRequest {
    private final String functionName;
    private final String curUrl;
    private final String jsCallMsg;

    public ZmJsRequest(String functionName, String curUrl, String jsCallMsg) {
        this.functionName = functionName;
        this.curUrl = curUrl;
        this.jsCallMsg = jsCallMsg;
    }

    public String getFunctionName() { return functionName; }
    public String getCurUrl() { return curUrl; }
    public String getJsCallMsg() { return jsCallMsg; }
}
