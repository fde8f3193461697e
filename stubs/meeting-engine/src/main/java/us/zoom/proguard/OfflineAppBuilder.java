/* Stand-in (web-view bridge): an offline app unpacked under the app's files; load() finds its index page. */
package us.zoom.proguard;

import android.content.Context;
import java.io.File;

public class OfflineAppBuilder {
    private final String filePath;
    private final String indexFile;
    private File rootDir;

    public OfflineAppBuilder(String filePath, String indexFile) {
        this.filePath = filePath;
        this.indexFile = indexFile;
    }

    public OfflineAppBuilder setReplaceOld(boolean replaceOld) { return this; }
    public OfflineAppBuilder setZip(boolean zip) { return this; }
    public OfflineAppBuilder setLocalDomain(String domain) { return this; }
    public OfflineAppBuilder setHomePath(String homePath) { return this; }

    public OfflineAppBuilder setRootDir(Context context, String dirName) {
        rootDir = new File(context.getFilesDir(), dirName);
        return this;
    }

    public OfflineApp build() { return new OfflineApp(); }

    public class OfflineApp {
        public OfflineResource load(Context context, String path) {
            File index = new File(new File(rootDir, filePath), indexFile);
            return index.isFile() ? new OfflineResource(index) : null;
        }
    }
}
