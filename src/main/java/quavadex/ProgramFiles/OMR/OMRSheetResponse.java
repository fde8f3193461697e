package quavadex.ProgramFiles.OMR;

import java.util.Date;
import java.util.List;

/// Result from the OMR Sheet Read
public class OMRSheetResponse
{
    public long TESTID;

    public long SRID;

    public int SheetId; /// taken Sheet ID

    public String FRMID;

    public String FILEID;

    public String ImageFileName;

    /**
     * Error details are split across four strings; nothing here requires them to be set together.
     */
    public String ErrorPrefix;

    public String ErrorCode;

    public String ErrorName;

    public String ErrorMessage;

    public String ReadMessage;

    public Date ReadStartTime;

    public Date ReadEndTime;

    /// Marks Values on the Sheet
    public List<OMRSheetValue> ReadValues;

}
