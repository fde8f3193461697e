/*
 * Binds the z5_enter layout, exposing a Button, an ImageView, two TextViews and two LinearLayouts,
 * one of which is the root, as final typed fields. Both inflate overloads delegate to bind after
 * inflating. bind searches for five children by id and either constructs the instance or throws,
 * so every field is non-null.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Z5EnterBinding implements ViewBinding {
  /**
   * Root of the hierarchy; the public rootLayout field holds the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout relLayout1;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView txtEnter;

  @NonNull
  public final TextView welcomeTextview;

  private Z5EnterBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull ImageView logo, @NonNull LinearLayout relLayout1, @NonNull LinearLayout rootLayout,
      @NonNull TextView txtEnter, @NonNull TextView welcomeTextview) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.logo = logo;
    this.relLayout1 = relLayout1;
    this.rootLayout = rootLayout;
    this.txtEnter = txtEnter;
    this.welcomeTextview = welcomeTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Z5EnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Z5EnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false in every case, so inflate returns the new view itself; when
    // attachToParent is set, the next line adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.z5_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Z5EnterBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one not found is reported by name.
    int id;
    // id is set before each search, so a break leaves it on the failed view. For example, a layout
    // lacking txtEnter ends the block with id equal to R.id.txtEnter, and welcome_textview is
    // never checked.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      // Taken by casting rootView rather than by lookup; it cannot be missing, only of the wrong
      // type, which throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.txtEnter;
      TextView txtEnter = ViewBindings.findChildViewById(rootView, id);
      if (txtEnter == null) {
        break missingId;
      }

      id = R.id.welcome_textview;
      TextView welcomeTextview = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextview == null) {
        break missingId;
      }

      return new Z5EnterBinding((LinearLayout) rootView, btnLogin, logo, relLayout1, rootLayout,
          txtEnter, welcomeTextview);
    }
    // Only reached via a break; the exception carries the package:type/entry name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
