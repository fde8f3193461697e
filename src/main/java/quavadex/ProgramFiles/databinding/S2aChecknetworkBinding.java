/*
 * Binds the s2a_checknetwork layout, whose root is a LinearLayout, exposing a network check
 * button, an inner LinearLayout and two text views, txtHead1 and txtInstr. bind looks up each of
 * the four required children by id in a fixed order. A missing one ends the search with a
 * NullPointerException naming it. Success returns a binding whose getRoot gives the root
 * LinearLayout.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class S2aChecknetworkBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout roots of the s1a and s2_omr_home bindings, this root is a
   * LinearLayout, and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheckNetwork;

  @NonNull
  public final LinearLayout relLayout1;

  @NonNull
  public final TextView txtHead1;

  @NonNull
  public final TextView txtInstr;

  private S2aChecknetworkBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheckNetwork,
      @NonNull LinearLayout relLayout1, @NonNull TextView txtHead1, @NonNull TextView txtInstr) {
    this.rootView = rootView;
    this.btnCheckNetwork = btnCheckNetwork;
    this.relLayout1 = relLayout1;
    this.txtHead1 = txtHead1;
    this.txtInstr = txtInstr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2aChecknetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2aChecknetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s2a_checknetwork, parent, false);
    // attachToParent true with a null parent fails here, so attaching works only with a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2aChecknetworkBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its id.
    int id;
    missingId: {
      id = R.id.btnCheckNetwork;
      Button btnCheckNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckNetwork == null) {
        break missingId;
      }

      // The id is rel_layout1 and the view is assigned as a LinearLayout; a different view type
      // under that id would throw ClassCastException on assignment.
      id = R.id.rel_layout1;
      LinearLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.txtHead1;
      TextView txtHead1 = ViewBindings.findChildViewById(rootView, id);
      if (txtHead1 == null) {
        break missingId;
      }

      id = R.id.txtInstr;
      TextView txtInstr = ViewBindings.findChildViewById(rootView, id);
      if (txtInstr == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the inflated root is a LinearLayout.
      return new S2aChecknetworkBinding((LinearLayout) rootView, btnCheckNetwork, relLayout1,
          txtHead1, txtInstr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
