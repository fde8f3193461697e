/*
 * Wraps the g0_layout_subjectenote view tree so callers get typed references to its list view,
 * swipe-refresh container, header LinearLayout, plain view, text view and two nested bindings,
 * with no lookups of their own. Either inflate overload builds the tree and hands its root to
 * bind. bind resolves every required child by id in a fixed order, then either constructs the
 * holder or throws naming the first id not found. References are captured once in final fields, so
 * the object reflects the tree as it stood when bound.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class G0LayoutSubjectenoteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView G0SubjectENoteListView;

    /**
     * Holds the binding returned by LibMemberinfoBinding.bind for the MemberInfo child, not the
     * raw child view.
     */
    @NonNull
    public final LibMemberinfoBinding MemberInfo;

    @NonNull
    public final LibActionbarlineBinding actLine;

    @NonNull
    public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

    @NonNull
    public final LinearLayout subjectHdr;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView txtSubNM;

    /**
     * Private, so instances come only from bind, which has already checked each looked-up view for
     * null.
     */
    private G0LayoutSubjectenoteBinding(@NonNull RelativeLayout rootView,
            @NonNull ListView G0SubjectENoteListView, @NonNull LibMemberinfoBinding MemberInfo,
            @NonNull LibActionbarlineBinding actLine,
            @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
            @NonNull LinearLayout subjectHdr, @NonNull View topView, @NonNull TextView txtSubNM) {
        this.rootView = rootView;
        this.G0SubjectENoteListView = G0SubjectENoteListView;
        this.MemberInfo = MemberInfo;
        this.actLine = actLine;
        this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
        this.subjectHdr = subjectHdr;
        this.topView = topView;
        this.txtSubNM = txtSubNM;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static G0LayoutSubjectenoteBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the tree stays detached and no container resolves the root's layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static G0LayoutSubjectenoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand lets the inflater use parent only to build
        // layout parameters; when attachToParent is true, parent must not be null or addView
        // throws.
        View root = inflater.inflate(R.layout.g0_layout_subjectenote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static G0LayoutSubjectenoteBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error below.
        int id;
        // Checks run in constructor order, so if several children are missing only the first in
        // that order is reported.
        missingId: {
            id = R.id.G0SubjectENoteListView;
            ListView G0SubjectENoteListView = ViewBindings.findChildViewById(rootView, id);
            if (G0SubjectENoteListView == null) {
                break missingId;
            }

            id = R.id.MemberInfo;
            View MemberInfo = ViewBindings.findChildViewById(rootView, id);
            if (MemberInfo == null) {
                break missingId;
            }
            LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

            id = R.id.actLine;
            View actLine = ViewBindings.findChildViewById(rootView, id);
            if (actLine == null) {
                break missingId;
            }
            LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

            id = R.id.activity_main_swipe_refresh_layout;
            SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityMainSwipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.subjectHdr;
            LinearLayout subjectHdr = ViewBindings.findChildViewById(rootView, id);
            if (subjectHdr == null) {
                break missingId;
            }

            id = R.id.top_view;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.txtSubNM;
            TextView txtSubNM = ViewBindings.findChildViewById(rootView, id);
            if (txtSubNM == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a RelativeLayout; any other root
            // passes every lookup and then fails here with ClassCastException.
            return new G0LayoutSubjectenoteBinding((RelativeLayout) rootView, G0SubjectENoteListView,
                    binding_MemberInfo, binding_actLine, activityMainSwipeRefreshLayout, subjectHdr,
                    topView, txtSubNM);
        }
        // Example: if only txtSubNM is missing, the six earlier lookups succeed, id keeps
        // R.id.txtSubNM, and the message ends with the resource name getResourceName gives, ending
        // in :id/txtSubNM.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
