package quavadex.ProgramFiles;

import android.app.Activity;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Gives the player screens their system bars back when the YouTube player leaves full screen.
 * It is created as a field of the activity, before the activity has a window, so the window is
 * only read when a method runs.
 */
public class FullScreenHelper {
    private final Activity context;

    public FullScreenHelper(Activity context) {
        this.context = context;
    }

    /** Shows the status and navigation bars that full screen hid. */
    public void exitFullScreen() {
        View decorView = context.getWindow().getDecorView();
        WindowCompat.getInsetsController(context.getWindow(), decorView).show(WindowInsetsCompat.Type.systemBars());
    }
}
