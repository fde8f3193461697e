/*
 * Binds the web view screen layout: member-info and action-bar includes, a pull-to-refresh
 * container, a progress bar and a WebView. Inflation builds the tree and passes its root to bind.
 * bind resolves each id in order and wraps the two includes in their own bindings. It throws
 * naming the first absent view, so no partly filled binding is returned.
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
public final class YWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final LibActionbarlineBinding actLine;

  /**
   * Found under R.id.activity_main_swipe_refresh_layout, the same id the course screen binding
   * uses. Each binding searches only beneath its own root, so the shared id does not mix them up.
   */
  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView yWebView;

  private YWebviewBinding(@NonNull RelativeLayout rootView, @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull ProgressBar progressBar, @NonNull WebView yWebView) {
    this.rootView = rootView;
    this.MemberInfo = MemberInfo;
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
  public static YWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflater. A true attachToParent with a null
    // parent fails at addView below.
    View root = inflater.inflate(R.layout.y_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.MemberInfo;
      // Member-info is bound first, then the action bar, then the rest. A failure inside an
      // included layout's bind throws before the later ids are checked.
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      id = R.id.activity_main_swipe_refresh_layout;
      // The field name is the camel-cased form of this id; search the layout for
      // activity_main_swipe_refresh_layout when editing it.
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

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

      // Reached only when all five lookups succeeded; the root cast to RelativeLayout happens
      // here.
      return new YWebviewBinding((RelativeLayout) rootView, binding_MemberInfo, binding_actLine,
          activityMainSwipeRefreshLayout, progressBar, yWebView);
    }
    // With yWebView absent, id holds R.id.yWebView and the message ends with a name of the form
    // "<package>:id/yWebView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
