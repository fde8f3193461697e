/*
 * Binds the m1_row_assignment layout, a LinearLayout root carrying six TextViews and three Buttons
 * as public final fields. inflate builds the row and passes its root to bind. bind must find all
 * nine children, in field order, before the private constructor is called. Otherwise it throws
 * NullPointerException naming the first id it fails to find.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class M1RowAssignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Category;

  @NonNull
  public final TextView attDate;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnReview;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final TextView lgndLeft;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView ttlDate;

  @NonNull
  public final TextView txtNoDataMsg;

  /**
   * Private, so the only way to get an instance is bind, which supplies each argument after its
   * null check.
   */
  private M1RowAssignmentBinding(@NonNull LinearLayout rootView, @NonNull TextView Category,
      @NonNull TextView attDate, @NonNull Button btnDownload, @NonNull Button btnReview,
      @NonNull Button btnUpload, @NonNull TextView lgndLeft, @NonNull TextView title,
      @NonNull TextView ttlDate, @NonNull TextView txtNoDataMsg) {
    this.rootView = rootView;
    this.Category = Category;
    this.attDate = attDate;
    this.btnDownload = btnDownload;
    this.btnReview = btnReview;
    this.btnUpload = btnUpload;
    this.lgndLeft = lgndLeft;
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
  public static M1RowAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row has no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static M1RowAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView rather than by the inflater, which means a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.m1_row_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static M1RowAssignmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only the earliest missing view in this sequence is reported; for example, a row lacking
      // both btnReview and title yields btnReview.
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

      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnReview;
      Button btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.lgndLeft;
      TextView lgndLeft = ViewBindings.findChildViewById(rootView, id);
      if (lgndLeft == null) {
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

      // The root is cast to LinearLayout only after all nine lookups, so a root of another type
      // fails here with ClassCastException.
      return new M1RowAssignmentBinding((LinearLayout) rootView, Category, attDate, btnDownload,
          btnReview, btnUpload, lgndLeft, title, ttlDate, txtNoDataMsg);
    }
    // Example: a row whose ttlDate id is absent passes the first seven checks and throws with
    // "Missing required view with ID: " followed by the resource name of ttlDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
