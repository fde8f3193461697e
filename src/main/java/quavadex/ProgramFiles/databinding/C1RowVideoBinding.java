/*
 * Gives typed access to the seven TextViews of the c1_row_video layout, whose top view is a
 * LinearLayout. inflate builds that layout and passes its root to bind. bind looks each text view
 * up by id in a fixed order. It returns a binding holding all seven, or throws a
 * NullPointerException that names the first id it could not find.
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

public final class C1RowVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Category;

  @NonNull
  public final TextView attDate;

  @NonNull
  public final TextView lgndLeft;

  @NonNull
  public final TextView lgndRight;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView ttlDate;

  @NonNull
  public final TextView txtNoDataMsg;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked non-null. All seven arguments after the root are TextViews, so passing them in the
   * wrong order would compile but would bind the wrong views.
   */
  private C1RowVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView Category,
      @NonNull TextView attDate, @NonNull TextView lgndLeft, @NonNull TextView lgndRight,
      @NonNull TextView title, @NonNull TextView ttlDate, @NonNull TextView txtNoDataMsg) {
    this.rootView = rootView;
    this.Category = Category;
    this.attDate = attDate;
    this.lgndLeft = lgndLeft;
    this.lgndRight = lgndRight;
    this.title = title;
    this.ttlDate = ttlDate;
    this.txtNoDataMsg = txtNoDataMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static C1RowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C1RowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching, if requested, happens in the
    // addView call below. With attachToParent true, a null parent fails at that addView call.
    View root = inflater.inflate(R.layout.c1_row_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static C1RowVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Execution passes this block only through a break, because with all seven views present the
    // return inside it runs. For example, if title is missing, the four lookups before it succeed,
    // id is left at R.id.title, and ttlDate and txtNoDataMsg are never searched.
    missingId: {
      id = R.id.Category;
      TextView Category = ViewBindings.findChildViewById(rootView, id);
      if (Category == null) {
        break missingId;
      }

      id = R.id.attDate;
      TextView attDate = ViewBindings.findChildViewById(rootView, id);
      if (attDate == null) {
        break missingId;
      }

      id = R.id.lgndLeft;
      TextView lgndLeft = ViewBindings.findChildViewById(rootView, id);
      if (lgndLeft == null) {
        break missingId;
      }

      id = R.id.lgndRight;
      TextView lgndRight = ViewBindings.findChildViewById(rootView, id);
      if (lgndRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ttlDate;
      TextView ttlDate = ViewBindings.findChildViewById(rootView, id);
      if (ttlDate == null) {
        break missingId;
      }

      id = R.id.txtNoDataMsg;
      TextView txtNoDataMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNoDataMsg == null) {
        break missingId;
      }

      // The cast requires the row layout's top view to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new C1RowVideoBinding((LinearLayout) rootView, Category, attDate, lgndLeft, lgndRight,
          title, ttlDate, txtNoDataMsg);
    }
    // The int id is turned into its full resource name, such as one ending in id/title, so the
    // exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
