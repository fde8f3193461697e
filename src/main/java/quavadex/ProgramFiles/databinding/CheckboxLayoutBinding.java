package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code checkbox_layout} layout resource.
 */
public final class CheckboxLayoutBinding implements ViewBinding {
  /**
   * The checkbox is the whole layout. The root is the only bound view, so bind looks up no
   * children.
   */
  @NonNull
  private final CheckBox rootView;

  private CheckboxLayoutBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link CheckboxLayoutBinding} by inflating <code>R.layout.checkbox_layout</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static CheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link CheckboxLayoutBinding} by inflating <code>R.layout.checkbox_layout</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view group that the resulting view will be attached to.
   * @param attachToParent Whether or not the inflated view should be attached to the parent view group.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static CheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below if requested. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.checkbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the resulting view to the existing binding class by referencing it in <code>R.layout.checkbox_layout</code>.
   *
   * @param view The view to bind to the existing binding class.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static CheckboxLayoutBinding bind(@NonNull View view) {
    // @NonNull is not checked at runtime, so a null view is rejected here with an exception naming
    // rootView.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new CheckboxLayoutBinding((CheckBox) view);
  }
}
