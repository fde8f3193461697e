package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code c3_quiz} layout resource.
 */
public final class C3QuizBinding implements ViewBinding {
  /**
   * All ten child views are required. The object is built only after every lookup succeeds, so no
   * field below is ever null.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton RBTNA;

  @NonNull
  public final RadioButton RBTNB;

  @NonNull
  public final RadioButton RBTNC;

  @NonNull
  public final RadioButton RBTND;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RadioGroup groupradio;

  @NonNull
  public final View subLine;

  @NonNull
  public final TextView txtHdr;

  @NonNull
  public final TextView txtQno1;

  private C3QuizBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton RBTNA,
      @NonNull RadioButton RBTNB, @NonNull RadioButton RBTNC, @NonNull RadioButton RBTND,
      @NonNull LinearLayout btnLayout, @NonNull Button btnSubmit,
      @NonNull RadioGroup groupradio, @NonNull View subLine, @NonNull TextView txtHdr,
      @NonNull TextView txtQno1) {
    this.rootView = rootView;
    this.RBTNA = RBTNA;
    this.RBTNB = RBTNB;
    this.RBTNC = RBTNC;
    this.RBTND = RBTND;
    this.btnLayout = btnLayout;
    this.btnSubmit = btnSubmit;
    this.groupradio = groupradio;
    this.subLine = subLine;
    this.txtHdr = txtHdr;
    this.txtQno1 = txtQno1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link C3QuizBinding} by inflating <code>R.layout.c3_quiz</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static C3QuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link C3QuizBinding} by inflating <code>R.layout.c3_quiz</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view group that the resulting view will be attached to.
   * @param attachToParent Whether or not the inflated view should be attached to the parent view group.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static C3QuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and attached separately below. Passing parent still applies
    // its layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.c3_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the resulting view to the existing binding class by referencing it in <code>R.layout.c3_quiz</code>.
   *
   * @param view The view to bind to the existing binding class.
   * @return A new instance of the binding class.
   * @throws NullPointerException When a required child view is missing.
   */
  @NonNull
  public static C3QuizBinding bind(@NonNull View view) {
    int id;
    // id is overwritten before each lookup, and the first null leaves the block. Only the earliest
    // missing view is reported, in this order: RBTN_A to RBTN_D, then btnLayout, btnSubmit,
    // groupradio, subLine, txtHdr and txtQno1. Reordering the lookups changes which id a broken
    // layout reports.
    missingId: {
      id = R.id.RBTN_A;
      // The result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException, not the missing-view message.
      RadioButton RBTNA = ViewBindings.findChildViewById(view, id);
      if (RBTNA == null) {
        break missingId;
      }

      id = R.id.RBTN_B;
      RadioButton RBTNB = ViewBindings.findChildViewById(view, id);
      if (RBTNB == null) {
        break missingId;
      }

      id = R.id.RBTN_C;
      RadioButton RBTNC = ViewBindings.findChildViewById(view, id);
      if (RBTNC == null) {
        break missingId;
      }

      id = R.id.RBTN_D;
      RadioButton RBTND = ViewBindings.findChildViewById(view, id);
      if (RBTND == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(view, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(view, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.groupradio;
      RadioGroup groupradio = ViewBindings.findChildViewById(view, id);
      if (groupradio == null) {
        break missingId;
      }

      id = R.id.subLine;
      View subLine = ViewBindings.findChildViewById(view, id);
      if (subLine == null) {
        break missingId;
      }

      id = R.id.txtHdr;
      TextView txtHdr = ViewBindings.findChildViewById(view, id);
      if (txtHdr == null) {
        break missingId;
      }

      id = R.id.txtQno1;
      TextView txtQno1 = ViewBindings.findChildViewById(view, id);
      if (txtQno1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new C3QuizBinding((RelativeLayout) view, RBTNA, RBTNB, RBTNC, RBTND, btnLayout,
          btnSubmit, groupradio, subLine, txtHdr, txtQno1);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
