/* Stand-in (web-view bridge): a message posted to a page's JS. */
package us.zoom.proguard;

public class JsMessage {
    private final String content;

    private JsMessage(String content) { this.content = content; }

    public String getContent() { return content; }

    public static class Builder {
        private String content = "";

        public Builder setContent(String content) { this.content = content; return this; }

        public JsMessage build() { return new JsMessage(content); }
    }
}
