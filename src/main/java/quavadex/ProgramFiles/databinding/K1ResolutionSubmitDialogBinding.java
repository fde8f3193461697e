/*
 * Exposes the views of the resolution submission dialog: an EditText, its TextInputLayout, a
 * Button and a TextView. inflate builds the tree from R.layout.k1_resolution_submit_dialog, then
 * bind looks up the four children in order. The binding is constructed only when all four are
 * found; otherwise a NullPointerException names the first absent id.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class K1ResolutionSubmitDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText resolEdittext;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextInputLayout txtResolution;

  /**
   * Private; instances come only from bind after all four lookups succeed.
   */
  private K1ResolutionSubmitDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText resolEdittext, @NonNull Button submitBtn, @NonNull TextView textView,
      @NonNull TextInputLayout txtResolution) {
    this.rootView = rootView;
    this.resolEdittext = resolEdittext;
    this.submitBtn = submitBtn;
    this.textView = textView;
    this.txtResolution = txtResolution;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static K1ResolutionSubmitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static K1ResolutionSubmitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.k1_resolution_submit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static K1ResolutionSubmitDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The EditText and its TextInputLayout have separate ids, and both are required.
      id = R.id.resol_edittext;
      EditText resolEdittext = ViewBindings.findChildViewById(rootView, id);
      if (resolEdittext == null) {
        break missingId;
      }

      // Only views under this rootView are searched, so the submit_btn id used in other layouts
      // does not interfere.
      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txtResolution;
      TextInputLayout txtResolution = ViewBindings.findChildViewById(rootView, id);
      if (txtResolution == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after every lookup, so an absent view is reported before
      // a wrong root type.
      return new K1ResolutionSubmitDialogBinding((RelativeLayout) rootView, resolEdittext,
          submitBtn, textView, txtResolution);
    }
    // For example, if txtResolution is absent, the message ends with the package name followed by
    // :id/txtResolution.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
