/* Stand-in (web-view bridge): where a web page's downloads go. */
package us.zoom.proguard;

public interface IDownloadHelper {
    String getDefaultDownloadPath();
    String getTranslateFullPath(String fileName);
}
