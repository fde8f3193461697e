/*
 * Binds the z3_mobile layout, keeping typed references to a Button, an EditText, a
 * TextInputLayout, an ImageView and two LinearLayouts, the second of which is the root itself.
 * Either inflate overload creates the hierarchy and passes it to bind, which searches for five
 * children in order and either builds the instance or throws.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class Z3MobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetVcode;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final TextInputLayout editPhoneL;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout relLayout1;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Private; reached only from bind, once all five lookups have returned non-null views.
   */
  private Z3MobileBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetVcode,
      @NonNull EditText editPhone, @NonNull TextInputLayout editPhoneL, @NonNull ImageView logo,
      @NonNull LinearLayout relLayout1, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.btnGetVcode = btnGetVcode;
    this.editPhone = editPhone;
    this.editPhoneL = editPhoneL;
    this.logo = logo;
    this.relLayout1 = relLayout1;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Z3MobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Z3MobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the value handed to bind; parent only lends layout
    // parameters. Attaching happens on the next line when requested, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.z3_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Z3MobileBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one not found is reported by name.
    int id;
    // Each step writes id before searching, so a break leaves id on the view that failed. For
    // example, a layout without editPhoneL exits with id equal to R.id.editPhoneL, skipping the
    // logo and rel_layout1 checks.
    missingId: {
      id = R.id.btn_get_vcode;
      Button btnGetVcode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVcode == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.editPhoneL;
      TextInputLayout editPhoneL = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneL == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rel_layout1;
      LinearLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      // Cast, not searched: rootLayout is the root, so this step has no null check and fails only
      // with ClassCastException when the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new Z3MobileBinding((LinearLayout) rootView, btnGetVcode, editPhone, editPhoneL, logo,
          relLayout1, rootLayout);
    }
    // Only reached after a break; the numeric id becomes its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
