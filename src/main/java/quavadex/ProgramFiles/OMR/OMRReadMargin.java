/*
 * Holds four integer edge offsets: top, left, right and bottom.
 */
package quavadex.ProgramFiles.OMR;

public class OMRReadMargin
{
    public int top;
    public int left;
    public int right;
    public int bottom;
}
