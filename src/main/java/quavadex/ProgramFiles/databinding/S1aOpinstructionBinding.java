/*
 * Binds the s1a_opinstruction layout to final fields with the same names as the s1a_omr_instr
 * binding: a Next button inside its own layout, a scroll view and a guide text view under a
 * RelativeLayout root. Inflation always goes through bind, which searches the tree for each
 * required id in turn. It stops at the first one absent and throws a NullPointerException carrying
 * its resource name. Otherwise it returns a binding whose getRoot gives the root to set as screen
 * content.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class S1aOpinstructionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout layoutNextBtn;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView txtGuideMatter;

  private S1aOpinstructionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout layoutNextBtn, @NonNull ScrollView scrollView1,
      @NonNull TextView txtGuideMatter) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutNextBtn = layoutNextBtn;
    this.scrollView1 = scrollView1;
    this.txtGuideMatter = txtGuideMatter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S1aOpinstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent, no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S1aOpinstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s1a_opinstruction, parent, false);
    // With attachToParent true, parent may not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S1aOpinstructionBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its id.
    int id;
    missingId: {
      id = R.id.btnNext;
      // findChildViewById searches the root's descendants, so the button may sit at any depth, not
      // only as a direct child.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layoutNextBtn;
      LinearLayout layoutNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextBtn == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.txtGuideMatter;
      TextView txtGuideMatter = ViewBindings.findChildViewById(rootView, id);
      if (txtGuideMatter == null) {
        break missingId;
      }

      return new S1aOpinstructionBinding((RelativeLayout) rootView, btnNext, layoutNextBtn,
          scrollView1, txtGuideMatter);
    }
    // Example: if btnNext, layoutNextBtn and scrollView1 are found but txtGuideMatter is not, id
    // still holds R.id.txtGuideMatter, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
