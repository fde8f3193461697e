/*
 * Gives typed access to the views of the s1_row_test_omr layout, whose root is a LinearLayout. It
 * mirrors S1RowTestBinding, except that it has no ttlTestAttempt field and its status text is
 * found under txtOMRTestStatus instead of txtTestStatus. The inflate overloads create the tree and
 * call bind, which looks up each child by id and passes them to the private constructor. If one is
 * absent, bind throws, so a returned binding never has a null field.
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

public final class S1RowTestOmrBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class.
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
  public final TextView ttlUploadBefore;

  @NonNull
  public final TextView txtNoDataMsg;

  /**
   * Bound from R.id.txtOMRTestStatus, the last id that bind checks.
   */
  @NonNull
  public final TextView txtOMRTestStatus;

  /**
   * Private. bind is the only caller and passes only views it has already checked for null.
   */
  private S1RowTestOmrBinding(@NonNull LinearLayout rootView, @NonNull TextView Category,
      @NonNull TextView Duration, @NonNull TextView Subjects, @NonNull TextView attDate,
      @NonNull Button btnUploadObj, @NonNull Button btnUploadSub,
      @NonNull LinearLayout layoutCourseRowTxt, @NonNull TextView lgndLeft,
      @NonNull TextView lgndRight, @NonNull TextView title, @NonNull TextView ttlFinishBefore,
      @NonNull TextView ttlStartAfter, @NonNull TextView ttlStartBefore,
      @NonNull TextView ttlUploadBefore, @NonNull TextView txtNoDataMsg,
      @NonNull TextView txtOMRTestStatus) {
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
    this.ttlUploadBefore = ttlUploadBefore;
    this.txtNoDataMsg = txtNoDataMsg;
    this.txtOMRTestStatus = txtOMRTestStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S1RowTestOmrBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not part of
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S1RowTestOmrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the root parent-derived
    // LayoutParams while this method controls the attaching. attachToParent true requires a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.s1_row_test_omr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S1RowTestOmrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup the id is stored, so a break leaves it identifying the missing child. The
    // checks stop at the first null, so if both Subjects and title were absent, only Subjects,
    // which is checked earlier, would appear in the error.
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

      // Searched by the resource name layout_CourseRowTxt, which differs from the field name
      // layoutCourseRowTxt by its underscore.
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

      id = R.id.txtOMRTestStatus;
      TextView txtOMRTestStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtOMRTestStatus == null) {
        break missingId;
      }

      // Only reached after every lookup returned a view. The cast throws ClassCastException when
      // rootView is not a LinearLayout, so bind expects a root inflated from this layout.
      return new S1RowTestOmrBinding((LinearLayout) rootView, Category, Duration, Subjects, attDate,
          btnUploadObj, btnUploadSub, layoutCourseRowTxt, lgndLeft, lgndRight, title,
          ttlFinishBefore, ttlStartAfter, ttlStartBefore, ttlUploadBefore, txtNoDataMsg,
          txtOMRTestStatus);
    }
    // getResourceName converts the int id left from the failed step into its package:type/name
    // form, giving a readable view name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
