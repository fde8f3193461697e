/*
 * Gives typed access to the views of the z1a_register layout: three EditTexts, three Spinners,
 * three TextInputLayouts, an ImageView, a Button and two LinearLayouts, one of which is the root.
 * Every instance is created through bind, called either directly on an existing view or by an
 * inflate overload after it builds the hierarchy. bind checks every child in a fixed order and
 * throws when one is absent, so a constructed binding has no null fields.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class Z1aRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editMobile;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final LinearLayout relLayout1;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Spinner spinnerClass;

  @NonNull
  public final Spinner spinnerMedium;

  @NonNull
  public final Spinner spinnerPkg;

  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayout3;

  /**
   * Only bind calls this, after every lookup has succeeded; the fields are final and set once
   * here.
   */
  private Z1aRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText editEmail,
      @NonNull EditText editMobile, @NonNull EditText editName, @NonNull ImageView logo,
      @NonNull Button nextBtn, @NonNull LinearLayout relLayout1, @NonNull LinearLayout rootLayout,
      @NonNull Spinner spinnerClass, @NonNull Spinner spinnerMedium, @NonNull Spinner spinnerPkg,
      @NonNull TextInputLayout textInputLayout1, @NonNull TextInputLayout textInputLayout2,
      @NonNull TextInputLayout textInputLayout3) {
    this.rootView = rootView;
    this.editEmail = editEmail;
    this.editMobile = editMobile;
    this.editName = editName;
    this.logo = logo;
    this.nextBtn = nextBtn;
    this.relLayout1 = relLayout1;
    this.rootLayout = rootLayout;
    this.spinnerClass = spinnerClass;
    this.spinnerMedium = spinnerMedium;
    this.spinnerPkg = spinnerPkg;
    this.textInputLayout1 = textInputLayout1;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout3 = textInputLayout3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent, so the root's layout attributes have no parent to
   * produce parameters from; the caller must attach the returned root itself.
   */
  @NonNull
  public static Z1aRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Z1aRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the return value as
    // the inflated root, which bind needs, while parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.z1a_register, parent, false);
    // A null parent combined with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all twelve required children; a different root type
   * makes the casts throw ClassCastException.
   */
  @NonNull
  public static Z1aRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one not found is reported by name.
    int id;
    // Each lookup first stores its identifier in id, so breaking out leaves id pointing at the one
    // that failed. For example, with spinner_Medium absent, the block exits with id equal to
    // R.id.spinner_Medium, and the spinner_Pkg and text-input checks are skipped.
    missingId: {
      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_mobile;
      EditText editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.rel_layout1;
      LinearLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast rather than searched for, so it has no failure case.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.spinner_Class;
      Spinner spinnerClass = ViewBindings.findChildViewById(rootView, id);
      if (spinnerClass == null) {
        break missingId;
      }

      id = R.id.spinner_Medium;
      Spinner spinnerMedium = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMedium == null) {
        break missingId;
      }

      id = R.id.spinner_Pkg;
      Spinner spinnerPkg = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPkg == null) {
        break missingId;
      }

      id = R.id.textInputLayout1;
      TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.textInputLayout3;
      TextInputLayout textInputLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout3 == null) {
        break missingId;
      }

      // The constructor takes three EditTexts, three Spinners and three TextInputLayouts by
      // position, so the argument order here must match its parameter order, or views land in the
      // wrong fields without a compile error.
      return new Z1aRegisterBinding((LinearLayout) rootView, editEmail, editMobile, editName, logo,
          nextBtn, relLayout1, rootLayout, spinnerClass, spinnerMedium, spinnerPkg,
          textInputLayout1, textInputLayout2, textInputLayout3);
    }
    // Reached only after a break; getResourceName converts the numeric id into its readable
    // package:type/entry name, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
