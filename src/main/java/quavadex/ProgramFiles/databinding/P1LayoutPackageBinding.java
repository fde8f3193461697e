/*
 * Binds the p1_layout_package layout to typed fields: a list view, a swipe refresh layout, two
 * buttons, a spinner, two plain views, linear layouts and a text view, plus two nested bindings
 * built from child views. inflate creates the tree and passes it to bind, which looks up all
 * twelve children by ID in a fixed order under the root. The private constructor runs only when
 * every lookup succeeds, so each field of an instance is set. The first missing view stops binding
 * with a NullPointerException carrying its resource name.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class P1LayoutPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a ListView; callers attach its adapter themselves, since this class only finds the
   * view.
   */
  @NonNull
  public final ListView DataListView;

  /**
   * A binding object rather than a View, made in bind from the child with ID R.id.MemberInfo.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final LinearLayout PackageMain;

  /**
   * Nested binding made in bind from the child with ID R.id.actLine; only the binding is stored,
   * not the raw View.
   */
  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final Button btnNxtWeek;

  @NonNull
  public final Button btnPrevWeek;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Spinner ddlCategory;

  /**
   * subLine and subLine1 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View subLine;

  @NonNull
  public final View subLine1;

  @NonNull
  public final TextView txtSubNM1;

  /**
   * Private, so bind is the only creator and passes twelve checked children plus the root.
   */
  private P1LayoutPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView DataListView, @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull LinearLayout PackageMain, @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout, @NonNull Button btnNxtWeek,
      @NonNull Button btnPrevWeek, @NonNull LinearLayout buttonsLayout,
      @NonNull Spinner ddlCategory, @NonNull View subLine, @NonNull View subLine1,
      @NonNull TextView txtSubNM1) {
    this.rootView = rootView;
    this.DataListView = DataListView;
    this.MemberInfo = MemberInfo;
    this.PackageMain = PackageMain;
    this.actLine = actLine;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.btnNxtWeek = btnNxtWeek;
    this.btnPrevWeek = btnPrevWeek;
    this.buttonsLayout = buttonsLayout;
    this.ddlCategory = ddlCategory;
    this.subLine = subLine;
    this.subLine1 = subLine1;
    this.txtSubNM1 = txtSubNM1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P1LayoutPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P1LayoutPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater size the root for that container; attachment is done
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.p1_layout_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P1LayoutPackageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // Lookups stop at the first null; for example, if DataListView and MemberInfo are found but
    // PackageMain is not, id equals R.id.PackageMain, and later views such as btnNxtWeek are never
    // looked up.
    missingId: {
      id = R.id.DataListView;
      ListView DataListView = ViewBindings.findChildViewById(rootView, id);
      if (DataListView == null) {
        break missingId;
      }

      id = R.id.MemberInfo;
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      // Built immediately after its null check, so this nested bind runs before the PackageMain
      // lookup.
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.PackageMain;
      LinearLayout PackageMain = ViewBindings.findChildViewById(rootView, id);
      if (PackageMain == null) {
        break missingId;
      }

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      // Same pattern: the included view is bound before the swipe refresh layout is looked up.
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      // btnNxtWeek is looked up before btnPrevWeek, so if both are missing the message names
      // btnNxtWeek.
      id = R.id.btnNxtWeek;
      Button btnNxtWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnNxtWeek == null) {
        break missingId;
      }

      id = R.id.btnPrevWeek;
      Button btnPrevWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevWeek == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.ddlCategory;
      Spinner ddlCategory = ViewBindings.findChildViewById(rootView, id);
      if (ddlCategory == null) {
        break missingId;
      }

      id = R.id.subLine;
      View subLine = ViewBindings.findChildViewById(rootView, id);
      if (subLine == null) {
        break missingId;
      }

      id = R.id.subLine1;
      View subLine1 = ViewBindings.findChildViewById(rootView, id);
      if (subLine1 == null) {
        break missingId;
      }

      id = R.id.txtSubNM1;
      TextView txtSubNM1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSubNM1 == null) {
        break missingId;
      }

      // Casting the root requires a RelativeLayout; a root of another type throws
      // ClassCastException at this point.
      return new P1LayoutPackageBinding((RelativeLayout) rootView, DataListView, binding_MemberInfo,
          PackageMain, binding_actLine, activityMainSwipeRefreshLayout, btnNxtWeek, btnPrevWeek,
          buttonsLayout, ddlCategory, subLine, subLine1, txtSubNM1);
    }
    // Turns the ID of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
