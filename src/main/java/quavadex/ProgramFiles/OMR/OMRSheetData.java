/*
 * Pairs three integer ids with a list of OMRSheet images.
 */
package quavadex.ProgramFiles.OMR;

import java.util.List;

public class OMRSheetData
{
    public int ClientId;
    public int LockId;
    public int SheetId;
    public List<OMRSheet> SheetImages;
}
