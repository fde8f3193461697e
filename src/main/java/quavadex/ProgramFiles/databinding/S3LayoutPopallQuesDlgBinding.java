/*
 * Binds the s3_layout_popall_ques_dlg layout, whose root is a RelativeLayout, to a title TextView
 * and a TableLayout found by id. inflate builds the tree and defers to bind, which throws if
 * either child is absent.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class S3LayoutPopallQuesDlgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TxtQNoDialogTitle;

  @NonNull
  public final TableLayout tableLayout1;

  private S3LayoutPopallQuesDlgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TxtQNoDialogTitle, @NonNull TableLayout tableLayout1) {
    this.rootView = rootView;
    this.TxtQNoDialogTitle = TxtQNoDialogTitle;
    this.tableLayout1 = tableLayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S3LayoutPopallQuesDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S3LayoutPopallQuesDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching happens through addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.s3_layout_popall_ques_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S3LayoutPopallQuesDlgBinding bind(@NonNull View rootView) {
    int id;
    // The title is looked up before the table, so when both are missing the error names
    // TxtQNoDialogTitle.
    missingId: {
      id = R.id.TxtQNoDialogTitle;
      TextView TxtQNoDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (TxtQNoDialogTitle == null) {
        break missingId;
      }

      id = R.id.tableLayout1;
      TableLayout tableLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout1 == null) {
        break missingId;
      }

      return new S3LayoutPopallQuesDlgBinding((RelativeLayout) rootView, TxtQNoDialogTitle,
          tableLayout1);
    }
    // Reached only by a break. id then holds the lookup that failed, and it is turned into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
