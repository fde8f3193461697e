/*
 * Stand-in (chat UI): a markdown span drawn beside its text. When the layout draws the span's first
 * line, drawMarkers gets the span's first and last lines and the x of its start and end.
 */
package us.zoom.zmsg.markdown;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public abstract class MarkdownMarginSpan implements LeadingMarginSpan {
    protected final int padding;
    protected final int spacing;

    public MarkdownMarginSpan(int padding, int spacing) {
        this.padding = padding;
        this.spacing = spacing;
    }

    abstract void drawMarkers(Canvas canvas, Layout layout, int startLine, int endLine, int startX, int endX);

    int getLineTop(Layout layout, int line) { return layout.getLineTop(line); }

    int getLineBottom(Layout layout, int line) { return layout.getLineBottom(line); }

    @Override
    public int getLeadingMargin(boolean first) { return spacing; }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        if (layout == null || !(text instanceof Spanned)) return;
        Spanned spanned = (Spanned) text;
        int spanStart = spanned.getSpanStart(this);
        int spanEnd = spanned.getSpanEnd(this);
        if (start > spanStart || spanStart >= end) return;
        int startLine = layout.getLineForOffset(spanStart);
        int endLine = layout.getLineForOffset(spanEnd);
        drawMarkers(c, layout, startLine, endLine, (int) layout.getPrimaryHorizontal(spanStart),
                (int) layout.getPrimaryHorizontal(spanEnd));
    }
}
