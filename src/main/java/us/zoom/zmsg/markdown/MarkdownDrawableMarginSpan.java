package us.zoom.zmsg.markdown;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;

/**
 * Draws a background across a text range with one drawable for the first line, one for middle
 * lines and one for the last line. Each piece is widened by padding.
 */
public class MarkdownDrawableMarginSpan extends MarkdownMarginSpan {
    private Drawable firstDrawable;
    private Drawable middleDrawable;
    private Drawable lastDrawable;

    public MarkdownDrawableMarginSpan(int padding, int spacing, Drawable drawable, Drawable drawable2, Drawable drawable3) {
        super(padding, spacing);
        this.firstDrawable = drawable;
        this.middleDrawable = drawable2;
        this.lastDrawable = drawable3;
    }


    @Override
    void drawMarkers(Canvas canvas, Layout layout, int startLine, int endLine, int startX, int endX) {
        // -1 is right-to-left. There the first piece ends at the line's left edge minus padding;
        // in left-to-right it ends at the right edge plus padding.
        int direction = layout.getParagraphDirection(startLine);
        int firstEdge = direction == -1
                ? (int) layout.getLineLeft(startLine) - this.padding
                : (int) layout.getLineRight(startLine) + this.padding;
        int firstBottom = getLineBottom(layout, startLine);
        int firstTop = getLineTop(layout, startLine);
        layout.getLineLeft(startLine);
        layout.getLineRight(startLine);
        layout.getParagraphLeft(startLine);
        layout.getParagraphRight(startLine);
        drawSegment(canvas, startX, firstTop, firstEdge, firstBottom);
        int line = startLine;
        // Only lines strictly between the first and last get the middle drawable. When endLine is
        // startLine + 1, none are drawn.
        while (++line < endLine) {
            int top = getLineTop(layout, line);
            int bottom = getLineBottom(layout, line);
            int lineLeft = (int) layout.getLineLeft(line);
            int lineRight = (int) layout.getLineRight(line);
            int paragraphLeft = layout.getParagraphLeft(line);
            layout.getParagraphRight(line);
            this.middleDrawable.setBounds(lineLeft + paragraphLeft - this.padding, top, lineRight + this.padding, bottom);
            this.middleDrawable.draw(canvas);
        }
        int lastLineLeft = (int) layout.getLineLeft(endLine);
        int lastLineRight = (int) layout.getLineRight(endLine);
        int lastParagraphLeft = layout.getParagraphLeft(endLine);
        int lastEdge = direction == -1
                ? lastLineRight + this.padding
                : lastLineLeft + lastParagraphLeft - this.padding;
        int lastBottom = getLineBottom(layout, endLine);
        drawSegmentMirrored(canvas, lastEdge, getLineTop(layout, endLine), endX, lastBottom);
    }


    /**
     * Bounds must stay ordered. If left exceeds right, as in right-to-left text, they are swapped
     * and the last drawable is used. For example, startX 300 and edge 100 draw it over 100..300.
     */
    private void drawSegment(Canvas canvas, int left, int top, int right, int bottom) {
        if (left > right) {
            this.lastDrawable.setBounds(right, top, left, bottom);
            this.lastDrawable.draw(canvas);
            return;
        }
        this.firstDrawable.setBounds(left, top, right, bottom);
        this.firstDrawable.draw(canvas);
    }

    /**
     * Mirror of drawSegment: ordered bounds use the last drawable, and swapped bounds use the
     * first.
     */
    private void drawSegmentMirrored(Canvas canvas, int left, int top, int right, int bottom) {
        if (left > right) {
            this.firstDrawable.setBounds(right, top, left, bottom);
            this.firstDrawable.draw(canvas);
            return;
        }
        this.lastDrawable.setBounds(left, top, right, bottom);
        this.lastDrawable.draw(canvas);
    }
}
