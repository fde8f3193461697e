package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code c3_quiz_stickylistview} layout resource.
 */
public final class C3QuizStickylistviewBinding implements ViewBinding {
  /**
   * Both children are required. The private constructor runs only from bind, after both lookups
   * have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout QuizfeedLayout;

  @NonNull
  public final ScrollView radioScrollView;

  private C3QuizStickylistviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout QuizfeedLayout, @NonNull ScrollView radioScrollView) {
    this.rootView = rootView;
    this.QuizfeedLayout = QuizfeedLayout;
    this.radioScrollView = radioScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link C3QuizStickylistviewBinding} by inflating <code>R.layout.c3_quiz_stickylistview</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static C3QuizStickylistviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link C3QuizStickylistviewBinding} by inflating <code>R.layout.c3_quiz_stickylistview</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view group that the resulting view will be attached to.
   * @param attachToParent Whether or not the inflated view should be attached to the parent view group.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static C3QuizStickylistviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached; parent only supplies layout params. It is attached
    // below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.c3_quiz_stickylistview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the resulting view to the existing binding class by referencing it in <code>R.layout.c3_quiz_stickylistview</code>.
   *
   * @param view The view to bind to the existing binding class.
   * @return A new instance of the binding class.
   * @throws NullPointerException When a required child view is missing.
   */
  @NonNull
  public static C3QuizStickylistviewBinding bind(@NonNull View view) {
    int id;
    // id holds the id being looked up, so after a break it names the first missing view.
    // Quizfeed_layout is checked before radio_scrollView.
    missingId: {
      id = R.id.Quizfeed_layout;
      LinearLayout QuizfeedLayout = ViewBindings.findChildViewById(view, id);
      if (QuizfeedLayout == null) {
        break missingId;
      }

      id = R.id.radio_scrollView;
      ScrollView radioScrollView = ViewBindings.findChildViewById(view, id);
      if (radioScrollView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new C3QuizStickylistviewBinding((RelativeLayout) view, QuizfeedLayout, radioScrollView);
    }
    // This runs only after a failed lookup, and the message carries the resource name of that
    // first missing id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
