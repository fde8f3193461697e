package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A view binding for the {@code c3_layout_quizquestion} layout resource.
 */
public final class C3LayoutQuizquestionBinding implements ViewBinding {
  /**
   * Every field is set once, in the private constructor. Only bind calls that constructor, and
   * only after each required child was found, so none of these fields is ever null.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StickyListHeadersListView QuizStickyListView;

  @NonNull
  public final Button submitBtn;

  private C3LayoutQuizquestionBinding(@NonNull RelativeLayout rootView,
      @NonNull StickyListHeadersListView QuizStickyListView, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.QuizStickyListView = QuizStickyListView;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link C3LayoutQuizquestionBinding} by inflating <code>R.layout.c3_layout_quizquestion</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static C3LayoutQuizquestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link C3LayoutQuizquestionBinding} by inflating <code>R.layout.c3_layout_quizquestion</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view group that the resulting view will be attached to.
   * @param attachToParent Whether or not the inflated view should be attached to the parent view group.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static C3LayoutQuizquestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. Passing parent still lets its layout params apply,
    // and attaching is done below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.c3_layout_quizquestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the resulting view to the existing binding class by referencing it in <code>R.layout.c3_layout_quizquestion</code>.
   *
   * @param view The view to bind to the existing binding class.
   * @return A new instance of the binding class.
   * @throws NullPointerException When a required child view is missing.
   */
  @NonNull
  public static C3LayoutQuizquestionBinding bind(@NonNull View view) {
    int id;
    // Each lookup stores its id first and the block is left at the first null. After a break, id
    // names the earliest missing view, and later lookups are skipped.
    missingId: {
      id = R.id.Quiz_sticky_listView;
      // The result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException instead of the missing-view message.
      StickyListHeadersListView QuizStickyListView = ViewBindings.findChildViewById(view, id);
      if (QuizStickyListView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(view, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; any other root throws ClassCastException here.
      return new C3LayoutQuizquestionBinding((RelativeLayout) view, QuizStickyListView, submitBtn);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
