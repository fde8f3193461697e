/*
 * Binds the about screen layout to typed fields. These are two included sub-layouts wrapped in
 * their own bindings, three buttons and two text views. Inflation creates the views and hands the
 * root to bind. bind resolves every required id in order, then either builds the object or throws
 * naming the first absent view. Nothing is stored until all lookups pass.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class XAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the included member-info view through LibMemberinfoBinding.bind instead of holding the
   * view itself.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final Button btnClearCourseList;

  @NonNull
  public final Button btnClearTestList;

  @NonNull
  public final Button btnLogOut;

  @NonNull
  public final TextView txtAppVersion;

  @NonNull
  public final TextView txtPrivacy;

  /**
   * Only bind calls this constructor, after every argument has been found, so the final fields are
   * never null in a returned instance.
   */
  private XAboutBinding(@NonNull RelativeLayout rootView, @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull LibActionbarlineBinding actLine, @NonNull Button btnClearCourseList,
      @NonNull Button btnClearTestList, @NonNull Button btnLogOut,
      @NonNull TextView txtAppVersion, @NonNull TextView txtPrivacy) {
    this.rootView = rootView;
    this.MemberInfo = MemberInfo;
    this.actLine = actLine;
    this.btnClearCourseList = btnClearCourseList;
    this.btnClearTestList = btnClearTestList;
    this.btnLogOut = btnLogOut;
    this.txtAppVersion = txtAppVersion;
    this.txtPrivacy = txtPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only provides layout params here. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.x_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // MemberInfo is found and bound first. A view missing inside that included block therefore
      // throws from its own bind before actLine or any button is looked up.
      id = R.id.MemberInfo;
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

      id = R.id.btnClearCourseList;
      Button btnClearCourseList = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCourseList == null) {
        break missingId;
      }

      id = R.id.btnClearTestList;
      Button btnClearTestList = ViewBindings.findChildViewById(rootView, id);
      if (btnClearTestList == null) {
        break missingId;
      }

      id = R.id.btnLogOut;
      Button btnLogOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLogOut == null) {
        break missingId;
      }

      id = R.id.txtAppVersion;
      TextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppVersion == null) {
        break missingId;
      }

      // txtPrivacy is the last check, so reaching the return below means all five direct views and
      // both includes were present.
      id = R.id.txtPrivacy;
      TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      return new XAboutBinding((RelativeLayout) rootView, binding_MemberInfo, binding_actLine,
          btnClearCourseList, btnClearTestList, btnLogOut, txtAppVersion, txtPrivacy);
    }
    // With btnLogOut absent, id still holds R.id.btnLogOut, and the message ends with its resource
    // name in the form "<package>:id/btnLogOut".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
