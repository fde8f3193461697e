/* Stand-in (shared helper): draws a layout into a bitmap, once or at an interval, and hands each shot on. */
package us.zoom.libtools.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import us.zoom.proguard.ScreenShotConfig;

public class ScreenShotInst {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ZmShotLayout layout;
    private ScreenShotConfig.Options options = new ScreenShotConfig.Options();
    private Runnable loop;

    public interface Callback {
        void onShot(Shot shot);
    }

    /** One captured frame; its bitmap is recycled on release unless marked in use. */
    public static class Shot {
        private final Bitmap bitmap;
        private boolean inUse;

        Shot(Bitmap bitmap) { this.bitmap = bitmap; }

        public Bitmap getBitmap() { return bitmap; }
        public void markInUse(boolean inUse) { this.inUse = inUse; }
        public void release() { if (!inUse && bitmap != null) bitmap.recycle(); }
    }

    public ScreenShotInst(ZmShotLayout layout) { this.layout = layout; }

    public void setOptions(ScreenShotConfig.Options options) { this.options = options; }

    public void attach(Context context, ZmShotLayout layout) { this.layout = layout; }

    public void start(Callback callback, ShotType type, boolean immediately) {
        stop(false);
        loop = () -> {
            Bitmap bitmap = null;
            if (layout.getWidth() > 0 && layout.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
                layout.draw(new Canvas(bitmap));
            }
            callback.onShot(new Shot(bitmap));
            if (type == ShotType.LOOP && loop != null) handler.postDelayed(loop, options.getIntervalMs());
        };
        handler.postDelayed(loop, immediately ? 0 : options.getIntervalMs());
    }

    public void stop(boolean clear) {
        if (loop != null) handler.removeCallbacks(loop);
        loop = null;
    }

    public void release(boolean clear) {
        stop(clear);
        layout.setShotInst(null);
    }
}
