/*
 * Binds the a0_row_notification layout, whose root is a LinearLayout, to five typed child fields.
 * Both inflate overloads inflate the resource detached and pass the root to bind. bind looks up
 * layout_CourseRowTxt, lgndColorTxt, title, ttlDate and txtNoDataMsg in that order. Any null
 * result stops the lookup and throws a NullPointerException naming that id; otherwise the private
 * constructor stores all six views.
 */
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

public final class A0RowNotificationBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts to it after the five lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCourseRowTxt;

  @NonNull
  public final TextView lgndColorTxt;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView ttlDate;

  @NonNull
  public final TextView txtNoDataMsg;

  private A0RowNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCourseRowTxt, @NonNull TextView lgndColorTxt,
      @NonNull TextView title, @NonNull TextView ttlDate, @NonNull TextView txtNoDataMsg) {
    this.rootView = rootView;
    this.layoutCourseRowTxt = layoutCourseRowTxt;
    this.lgndColorTxt = lgndColorTxt;
    this.title = title;
    this.ttlDate = ttlDate;
    this.txtNoDataMsg = txtNoDataMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A0RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A0RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a0_row_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A0RowNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the failing lookup. For example, if title is absent,
    // layout_CourseRowTxt and lgndColorTxt were found, id equals R.id.title, and the error names
    // title.
    missingId: {
      id = R.id.layout_CourseRowTxt;
      LinearLayout layoutCourseRowTxt = ViewBindings.findChildViewById(rootView, id);
      if (layoutCourseRowTxt == null) {
        break missingId;
      }

      id = R.id.lgndColorTxt;
      TextView lgndColorTxt = ViewBindings.findChildViewById(rootView, id);
      if (lgndColorTxt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ttlDate;
      TextView ttlDate = ViewBindings.findChildViewById(rootView, id);
      if (ttlDate == null) {
        break missingId;
      }

      id = R.id.txtNoDataMsg;
      TextView txtNoDataMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNoDataMsg == null) {
        break missingId;
      }

      return new A0RowNotificationBinding((LinearLayout) rootView, layoutCourseRowTxt, lgndColorTxt,
          title, ttlDate, txtNoDataMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
