/*
 * Wraps the z0_userpin layout in an object whose fourteen public final fields hold its views,
 * already cast to their widget types, so callers read them directly instead of calling
 * findViewById. Both inflate overloads build the hierarchy and then pass it to bind, which is the
 * single place views are looked up. bind either returns a fully populated instance or throws, so
 * no field is ever left null. The root LinearLayout can be reached through getRoot and through
 * rootLayout, which hold the same object.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class Z0UserpinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChkPin;

  @NonNull
  public final Button btnWthotPin;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPin;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout relLayout1;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final TextView txtAccept;

  @NonNull
  public final TextView txtDntPinMsg;

  @NonNull
  public final TextView txtLoginInstr;

  @NonNull
  public final TextInputLayout txtPass;

  @NonNull
  public final TextInputLayout txtPin;

  @NonNull
  public final TextView txtWebsite;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling here.
   */
  private Z0UserpinBinding(@NonNull LinearLayout rootView, @NonNull Button btnChkPin,
      @NonNull Button btnWthotPin, @NonNull EditText edtPassword, @NonNull EditText edtPin,
      @NonNull ImageView logo, @NonNull LinearLayout relLayout1, @NonNull LinearLayout rootLayout,
      @NonNull Spinner spinnerCountry, @NonNull TextView txtAccept, @NonNull TextView txtDntPinMsg,
      @NonNull TextView txtLoginInstr, @NonNull TextInputLayout txtPass,
      @NonNull TextInputLayout txtPin, @NonNull TextView txtWebsite) {
    this.rootView = rootView;
    this.btnChkPin = btnChkPin;
    this.btnWthotPin = btnWthotPin;
    this.edtPassword = edtPassword;
    this.edtPin = edtPin;
    this.logo = logo;
    this.relLayout1 = relLayout1;
    this.rootLayout = rootLayout;
    this.spinnerCountry = spinnerCountry;
    this.txtAccept = txtAccept;
    this.txtDntPinMsg = txtDntPinMsg;
    this.txtLoginInstr = txtLoginInstr;
    this.txtPass = txtPass;
    this.txtPin = txtPin;
    this.txtWebsite = txtWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so there is no parent to build the root element's
   * layout parameters from; the caller attaches the returned root itself.
   */
  @NonNull
  public static Z0UserpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Z0UserpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the new view rather
    // than parent; parent, when given, still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.z0_userpin, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view that is already inflated. rootView must be a LinearLayout, or the casts below
   * throw ClassCastException, and it must contain every listed child.
   */
  @NonNull
  public static Z0UserpinBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one not found is reported by name.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // For example, if txtAccept is absent, id equals R.id.txtAccept when the block exits, and the
    // checks for txtDntPinMsg through txtWebsite never run.
    missingId: {
      id = R.id.btn_chk_pin;
      Button btnChkPin = ViewBindings.findChildViewById(rootView, id);
      if (btnChkPin == null) {
        break missingId;
      }

      id = R.id.btn_wthot_pin;
      Button btnWthotPin = ViewBindings.findChildViewById(rootView, id);
      if (btnWthotPin == null) {
        break missingId;
      }

      id = R.id.edt_password;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_pin;
      EditText edtPin = ViewBindings.findChildViewById(rootView, id);
      if (edtPin == null) {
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

      // Not looked up: rootLayout is rootView itself, cast, so it cannot be missing and needs no
      // null check.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.spinnerCountry;
      Spinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.txtAccept;
      TextView txtAccept = ViewBindings.findChildViewById(rootView, id);
      if (txtAccept == null) {
        break missingId;
      }

      id = R.id.txtDntPinMsg;
      TextView txtDntPinMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtDntPinMsg == null) {
        break missingId;
      }

      id = R.id.txtLoginInstr;
      TextView txtLoginInstr = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginInstr == null) {
        break missingId;
      }

      id = R.id.txtPass;
      TextInputLayout txtPass = ViewBindings.findChildViewById(rootView, id);
      if (txtPass == null) {
        break missingId;
      }

      id = R.id.txtPin;
      TextInputLayout txtPin = ViewBindings.findChildViewById(rootView, id);
      if (txtPin == null) {
        break missingId;
      }

      id = R.id.txtWebsite;
      TextView txtWebsite = ViewBindings.findChildViewById(rootView, id);
      if (txtWebsite == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, so a swap
      // would still compile and put the wrong view in a field.
      return new Z0UserpinBinding((LinearLayout) rootView, btnChkPin, btnWthotPin, edtPassword,
          edtPin, logo, relLayout1, rootLayout, spinnerCountry, txtAccept, txtDntPinMsg,
          txtLoginInstr, txtPass, txtPin, txtWebsite);
    }
    // Reached only through a break, because the complete path returns inside the block;
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
