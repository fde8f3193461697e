/*
 * Gives typed, non-null access to the views of the issue submission layout: two EditTexts with
 * their TextInputLayouts, two Buttons, a TextView and two plain Views. inflate builds the tree
 * from R.layout.k0_issue_submit and hands it to bind. bind looks up the nine children one by one
 * and constructs the binding only when all nine are found. Otherwise it throws, naming the first
 * id it could not find. After construction the fields are final and nothing is reassigned.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class K0IssueSubmitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final EditText issueEdittext;

  @NonNull
  public final View subLine;

  @NonNull
  public final EditText subjectEdittext;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextInputLayout txtIssue;

  @NonNull
  public final TextInputLayout txtSubject;

  @NonNull
  public final View viewLine;

  /**
   * Private; only bind calls it, after each argument has passed its null check.
   */
  private K0IssueSubmitBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelBtn,
      @NonNull EditText issueEdittext, @NonNull View subLine, @NonNull EditText subjectEdittext,
      @NonNull Button submitBtn, @NonNull TextView textView, @NonNull TextInputLayout txtIssue,
      @NonNull TextInputLayout txtSubject, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.issueEdittext = issueEdittext;
    this.subLine = subLine;
    this.subjectEdittext = subjectEdittext;
    this.submitBtn = submitBtn;
    this.textView = textView;
    this.txtIssue = txtIssue;
    this.txtSubject = txtSubject;
    this.viewLine = viewLine;
  }

  /**
   * Returns the root as the RelativeLayout that bind cast it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static K0IssueSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is not passed to the inflater; the root is added with addView afterwards, which
   * needs a non-null parent when the flag is true.
   */
  @NonNull
  public static K0IssueSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.k0_issue_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static K0IssueSubmitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block, skipping the constructor and reaching the exception
    // code with id set to the absent view.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Each EditText and the TextInputLayout around it have separate ids, so the layout must
      // provide both for bind to succeed.
      id = R.id.issue_edittext;
      EditText issueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (issueEdittext == null) {
        break missingId;
      }

      id = R.id.subLine;
      // subLine and viewLine are typed only as View, so any widget carrying these ids satisfies
      // the lookup.
      View subLine = ViewBindings.findChildViewById(rootView, id);
      if (subLine == null) {
        break missingId;
      }

      id = R.id.subject_edittext;
      EditText subjectEdittext = ViewBindings.findChildViewById(rootView, id);
      if (subjectEdittext == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txtIssue;
      TextInputLayout txtIssue = ViewBindings.findChildViewById(rootView, id);
      if (txtIssue == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextInputLayout txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new K0IssueSubmitBinding((RelativeLayout) rootView, cancelBtn, issueEdittext, subLine,
          subjectEdittext, submitBtn, textView, txtIssue, txtSubject, viewLine);
    }
    // For example, if submit_btn is absent, id holds R.id.submit_btn and the message ends with the
    // package name followed by :id/submit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
