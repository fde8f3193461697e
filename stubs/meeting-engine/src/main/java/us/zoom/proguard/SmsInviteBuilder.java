/* Stand-in (engine): fills "{name}" placeholders of an invitation template with the given values. */
package us.zoom.proguard;

import java.util.HashMap;
import java.util.Map;

public class SmsInviteBuilder {
    private final String template;

    public SmsInviteBuilder(String template) { this.template = template; }

    public String format(HashMap<String, String> values) {
        String text = template;
        for (Map.Entry<String, String> e : values.entrySet()) {
            text = text.replace("{" + e.getKey() + "}", StringUtils.safeString(e.getValue()));
        }
        return text;
    }
}
