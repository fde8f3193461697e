/*
 * Binds the s3a_checknetwork layout: a Button, an inner LinearLayout and two TextViews found by id
 * under a LinearLayout root. inflate builds the tree and hands it to bind. bind checks the four
 * ids in turn and returns a binding only when all are present; otherwise it throws naming the
 * first absent one.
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

public final class S3aChecknetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheckNetwork;

  /**
   * Typed as LinearLayout because bind looks it up with that type. The id rel_layout1 maps to this
   * camel-case name.
   */
  @NonNull
  public final LinearLayout relLayout1;

  @NonNull
  public final TextView txtHead1;

  @NonNull
  public final TextView txtInstr;

  private S3aChecknetworkBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCheckNetwork, @NonNull LinearLayout relLayout1,
      @NonNull TextView txtHead1, @NonNull TextView txtInstr) {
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
  public static S3aChecknetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S3aChecknetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. Attaching is done
    // afterwards, and only then is parent dereferenced.
    View root = inflater.inflate(R.layout.s3a_checknetwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S3aChecknetworkBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it on the view that was not found.
    // For example, it holds txtHead1 when the button and rel_layout1 exist but txtHead1 does not.
    missingId: {
      id = R.id.btnCheckNetwork;
      Button btnCheckNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckNetwork == null) {
        break missingId;
      }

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

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new S3aChecknetworkBinding((LinearLayout) rootView, btnCheckNetwork, relLayout1,
          txtHead1, txtInstr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
