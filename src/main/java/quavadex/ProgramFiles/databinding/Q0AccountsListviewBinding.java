/*
 * Connects the q0_accounts_listview layout to typed references. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up a LinearLayout and four TextViews
 * beneath that root and stores them in final fields. The constructor is private, so every instance
 * comes from bind, and every field of a returned binding is non-null.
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

public final class Q0AccountsListviewBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root to that type; getRoot
   * returns it with that narrower type rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headingLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView txtNoDataMsg;

  private Q0AccountsListviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headingLayout, @NonNull TextView tvAmount, @NonNull TextView tvDate,
      @NonNull TextView tvRemarks, @NonNull TextView txtNoDataMsg) {
    this.rootView = rootView;
    this.headingLayout = headingLayout;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvRemarks = tvRemarks;
    this.txtNoDataMsg = txtNoDataMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Q0AccountsListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned unattached, with no layout params derived from a
    // container, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Q0AccountsListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets it build layout params for that
    // parent without attaching the root; the flag below then decides, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.q0_accounts_listview, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned binding wraps the same root that now sits in
    // parent.
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first absent view. For example, if tv_date is
   * absent, id still holds R.id.tv_date when the block exits, and the error names it even if
   * txtNoDataMsg is also absent.
   */
  @NonNull
  public static Q0AccountsListviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.headingLayout;
      LinearLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.txtNoDataMsg;
      TextView txtNoDataMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNoDataMsg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type fails here
      // with ClassCastException.
      return new Q0AccountsListviewBinding((LinearLayout) rootView, headingLayout, tvAmount, tvDate,
          tvRemarks, txtNoDataMsg);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message ends
    // in id/tv_date rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
