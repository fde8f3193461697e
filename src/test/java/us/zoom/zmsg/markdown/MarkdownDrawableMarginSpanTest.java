/*
 * Tests drawMarkers on a margin span built from three recording drawables. Given a first and last
 * line and a start and end x, the span draws rectangles spanning each line's height. Their
 * horizontal edges come from the line's text edge padded by PAD, and which drawable draws them
 * depends on the line's place in the range and on text direction.
 */
package us.zoom.zmsg.markdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarkdownDrawableMarginSpanTest {
    private static final int PAD = 4;

    /** Records the bounds it is drawn with. */
    static class Recorder extends ColorDrawable {
        /**
         * Bounds of each draw call, in call order.
         */
        final List<Rect> drawn = new ArrayList<>();

        @Override
        public void draw(Canvas canvas) { drawn.add(copyBounds()); }
    }

    private final Recorder first = new Recorder();
    private final Recorder middle = new Recorder();
    private final Recorder last = new Recorder();
    private final MarkdownDrawableMarginSpan span = new MarkdownDrawableMarginSpan(PAD, 0, first, middle, last);

    private static Layout layout(String text, boolean rtl) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), new TextPaint(), 200)
                .setTextDirection(rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).build();
    }

    private static Rect line(Layout l, int line, int left, int right) {
        return new Rect(left, l.getLineTop(line), right, l.getLineBottom(line));
    }

    private static int lineStart(Layout l, int line) { return (int) l.getLineLeft(line) + l.getParagraphLeft(line) - PAD; }

    @Test
    public void leftToRightFirstMiddleAndLastLines() {
        Layout l = layout("first\nsecond\nthird\nfourth", false);
        assertEquals(4, l.getLineCount());
        span.drawMarkers(new Canvas(), l, 0, 3, 0, 50);
        assertEquals(Collections.singletonList(line(l, 0, 0, (int) l.getLineRight(0) + PAD)), first.drawn);
        assertEquals(Arrays.asList(line(l, 1, lineStart(l, 1), (int) l.getLineRight(1) + PAD),
                line(l, 2, lineStart(l, 2), (int) l.getLineRight(2) + PAD)), middle.drawn);
        assertEquals(Collections.singletonList(line(l, 3, lineStart(l, 3), 50)), last.drawn);
    }

    @Test
    public void oneLineDrawsBothEndsAndSwapsReversedBounds() {
        Layout l = layout("only", false);
        int edge = (int) l.getLineRight(0) + PAD;
        assertTrue(500 > edge);
        // A single line gets both rectangles, both from the last drawable. The first pairs start x
        // 500 with the padded right edge, ordered so left is smaller; the second runs from
        // lineStart to the end x.
        span.drawMarkers(new Canvas(), l, 0, 0, 500, lineStart(l, 0) + 1);
        assertEquals(Arrays.asList(line(l, 0, edge, 500), line(l, 0, lineStart(l, 0), lineStart(l, 0) + 1)), last.drawn);
        assertTrue(first.drawn.isEmpty() && middle.drawn.isEmpty());
    }

    @Test
    public void rightToLeftEdgesAreMirrored() {
        // Two lines of right-to-left text.
        Layout l = layout("\u05d0\u05d1\u05d2\n\u05d3\u05d4\u05d5", true);
        assertEquals(-1, l.getParagraphDirection(0));
        int firstEdge = (int) l.getLineLeft(0) - PAD;
        int lastEdge = (int) l.getLineRight(1) + PAD;
        span.drawMarkers(new Canvas(), l, 0, 1, 0, 100);
        assertTrue(0 <= firstEdge && lastEdge > 100);
        // The edges are mirrored: the first line spans 0 to its left edge minus PAD, the last line
        // spans 100 to its right edge plus PAD, and both use the first drawable.
        assertEquals(Arrays.asList(line(l, 0, 0, firstEdge), line(l, 1, 100, lastEdge)), first.drawn);
        assertTrue(last.drawn.isEmpty());
    }
}
