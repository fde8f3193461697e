/*
 * Holds a status flag, a message and a list of OMRSheetResponse entries.
 */
package quavadex.ProgramFiles.OMR;

import java.util.List;

public class OMRApiResult
{
    public boolean status;
    public String message;
    public List<OMRSheetResponse> data;
}
