/*
 * Binds r1_row_link, a LinearLayout holding seven TextViews. inflate creates the view tree from
 * the resource. bind looks up each TextView in declaration order and throws at the first one that
 * is absent. The constructor is private, so callers can obtain instances only through inflate or
 * bind.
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

public final class R1RowLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The capitalized field name follows the id R.id.Category exactly as written in the layout.
   */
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
   * All seven TextViews arrive in the same order bind looks them up; the call is positional, so
   * both lists must stay aligned.
   */
  private R1RowLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView Category,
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
  public static R1RowLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static R1RowLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with false lets it size the row for parent, while the flag
    // below controls attachment.
    View root = inflater.inflate(R.layout.r1_row_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById is generic, so a view that is found but is not a TextView fails with
   * ClassCastException at assignment rather than being reported as missing.
   */
  @NonNull
  public static R1RowLinkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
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

      // The row layout's root must be a LinearLayout for this cast to succeed.
      return new R1RowLinkBinding((LinearLayout) rootView, Category, attDate, lgndLeft, lgndRight,
          title, ttlDate, txtNoDataMsg);
    }
    // For example, if lgndRight is the first absent id, the message ends in id/lgndRight, even
    // when ttlDate or txtNoDataMsg are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
