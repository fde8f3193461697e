/*
 * Binds the u0_layout_subjecttest layout to typed fields: a list view named S0SubjectTestListView,
 * a swipe-refresh container, a header layout, a plain view, a text view, and two nested bindings.
 * The inflate overloads build the tree and delegate to bind. bind searches for each id in a fixed
 * sequence, wraps MemberInfo and actLine in their own binding classes as soon as they are found,
 * and stops with an exception naming the first id it could not find. Only bind invokes the private
 * constructor, and every field is final.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class U0LayoutSubjecttestBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the narrower RelativeLayout type that bind's cast
   * ensures.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding that LibMemberinfoBinding.bind built from the view with id MemberInfo.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final ListView S0SubjectTestListView;

  /**
   * Nested binding that LibActionbarlineBinding.bind built from the view with id actLine.
   */
  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final LinearLayout subjectHdr;

  /**
   * Only typed as View; callers cast it for anything beyond the base View methods.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView txtSubNM;

  private U0LayoutSubjecttestBinding(@NonNull RelativeLayout rootView,
      @NonNull LibMemberinfoBinding MemberInfo, @NonNull ListView S0SubjectTestListView,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull LinearLayout subjectHdr, @NonNull View topView, @NonNull TextView txtSubNM) {
    this.rootView = rootView;
    this.MemberInfo = MemberInfo;
    this.S0SubjectTestListView = S0SubjectTestListView;
    this.actLine = actLine;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.subjectHdr = subjectHdr;
    this.topView = topView;
    this.txtSubNM = txtSubNM;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static U0LayoutSubjecttestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static U0LayoutSubjecttestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only, since attach is always false here; when
    // attachToParent is true, addView adds the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.u0_layout_subjecttest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static U0LayoutSubjecttestBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a break leaves the failing id in place for the message; if
    // txtSubNM alone is missing, the message names R.id.txtSubNM.
    int id;
    missingId: {
      id = R.id.MemberInfo;
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      // MemberInfo is wrapped straight after its lookup, before S0SubjectTestListView is searched
      // for.
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.S0SubjectTestListView;
      ListView S0SubjectTestListView = ViewBindings.findChildViewById(rootView, id);
      if (S0SubjectTestListView == null) {
        break missingId;
      }

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      // Likewise, actLine is wrapped before the swipe-refresh lookup.
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.subjectHdr;
      LinearLayout subjectHdr = ViewBindings.findChildViewById(rootView, id);
      if (subjectHdr == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.txtSubNM;
      TextView txtSubNM = ViewBindings.findChildViewById(rootView, id);
      if (txtSubNM == null) {
        break missingId;
      }

      // Reached only after all seven lookups found a view; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new U0LayoutSubjecttestBinding((RelativeLayout) rootView, binding_MemberInfo,
          S0SubjectTestListView, binding_actLine, activityMainSwipeRefreshLayout, subjectHdr,
          topView, txtSubNM);
    }
    // Resolves the failing id to a resource name and throws an unchecked exception carrying it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
