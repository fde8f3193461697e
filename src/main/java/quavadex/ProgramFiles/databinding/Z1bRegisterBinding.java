/*
 * Binds the z1b_register layout: a RelativeLayout root holding a LinearLayout and a Button that
 * are found by id. inflate builds the hierarchy and hands it to bind, which returns a complete
 * instance or throws.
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

public final class Z1bRegisterBinding implements ViewBinding {
  /**
   * Root of the binding; rootLayout refers to the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Button submitButton;

  private Z1bRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull RelativeLayout rootLayout,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Z1bRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Z1bRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root, not parent; attaching, when
    // requested, happens next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.z1b_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Z1bRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one not found is reported by name.
    int id;
    // id is updated before each lookup, so a break leaves it naming the failed view; if
    // submitButton is missing, the exception names R.id.submitButton.
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot fail on a missing view; it
      // throws ClassCastException if rootView is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new Z1bRegisterBinding((RelativeLayout) rootView, linearLayout1, rootLayout,
          submitButton);
    }
    // Only reached through a break; getResourceName gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
