/*
 * Holds one block's string id, name and value plus integer BlockHor, BlockVer, BlockType and
 * BlockShape.
 */
package quavadex.ProgramFiles.OMR;

public class OMRSheetValue
{
    public String BlockId;
    public String BlockName;
    public int BlockHor;
    public int BlockVer;
    public int BlockType;
    public int BlockShape;
    public String BlockValue;
}
