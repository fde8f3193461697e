/*
 * Fills in the defaults that UniteBaseLogic leaves open for toasts, permissions and screenshots.
 * It shows a long unknown-error toast when web view creation fails, uses the default permission
 * provider and supplies no screenshot helper.
 */
package us.zoom.unite.logic;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.proguard.IUniteHost;
import us.zoom.proguard.IUnitePermission;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.UnitePermissionProvider;
import us.zoom.proguard.WebViewWrapper;
import us.zoom.videomeetings.R;

/**
 * Unite logic with the default toast, permission and screenshot behaviour.
 *
 * @param <F> Fragment class for this logic
 */
public abstract class UniteDefaultLogic<F extends Fragment> extends UniteBaseLogic<F> {
    public UniteDefaultLogic(@NonNull F fragment, @NonNull IUniteHost host) {
        super(fragment, host);
    }

    public UniteDefaultLogic(@NonNull F fragment, @NonNull IUniteHost host,
                             @NonNull WebViewWrapper webViewManager) {
        super(fragment, host, webViewManager);
    }

    @Override
    public void showToast(ToastType id) {
        // Every other toast type is ignored.
        if (id == ToastType.CREATE_WEBVIEW_ERROR) {
            ToastUtils.show(R.string.zm_alert_unknown_error, Toast.LENGTH_LONG);
        }
    }

    @Override
    public IUnitePermission getPermission() {
        return UnitePermissionProvider.getDefault();
    }

    @Override
    @Nullable
    public ScreenShotHelper createScreenShotHelper() {
        return null;
    }
}
