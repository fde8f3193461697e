package quavadex.ProgramFiles;

import android.view.View;

/**
 * Y_WebView in landscape (y_webviewlandscap, orientation set in the manifest), opened for test
 * solutions whose setting asks for it. The page, back and menu behave as in Y_WebView; only the
 * layout differs, which has no member-info bar.
 */
public class Y_WebViewLandScap extends Y_WebView {

    /** Y_WebView's onCreate sets its own layout; this screen shows the landscape one instead. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.y_webviewlandscap);
    }

    /** Y_WebView shows or hides the member-info bar; with no bar here, that goes to a detached view. */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        return id == R.id.MemberInfo ? (T) new View(this) : super.findViewById(id);
    }
}
