/*
 * Wraps the views of the R.layout._olt layout in typed final fields, so callers reach its
 * spinners, horizontal scroll view, linear layouts, text view and top view without their own ID
 * lookups. Either inflate overload builds the view tree and hands it to bind, or a caller passes
 * an existing tree straight to bind. bind finds each child by ID and calls the private constructor
 * only after every lookup succeeds, so no instance ever has an unset field. A missing child stops
 * binding with a NullPointerException that names its resource ID.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OltBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner allQuesSpinner;

  @NonNull
  public final HorizontalScrollView horScrollView;

  @NonNull
  public final LinearLayout linearScroll;

  @NonNull
  public final TextView qNoTxtview;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a child lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final Spinner setSpinner;

  @NonNull
  public final Spinner subjectSpinner;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final View topView;

  private OltBinding(@NonNull RelativeLayout rootView, @NonNull Spinner allQuesSpinner,
      @NonNull HorizontalScrollView horScrollView, @NonNull LinearLayout linearScroll,
      @NonNull TextView qNoTxtview, @NonNull RelativeLayout relativeLayout1,
      @NonNull Spinner setSpinner, @NonNull Spinner subjectSpinner, @NonNull LinearLayout titleLayout,
      @NonNull View topView) {
    this.rootView = rootView;
    this.allQuesSpinner = allQuesSpinner;
    this.horScrollView = horScrollView;
    this.linearScroll = linearScroll;
    this.qNoTxtview = qNoTxtview;
    this.relativeLayout1 = relativeLayout1;
    this.setSpinner = setSpinner;
    this.subjectSpinner = subjectSpinner;
    this.titleLayout = titleLayout;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OltBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no layout parameters from a container and leaves it
    // detached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout parameters for
    // the root from parent and leaves attaching to the next step; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout._olt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OltBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // Each failed lookup leaves id holding the ID just tried, so the code after the block names
    // the first missing view in lookup order; for example, if all_ques_spinner is found but
    // horScrollView is not, id equals R.id.horScrollView when the block is left.
    missingId: {
      id = R.id.all_ques_spinner;
      Spinner allQuesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (allQuesSpinner == null) {
        break missingId;
      }

      id = R.id.horScrollView;
      HorizontalScrollView horScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horScrollView == null) {
        break missingId;
      }

      id = R.id.linear_Scroll;
      LinearLayout linearScroll = ViewBindings.findChildViewById(rootView, id);
      if (linearScroll == null) {
        break missingId;
      }

      id = R.id.q_no_txtview;
      TextView qNoTxtview = ViewBindings.findChildViewById(rootView, id);
      if (qNoTxtview == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the view that is the root itself is taken by
      // casting, and a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView;

      id = R.id.set_spinner;
      Spinner setSpinner = ViewBindings.findChildViewById(rootView, id);
      if (setSpinner == null) {
        break missingId;
      }

      id = R.id.subject_spinner;
      Spinner subjectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (subjectSpinner == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new OltBinding((RelativeLayout) rootView, allQuesSpinner, horScrollView, linearScroll,
          qNoTxtview, relativeLayout1, setSpinner, subjectSpinner, titleLayout, topView);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
