package quavadex.ProgramFiles.OMR;

public class OMRScanImage
{
    /**
     * Image content held as a string; the mime field below names its format.
     */
    public String data;

    /// e.g.: "image/jpeg" , "image/png"
    public String mime;
}
