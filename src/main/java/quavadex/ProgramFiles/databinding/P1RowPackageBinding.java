/*
 * Binds a p1_row_package tree, rooted at a LinearLayout, to seven TextView fields. inflate builds
 * the tree and calls bind, which looks each text view up by ID under the root in a fixed order.
 * bind constructs the object only when all seven are found, so every field of an instance is
 * non-null. Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class P1RowPackageBinding implements ViewBinding {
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
   * Private, so only bind creates instances, and it does so only after checking all seven text
   * views.
   */
  private P1RowPackageBinding(@NonNull LinearLayout rootView, @NonNull TextView Category,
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
  public static P1RowPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root keeps no container layout parameters and stays detached until the caller
    // adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P1RowPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; adding it to parent is the
    // separate step below and needs a non-null parent.
    View root = inflater.inflate(R.layout.p1_row_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P1RowPackageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // Lookup order decides what is reported; for example, if Category and attDate are found but
    // lgndLeft is missing, id holds R.id.lgndLeft and lgndRight through txtNoDataMsg are not
    // searched.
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

      // title is also an ID in the p0_row_subjectpackage layout, and this lookup resolves it only
      // within this row's tree.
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

      // The root must be a LinearLayout; any other root type throws ClassCastException after all
      // lookups succeed.
      return new P1RowPackageBinding((LinearLayout) rootView, Category, attDate, lgndLeft, lgndRight,
          title, ttlDate, txtNoDataMsg);
    }
    // Turns the ID left from the failed lookup into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
