/*
 * Wraps an inflated lib_memberinfo layout whose root is a LinearLayout and exposes that root and
 * its two required children as final fields. inflate builds the view tree and hands the root to
 * bind. bind can also be called on an existing view, which is how the screen bindings here wrap
 * their included MemberInfo view. bind checks the children in a fixed order and throws on the
 * first one it cannot find.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LibMemberinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout MemberInfo;

  @NonNull
  public final View TopLine;

  @NonNull
  public final TextView txtMemberInfo;

  private LibMemberinfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout MemberInfo,
      @NonNull View TopLine, @NonNull TextView txtMemberInfo) {
    this.rootView = rootView;
    this.MemberInfo = MemberInfo;
    this.TopLine = TopLine;
    this.txtMemberInfo = txtMemberInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibMemberinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibMemberinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false defers attaching;
    // when attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.lib_memberinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibMemberinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing child is reported.
      LinearLayout MemberInfo = (LinearLayout) rootView;

      id = R.id.TopLine;
      View TopLine = ViewBindings.findChildViewById(rootView, id);
      if (TopLine == null) {
        break missingId;
      }

      id = R.id.txtMemberInfo;
      TextView txtMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberInfo == null) {
        break missingId;
      }

      return new LibMemberinfoBinding((LinearLayout) rootView, MemberInfo, TopLine, txtMemberInfo);
    }
    // Example: with TopLine present and txtMemberInfo absent, id still holds R.id.txtMemberInfo,
    // so the message ends with that view's full resource name, of the form
    // package:id/txtMemberInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
