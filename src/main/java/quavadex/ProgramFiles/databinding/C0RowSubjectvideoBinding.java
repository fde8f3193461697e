/*
 * Binds the c0_row_subjectvideo layout, a LinearLayout root with title and txtNoDataMsg text
 * views, to typed fields. The inflate overloads inflate the resource detached, add it to the
 * parent only when asked, and hand it to bind. bind checks title, then txtNoDataMsg, and throws a
 * NullPointerException naming the first one absent; otherwise it returns a new instance.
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

public final class C0RowSubjectvideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtNoDataMsg;

  private C0RowSubjectvideoBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView txtNoDataMsg) {
    this.rootView = rootView;
    this.title = title;
    this.txtNoDataMsg = txtNoDataMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static C0RowSubjectvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C0RowSubjectvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the row root. A true flag with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.c0_row_subjectvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static C0RowSubjectvideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtNoDataMsg;
      TextView txtNoDataMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNoDataMsg == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new C0RowSubjectvideoBinding((LinearLayout) rootView, title, txtNoDataMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
