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

/**
 * A view binding for the {@code d0_layout_subjectlivesession} layout resource.
 */
public final class D0LayoutSubjectlivesessionBinding implements ViewBinding {
  /**
   * MemberInfo and actLine hold nested bindings for included layouts, not bare views. They are
   * built inside bind, after the outer lookup finds their root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView D0SubjectLiveListView;

  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final LinearLayout subjectHdr;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView txtSubNM;

  private D0LayoutSubjectlivesessionBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView D0SubjectLiveListView, @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull LinearLayout subjectHdr, @NonNull View topView, @NonNull TextView txtSubNM) {
    this.rootView = rootView;
    this.D0SubjectLiveListView = D0SubjectLiveListView;
    this.MemberInfo = MemberInfo;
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

  /**
   * Inflates a new instance of {@link D0LayoutSubjectlivesessionBinding} by inflating <code>R.layout.d0_layout_subjectlivesession</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static D0LayoutSubjectlivesessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link D0LayoutSubjectlivesessionBinding} by inflating <code>R.layout.d0_layout_subjectlivesession</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view group that the resulting view will be attached to.
   * @param attachToParent Whether or not the inflated view should be attached to the parent view group.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static D0LayoutSubjectlivesessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, using parent only for layout params, and added below when
    // requested. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.d0_layout_subjectlivesession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the resulting view to the existing binding class by referencing it in <code>R.layout.d0_layout_subjectlivesession</code>.
   *
   * @param view The view to bind to the existing binding class.
   * @return A new instance of the binding class.
   * @throws NullPointerException When a required child view is missing.
   */
  @NonNull
  public static D0LayoutSubjectlivesessionBinding bind(@NonNull View view) {
    int id;
    // Lookups run in field order and stop at the first null. id then names that view in the
    // exception, and no later id is tried.
    missingId: {
      id = R.id.D0SubjectLiveListView;
      ListView D0SubjectLiveListView = ViewBindings.findChildViewById(view, id);
      if (D0SubjectLiveListView == null) {
        break missingId;
      }

      id = R.id.MemberInfo;
      // This is fetched as a plain View because it becomes the root handed to the nested bind.
      // Anything that bind throws propagates before actLine and the later ids are checked.
      View MemberInfo = ViewBindings.findChildViewById(view, id);
      if (MemberInfo == null) {
        break missingId;
      }
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(view, id);
      if (actLine == null) {
        break missingId;
      }
      // Like MemberInfo, this nested bind runs before the remaining outer lookups, so its
      // exceptions come first.
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(view, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.subjectHdr;
      LinearLayout subjectHdr = ViewBindings.findChildViewById(view, id);
      if (subjectHdr == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(view, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.txtSubNM;
      TextView txtSubNM = ViewBindings.findChildViewById(view, id);
      if (txtSubNM == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new D0LayoutSubjectlivesessionBinding((RelativeLayout) view, D0SubjectLiveListView,
          binding_MemberInfo, binding_actLine, activityMainSwipeRefreshLayout, subjectHdr, topView,
          txtSubNM);
    }
    // This runs only after a break, and the message names the first id whose lookup returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
