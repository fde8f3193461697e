/*
 * Groups an image file name, an OMRScanImage and a list of OMRSheetReadSetting entries.
 */
package quavadex.ProgramFiles.OMR;

import java.util.List;

public class OMRSheet
{

    public String ImageFileName;
    public OMRScanImage OMRSheetImage;
    public List<OMRSheetReadSetting> SheetSettings;
}
