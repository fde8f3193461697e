/*
 * Binds the home screen layout: two included sub-layouts, a grid view and the root itself. bind
 * looks up the three child ids in order and throws naming the first one absent, so a returned
 * binding never has a null field.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class XHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final GridView gridView1;

  /**
   * The same object as rootView. It is taken by casting the root rather than by a lookup, so it
   * can never be the view reported missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private XHomeBinding(@NonNull RelativeLayout rootView, @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull LibActionbarlineBinding actLine, @NonNull GridView gridView1,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.MemberInfo = MemberInfo;
    this.actLine = actLine;
    this.gridView1 = gridView1;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params to the inflater. When attachToParent is true the view
    // is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.x_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.MemberInfo;
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      // Bound right away, so a view missing inside the member-info block throws from that bind
      // before actLine or gridView1 is checked.
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      id = R.id.gridView1;
      GridView gridView1 = ViewBindings.findChildViewById(rootView, id);
      if (gridView1 == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is reached through a cast
      // instead. A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new XHomeBinding((RelativeLayout) rootView, binding_MemberInfo, binding_actLine,
          gridView1, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If gridView1 is absent, id holds R.id.gridView1 and the message ends with
    // "<package>:id/gridView1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
