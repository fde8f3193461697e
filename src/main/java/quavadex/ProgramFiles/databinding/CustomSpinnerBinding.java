package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code custom_spinner} layout resource.
 */
public final class CustomSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The text view is the entire layout, so it serves as both root and only view, with nothing to
   * look up.
   */
  private CustomSpinnerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link CustomSpinnerBinding} by inflating <code>R.layout.custom_spinner</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static CustomSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link CustomSpinnerBinding} by inflating <code>R.layout.custom_spinner</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view group that the resulting view will be attached to.
   * @param attachToParent Whether or not the inflated view should be attached to the parent view group.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static CustomSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached below only on request. That path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.custom_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the resulting view to the existing binding class by referencing it in <code>R.layout.custom_spinner</code>.
   *
   * @param view The view to bind to the existing binding class.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static CustomSpinnerBinding bind(@NonNull View view) {
    // The annotation does not stop a null at runtime. This check fails fast with an exception
    // naming rootView.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new CustomSpinnerBinding((TextView) view);
  }
}
