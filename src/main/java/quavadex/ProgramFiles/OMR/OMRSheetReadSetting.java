package quavadex.ProgramFiles.OMR;

/// ---- Sub-Class within OMRSheet
public class OMRSheetReadSetting
{
    /**
     * Pairs an int id with a string value; no pairing rules are checked here.
     */
    public int id;
    public String value;
}
