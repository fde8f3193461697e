/* Stand-in (shared UI): makes every web address in a text a link in the given colour. */
package us.zoom.proguard;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import java.util.regex.Matcher;

public class TextLinkHelper {
    public interface LinkClickListener {
        void onLinkClick(View view, String url, String linkText);
    }

    public static SpannableStringBuilder createLinkText(Context context, String text, LinkClickListener listener,
                                                        int colorRes, boolean underline) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        final int color = context.getColor(colorRes);
        Matcher m = Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            final String url = m.group();
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) { listener.onLinkClick(widget, url, url); }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(underline);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }
}
