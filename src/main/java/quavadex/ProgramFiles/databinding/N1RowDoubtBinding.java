/*
 * Binds the n1_row_doubt layout, a LinearLayout root holding seven TextViews, to typed fields.
 * Both inflate overloads end in bind, which looks up the seven IDs in a fixed order and throws a
 * NullPointerException naming the first one absent. A returned instance therefore has no null
 * field.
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

public final class N1RowDoubtBinding implements ViewBinding {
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

  private N1RowDoubtBinding(@NonNull LinearLayout rootView, @NonNull TextView Category,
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
  public static N1RowDoubtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static N1RowDoubtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attachment is done by the addView below.
    // That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n1_row_doubt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static N1RowDoubtBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the lookup that failed. With Category and attDate found but
    // lgndLeft missing, the message names lgndLeft's resource, and the lookups after it are never
    // tried.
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

      // title and txtNoDataMsg use the same IDs as the n0_row_subjectdoubt binding, which causes
      // no clash because each binding searches only under its own rootView.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new N1RowDoubtBinding((LinearLayout) rootView, Category, attDate, lgndLeft, lgndRight,
          title, ttlDate, txtNoDataMsg);
    }
    // Reached only through a break; getResourceName converts the int ID back to a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
