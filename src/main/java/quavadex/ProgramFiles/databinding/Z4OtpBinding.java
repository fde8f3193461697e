/*
 * Binds the z4_otp layout, holding a Button, an EditText, an ImageView, a TextInputLayout and two
 * LinearLayouts, one of which is the root. bind is the only way to get an instance: the inflate
 * overloads call it after inflating, and it returns a binding with all fields set or throws.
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

public final class Z4OtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReg;

  @NonNull
  public final EditText edtVcode;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout relLayout1;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextInputLayout txtPass;

  /**
   * bind is the only caller and has already null-checked every parameter.
   */
  private Z4OtpBinding(@NonNull LinearLayout rootView, @NonNull Button btnReg,
      @NonNull EditText edtVcode, @NonNull ImageView logo, @NonNull LinearLayout relLayout1,
      @NonNull LinearLayout rootLayout, @NonNull TextInputLayout txtPass) {
    this.rootView = rootView;
    this.btnReg = btnReg;
    this.edtVcode = edtVcode;
    this.logo = logo;
    this.relLayout1 = relLayout1;
    this.rootLayout = rootLayout;
    this.txtPass = txtPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Z4OtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Z4OtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false so the result is the new root, which bind requires;
    // parent still provides layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.z4_otp, parent, false);
    // Attaching with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Z4OtpBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one not found is reported by name.
    int id;
    // id is written before each search, so a break keeps the failed identifier. For example, with
    // edt_vcode missing, the block exits holding R.id.edt_vcode, and the remaining checks for
    // logo, rel_layout1 and txtPass do not run.
    missingId: {
      id = R.id.btn_reg;
      Button btnReg = ViewBindings.findChildViewById(rootView, id);
      if (btnReg == null) {
        break missingId;
      }

      id = R.id.edt_vcode;
      EditText edtVcode = ViewBindings.findChildViewById(rootView, id);
      if (edtVcode == null) {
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

      // rootLayout is rootView cast, not found by id, so it needs no null check.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.txtPass;
      TextInputLayout txtPass = ViewBindings.findChildViewById(rootView, id);
      if (txtPass == null) {
        break missingId;
      }

      return new Z4OtpBinding((LinearLayout) rootView, btnReg, edtVcode, logo, relLayout1,
          rootLayout, txtPass);
    }
    // Reached only by a break; getResourceName produces the readable name of the missing view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
