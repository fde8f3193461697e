/*
 * Binds the all_help_dlg layout to typed fields for its root RelativeLayout, the matter_txtvw
 * TextView and tableLayout1. Each inflate overload inflates the resource without attaching and
 * delegates to bind. bind requires both children to be found by id before it builds the instance,
 * and otherwise throws a NullPointerException carrying the missing view's resource name.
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

public final class AllHelpDlgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView matterTxtvw;

  @NonNull
  public final TableLayout tableLayout1;

  private AllHelpDlgBinding(@NonNull RelativeLayout rootView, @NonNull TextView matterTxtvw,
      @NonNull TableLayout tableLayout1) {
    this.rootView = rootView;
    this.matterTxtvw = matterTxtvw;
    this.tableLayout1 = tableLayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllHelpDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the root's XML layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllHelpDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.all_help_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllHelpDlgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.matter_txtvw;
      TextView matterTxtvw = ViewBindings.findChildViewById(rootView, id);
      if (matterTxtvw == null) {
        break missingId;
      }

      id = R.id.tableLayout1;
      TableLayout tableLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout1 == null) {
        break missingId;
      }

      return new AllHelpDlgBinding((RelativeLayout) rootView, matterTxtvw, tableLayout1);
    }
    // Reached only through a break. id holds the failed lookup, which getResourceName turns into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
