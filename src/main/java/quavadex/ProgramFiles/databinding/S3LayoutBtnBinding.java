/*
 * Binds the s3_layout_btn layout. inflate builds the view tree and hands its root to bind, which
 * looks up five TextViews by id and keeps them, with the LinearLayout root, in final fields.
 * Callers either inflate a fresh tree or call bind on a tree that is already inflated. Both paths
 * end in bind, so a tree lacking any of the five ids fails there with an exception naming the
 * missing id.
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

public final class S3LayoutBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtClear;

  @NonNull
  public final TextView txtFnlSubmit;

  @NonNull
  public final TextView txtHdr;

  @NonNull
  public final TextView txtInstruction;

  @NonNull
  public final TextView txtReview;

  private S3LayoutBtnBinding(@NonNull LinearLayout rootView, @NonNull TextView txtClear,
      @NonNull TextView txtFnlSubmit, @NonNull TextView txtHdr, @NonNull TextView txtInstruction,
      @NonNull TextView txtReview) {
    this.rootView = rootView;
    this.txtClear = txtClear;
    this.txtFnlSubmit = txtFnlSubmit;
    this.txtHdr = txtHdr;
    this.txtInstruction = txtInstruction;
    this.txtReview = txtReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S3LayoutBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S3LayoutBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for that
    // parent while still returning the inflated root rather than the parent. Attaching is then
    // done by hand, so a true attachToParent needs a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.s3_layout_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S3LayoutBtnBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Lookups run in field order and stop at the first
    // miss, so after a break this names the first view that was not found.
    int id;
    missingId: {
      id = R.id.txtClear;
      TextView txtClear = ViewBindings.findChildViewById(rootView, id);
      if (txtClear == null) {
        break missingId;
      }

      id = R.id.txtFnlSubmit;
      TextView txtFnlSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtFnlSubmit == null) {
        break missingId;
      }

      id = R.id.txtHdr;
      TextView txtHdr = ViewBindings.findChildViewById(rootView, id);
      if (txtHdr == null) {
        break missingId;
      }

      id = R.id.txtInstruction;
      TextView txtInstruction = ViewBindings.findChildViewById(rootView, id);
      if (txtInstruction == null) {
        break missingId;
      }

      id = R.id.txtReview;
      TextView txtReview = ViewBindings.findChildViewById(rootView, id);
      if (txtReview == null) {
        break missingId;
      }

      return new S3LayoutBtnBinding((LinearLayout) rootView, txtClear, txtFnlSubmit, txtHdr,
          txtInstruction, txtReview);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
