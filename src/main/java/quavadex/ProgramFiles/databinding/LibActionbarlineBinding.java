/*
 * Binds lib_actionbarline, whose only bound view is its LinearLayout root. bind does no child
 * lookups, so getRoot and ActionbarLine return the same view. L0LayoutApplicationBinding uses this
 * bind for its included actLine.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LibActionbarlineBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ActionbarLine;

  private LibActionbarlineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ActionbarLine) {
    this.rootView = rootView;
    this.ActionbarLine = ActionbarLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibActionbarlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibActionbarlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only gives layout parameters; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.lib_actionbarline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibActionbarlineBinding bind(@NonNull View rootView) {
    // An explicit check, because there is no id lookup here that could report a missing view. The
    // message names the parameter instead of a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same cast root, which throws ClassCastException if it is not a
    // LinearLayout.
    return new LibActionbarlineBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
