package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code d0_row_subjectlivesession} layout resource.
 */
public final class D0RowSubjectlivesessionBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a LinearLayout. Both text views are required, so bind
   * returns only a fully populated object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtNoDataMsg;

  private D0RowSubjectlivesessionBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView txtNoDataMsg) {
    this.rootView = rootView;
    this.title = title;
    this.txtNoDataMsg = txtNoDataMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link D0RowSubjectlivesessionBinding} by inflating <code>R.layout.d0_row_subjectlivesession</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static D0RowSubjectlivesessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link D0RowSubjectlivesessionBinding} by inflating <code>R.layout.d0_row_subjectlivesession</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view group that the resulting view will be attached to.
   * @param attachToParent Whether or not the inflated view should be attached to the parent view group.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static D0RowSubjectlivesessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, with parent only supplying layout params. It is
    // attached below on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.d0_row_subjectlivesession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the resulting view to the existing binding class by referencing it in <code>R.layout.d0_row_subjectlivesession</code>.
   *
   * @param view The view to bind to the existing binding class.
   * @return A new instance of the binding class.
   * @throws NullPointerException When a required child view is missing.
   */
  @NonNull
  public static D0RowSubjectlivesessionBinding bind(@NonNull View view) {
    int id;
    // id is reassigned before each lookup. A break leaves it at the first missing view, title
    // before txtNoDataMsg, and that name goes into the exception.
    missingId: {
      id = R.id.title;
      // The result is cast to TextView, so a view with this id but another class throws
      // ClassCastException.
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtNoDataMsg;
      TextView txtNoDataMsg = ViewBindings.findChildViewById(view, id);
      if (txtNoDataMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root fails this cast.
      return new D0RowSubjectlivesessionBinding((LinearLayout) view, title, txtNoDataMsg);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
