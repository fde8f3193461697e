/*
 * Binds the a4_registration layout, a RelativeLayout root with linearLayout1 and submitButton
 * children, to typed fields. inflate always inflates detached, optionally adds the view to the
 * parent, then calls bind. bind finds both children by id, throws a NullPointerException naming
 * the first one missing, and otherwise stores them through the private constructor.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class A4RegistrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final Button submitButton;

  private A4RegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A4RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A4RegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a4_registration, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so a caller that
    // attaches must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A4RegistrationBinding bind(@NonNull View rootView) {
    int id;
    // The return inside this block is reached only when both lookups return views. linearLayout1
    // is checked first, so if both are absent the error names linearLayout1.
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new A4RegistrationBinding((RelativeLayout) rootView, linearLayout1, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
