/* Stand-in (web-view bridge): the answer to a JS request. */
package us.zoom.proguard;

public class JsResponse {
    private final int handleInt;

    private JsResponse(int handleInt) { this.handleInt = handleInt; }

    public static class Builder {
        private int handleInt;

        public Builder setHandleInt(int value) { handleInt = value; return this; }

        public JsResponse build() { return new JsResponse(handleInt); }
    }
}
