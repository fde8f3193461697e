/*
 * Binds the h1_row_edoc layout, a LinearLayout root holding seven TextViews, and exposes each one
 * as a public final field. The inflate overloads create the tree and pass its root to bind. bind
 * looks up every id in turn and returns a binding only when all seven are present; otherwise it
 * throws with the name of the first one missing. The fields are fixed at construction, so one
 * binding serves one inflated tree.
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

public final class H1RowEdocBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the given view to LinearLayout, so a root of any other type
   * throws a ClassCastException.
   */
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

  private H1RowEdocBinding(@NonNull LinearLayout rootView, @NonNull TextView Category,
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
  public static H1RowEdocBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H1RowEdocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it must be non-null whenever attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.h1_row_edoc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H1RowEdocBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // The lookup order is Category, attDate, lgndLeft, lgndRight, title, ttlDate, txtNoDataMsg; a
    // root lacking both title and ttlDate is reported as missing title.
    missingId: {
      id = R.id.Category;
      @NonNull TextView Category = ViewBindings.findChildViewById(rootView, id);
      if (Category == null) {
        break missingId;
      }

      id = R.id.attDate;
      @NonNull TextView attDate = ViewBindings.findChildViewById(rootView, id);
      if (attDate == null) {
        break missingId;
      }

      id = R.id.lgndLeft;
      @NonNull TextView lgndLeft = ViewBindings.findChildViewById(rootView, id);
      if (lgndLeft == null) {
        break missingId;
      }

      id = R.id.lgndRight;
      @NonNull TextView lgndRight = ViewBindings.findChildViewById(rootView, id);
      if (lgndRight == null) {
        break missingId;
      }

      id = R.id.title;
      @NonNull TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ttlDate;
      @NonNull TextView ttlDate = ViewBindings.findChildViewById(rootView, id);
      if (ttlDate == null) {
        break missingId;
      }

      id = R.id.txtNoDataMsg;
      @NonNull TextView txtNoDataMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNoDataMsg == null) {
        break missingId;
      }

      return new H1RowEdocBinding((LinearLayout) rootView, Category, attDate, lgndLeft, lgndRight,
          title, ttlDate, txtNoDataMsg);
    }
    // Resolves the numeric id into its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
