/*
 * Gives typed access to the views of the s1_row_test layout, whose root is a LinearLayout holding
 * text fields, two upload buttons and an inner LinearLayout. The inflate overloads create the
 * tree, optionally add it to a parent, and call bind. bind resolves each child by id and feeds
 * them to the private constructor, and any missing child ends in an exception rather than a
 * binding with null fields. No child here is wrapped in a nested binding, so every lookup failure
 * is reported by this class's own bind.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class S1RowTestBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind casts the passed view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Category;

  @NonNull
  public final TextView Duration;

  @NonNull
  public final TextView Subjects;

  @NonNull
  public final TextView attDate;

  @NonNull
  public final Button btnUploadObj;

  @NonNull
  public final Button btnUploadSub;

  @NonNull
  public final LinearLayout layoutCourseRowTxt;

  @NonNull
  public final TextView lgndLeft;

  @NonNull
  public final TextView lgndRight;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView ttlFinishBefore;

  @NonNull
  public final TextView ttlStartAfter;

  @NonNull
  public final TextView ttlStartBefore;

  @NonNull
  public final TextView ttlTestAttempt;

  @NonNull
  public final TextView ttlUploadBefore;

  @NonNull
  public final TextView txtNoDataMsg;

  @NonNull
  public final TextView txtTestStatus;

  /**
   * Private and only called from bind after every view has been found, so none of these fields is
   * null.
   */
  private S1RowTestBinding(@NonNull LinearLayout rootView, @NonNull TextView Category,
      @NonNull TextView Duration, @NonNull TextView Subjects, @NonNull TextView attDate,
      @NonNull Button btnUploadObj, @NonNull Button btnUploadSub,
      @NonNull LinearLayout layoutCourseRowTxt, @NonNull TextView lgndLeft,
      @NonNull TextView lgndRight, @NonNull TextView title, @NonNull TextView ttlFinishBefore,
      @NonNull TextView ttlStartAfter, @NonNull TextView ttlStartBefore,
      @NonNull TextView ttlTestAttempt, @NonNull TextView ttlUploadBefore,
      @NonNull TextView txtNoDataMsg, @NonNull TextView txtTestStatus) {
    this.rootView = rootView;
    this.Category = Category;
    this.Duration = Duration;
    this.Subjects = Subjects;
    this.attDate = attDate;
    this.btnUploadObj = btnUploadObj;
    this.btnUploadSub = btnUploadSub;
    this.layoutCourseRowTxt = layoutCourseRowTxt;
    this.lgndLeft = lgndLeft;
    this.lgndRight = lgndRight;
    this.title = title;
    this.ttlFinishBefore = ttlFinishBefore;
    this.ttlStartAfter = ttlStartAfter;
    this.ttlStartBefore = ttlStartBefore;
    this.ttlTestAttempt = ttlTestAttempt;
    this.ttlUploadBefore = ttlUploadBefore;
    this.txtNoDataMsg = txtNoDataMsg;
    this.txtTestStatus = txtTestStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S1RowTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent LayoutParams, so the caller must add getRoot to a container
    // itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S1RowTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the addView below, not the inflater, does any attaching,
    // while parent still supplies LayoutParams for the root. A null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.s1_row_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S1RowTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the view that was missing. The lookups run in the order written, so only the first absent
    // one is reported.
    missingId: {
      id = R.id.Category;
      TextView Category = ViewBindings.findChildViewById(rootView, id);
      if (Category == null) {
        break missingId;
      }

      id = R.id.Duration;
      TextView Duration = ViewBindings.findChildViewById(rootView, id);
      if (Duration == null) {
        break missingId;
      }

      id = R.id.Subjects;
      TextView Subjects = ViewBindings.findChildViewById(rootView, id);
      if (Subjects == null) {
        break missingId;
      }

      id = R.id.attDate;
      TextView attDate = ViewBindings.findChildViewById(rootView, id);
      if (attDate == null) {
        break missingId;
      }

      id = R.id.btnUploadObj;
      Button btnUploadObj = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadObj == null) {
        break missingId;
      }

      id = R.id.btnUploadSub;
      Button btnUploadSub = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadSub == null) {
        break missingId;
      }

      // The resource id layout_CourseRowTxt keeps its underscore while the field drops it, so
      // searching for one spelling will not find the other.
      id = R.id.layout_CourseRowTxt;
      LinearLayout layoutCourseRowTxt = ViewBindings.findChildViewById(rootView, id);
      if (layoutCourseRowTxt == null) {
        break missingId;
      }

      id = R.id.lgndLeft;
      TextView lgndLeft = ViewBindings.findChildViewById(rootView, id);
      if (lgndLeft == null) {
        break missingId;
      }

      id = R.id.lgndRight;
      TextView lgndRight = ViewBindings.findChildViewById(rootView, id);
      if (lgndRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ttlFinishBefore;
      TextView ttlFinishBefore = ViewBindings.findChildViewById(rootView, id);
      if (ttlFinishBefore == null) {
        break missingId;
      }

      id = R.id.ttlStartAfter;
      TextView ttlStartAfter = ViewBindings.findChildViewById(rootView, id);
      if (ttlStartAfter == null) {
        break missingId;
      }

      id = R.id.ttlStartBefore;
      TextView ttlStartBefore = ViewBindings.findChildViewById(rootView, id);
      if (ttlStartBefore == null) {
        break missingId;
      }

      id = R.id.ttlTestAttempt;
      TextView ttlTestAttempt = ViewBindings.findChildViewById(rootView, id);
      if (ttlTestAttempt == null) {
        break missingId;
      }

      id = R.id.ttlUploadBefore;
      TextView ttlUploadBefore = ViewBindings.findChildViewById(rootView, id);
      if (ttlUploadBefore == null) {
        break missingId;
      }

      id = R.id.txtNoDataMsg;
      TextView txtNoDataMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNoDataMsg == null) {
        break missingId;
      }

      // This is the last lookup. If only txtTestStatus is missing, every earlier check passes and
      // the error names txtTestStatus.
      id = R.id.txtTestStatus;
      TextView txtTestStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtTestStatus == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The LinearLayout cast throws ClassCastException
      // if rootView is some other kind of view.
      return new S1RowTestBinding((LinearLayout) rootView, Category, Duration, Subjects, attDate,
          btnUploadObj, btnUploadSub, layoutCourseRowTxt, lgndLeft, lgndRight, title,
          ttlFinishBefore, ttlStartAfter, ttlStartBefore, ttlTestAttempt, ttlUploadBefore,
          txtNoDataMsg, txtTestStatus);
    }
    // getResourceName maps the failing int id to its package:type/name string, so for instance a
    // missing title gives a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
