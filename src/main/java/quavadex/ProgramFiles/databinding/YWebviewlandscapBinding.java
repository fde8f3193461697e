/*
 * Binds a web view layout that has the action-bar include, a pull-to-refresh container, a progress
 * bar and a WebView, but no member-info block. Inflation builds the tree and hands its root to
 * bind. bind resolves the four ids in order and throws naming the first absent one, so a returned
 * binding has every field set.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class YWebviewlandscapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the included action-bar view through LibActionbarlineBinding.bind. It is the only nested
   * binding here, unlike YWebviewBinding, which also holds MemberInfo.
   */
  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView yWebView;

  private YWebviewlandscapBinding(@NonNull RelativeLayout rootView,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout, @NonNull ProgressBar progressBar,
      @NonNull WebView yWebView) {
    this.rootView = rootView;
    this.actLine = actLine;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.progressBar = progressBar;
    this.yWebView = yWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YWebviewlandscapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YWebviewlandscapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.y_webviewlandscap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YWebviewlandscapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // actLine is checked and bound first. A view missing inside it throws from
      // LibActionbarlineBinding.bind before the refresh layout, progress bar or WebView is looked
      // up.
      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      // Checks stop at the first null. If both progressBar and yWebView are absent, only
      // progressBar is named.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.yWebView;
      WebView yWebView = ViewBindings.findChildViewById(rootView, id);
      if (yWebView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child was found, so a root of another
      // type fails here with ClassCastException.
      return new YWebviewlandscapBinding((RelativeLayout) rootView, binding_actLine,
          activityMainSwipeRefreshLayout, progressBar, yWebView);
    }
    // For a missing yWebView, id still holds R.id.yWebView, and the message ends with a name of
    // the form "<package>:id/yWebView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
