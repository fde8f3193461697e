/*
 * Binds the u0_layout_subjectcourse layout to typed fields: a list view, a swipe-refresh
 * container, a header layout, a plain view, a text view, and two nested bindings built from
 * included sub-views. inflate builds the tree and passes it to bind. bind resolves ids in a fixed
 * order, wrapping MemberInfo and actLine in their own binding classes as soon as each is found,
 * and throws with the name of the first id that is absent. Instances come only from bind through
 * the private constructor, and every field is final.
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

public final class U0LayoutSubjectcourseBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a RelativeLayout because bind casts it to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding object rather than a view, built by LibMemberinfoBinding.bind from the view found
   * under R.id.MemberInfo.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final ListView U0SubjectCourseListView;

  /**
   * Also a nested binding, built by LibActionbarlineBinding.bind from the view found under
   * R.id.actLine.
   */
  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final LinearLayout subjectHdr;

  /**
   * Typed only as View, so callers must cast it before using anything specific to its class.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView txtSubNM;

  private U0LayoutSubjectcourseBinding(@NonNull RelativeLayout rootView,
      @NonNull LibMemberinfoBinding MemberInfo, @NonNull ListView U0SubjectCourseListView,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull LinearLayout subjectHdr, @NonNull View topView, @NonNull TextView txtSubNM) {
    this.rootView = rootView;
    this.MemberInfo = MemberInfo;
    this.U0SubjectCourseListView = U0SubjectCourseListView;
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
  public static U0LayoutSubjectcourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static U0LayoutSubjectcourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only lends layout params; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.u0_layout_subjectcourse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static U0LayoutSubjectcourseBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break the error below names the exact view that
    // was missing, such as R.id.subjectHdr when only that one is absent.
    int id;
    missingId: {
      id = R.id.MemberInfo;
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      // The found view is wrapped at once, before the list view lookup, so the nested bind always
      // runs in this position in the sequence.
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.U0SubjectCourseListView;
      ListView U0SubjectCourseListView = ViewBindings.findChildViewById(rootView, id);
      if (U0SubjectCourseListView == null) {
        break missingId;
      }

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      // Same wrapping step for actLine, done before the swipe-refresh lookup.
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

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new U0LayoutSubjectcourseBinding((RelativeLayout) rootView, binding_MemberInfo,
          U0SubjectCourseListView, binding_actLine, activityMainSwipeRefreshLayout, subjectHdr,
          topView, txtSubNM);
    }
    // Resolves the id to its resource name for the message; the thrown exception is unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
