/*
 * Binds layout_progressdialog, a ConstraintLayout that holds two further ConstraintLayouts,
 * determinate and indeterminate progress bars each paired with a text view, progress and
 * elapsed-time text views, a title and a negative button. inflate creates the tree, and bind
 * resolves all ten children by id, failing on the first one absent. The class only holds
 * references and changes no view state, such as which progress bar is visible.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutProgressdialogBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by searching the root's children, so it is a separate view from the private root even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final ProgressBar progressbarDeterminate;

  @NonNull
  public final ProgressBar progressbarIndeterminate;

  @NonNull
  public final TextView textViewDeterminate;

  @NonNull
  public final TextView textViewIndeterminate;

  @NonNull
  public final TextView timeElapsedTextView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so only bind creates instances, after each of the ten lookups has returned non-null.
   */
  private LayoutProgressdialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLayout, @NonNull ConstraintLayout layoutContent,
      @NonNull Button negativeButton, @NonNull TextView progressTextView,
      @NonNull ProgressBar progressbarDeterminate, @NonNull ProgressBar progressbarIndeterminate,
      @NonNull TextView textViewDeterminate, @NonNull TextView textViewIndeterminate,
      @NonNull TextView timeElapsedTextView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.layoutContent = layoutContent;
    this.negativeButton = negativeButton;
    this.progressTextView = progressTextView;
    this.progressbarDeterminate = progressbarDeterminate;
    this.progressbarIndeterminate = progressbarIndeterminate;
    this.textViewDeterminate = textViewDeterminate;
    this.textViewIndeterminate = textViewIndeterminate;
    this.timeElapsedTextView = timeElapsedTextView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true, it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_progressdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressdialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the first missing view. For
    // example, a layout without textView_indeterminate passes the first seven checks and reports
    // that id.
    missingId: {
      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      // Both progress bars and both of their text views are required, so a layout that lacks
      // either pair fails to bind, even though each pair could be used on its own.
      id = R.id.progressbar_determinate;
      ProgressBar progressbarDeterminate = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDeterminate == null) {
        break missingId;
      }

      id = R.id.progressbar_indeterminate;
      ProgressBar progressbarIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (progressbarIndeterminate == null) {
        break missingId;
      }

      id = R.id.textView_determinate;
      TextView textViewDeterminate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeterminate == null) {
        break missingId;
      }

      id = R.id.textView_indeterminate;
      TextView textViewIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndeterminate == null) {
        break missingId;
      }

      id = R.id.timeElapsedTextView;
      TextView timeElapsedTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeElapsedTextView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new LayoutProgressdialogBinding((ConstraintLayout) rootView, dialogLayout, layoutContent,
          negativeButton, progressTextView, progressbarDeterminate, progressbarIndeterminate,
          textViewDeterminate, textViewIndeterminate, timeElapsedTextView, titleView);
    }
    // Reached only through a break; the failing id is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
