/*
 * Binds each Home_Item in a list to a grid cell view. A row is inflated only when no recycled view
 * is offered, and its child views are cached in a RecordHolder kept as the view's tag. On every
 * bind the image layout and text visibility are reset first, and the item's upper-cased service
 * code then picks a subtitle and, for many codes, a count string read from static fields of
 * Y_SystemInfo. The package name and landing mode from the same class change some texts, and
 * banner codes hide all texts and widen the image. Several cases also write to those static fields
 * while binding, so drawing a row changes shared state.
 */
package quavadex.gridViewHelperClass;

import quavadex.ProgramFiles.R;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * An ArrayAdapter over Home_Item. It keeps its own reference to the same list it hands to the base
 * class, so positions passed to getView index into the list that the adapter counts.
 */
public class Home_Grid extends ArrayAdapter<Home_Item> {
    Context context;
    /**
     * Layout inflated for each new row. It must contain item_text, txtSubTitle, txtCount and
     * item_image, because the holder setup uses each of them without a null check.
     */
    int layoutResourceId;
    ArrayList<Home_Item> data;

    public Home_Grid(Context context, int layoutResourceId,
                     ArrayList<Home_Item> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled row whose tag already holds the RecordHolder stored
        // at inflation, so the lookups below run once per inflated row.
        View row = convertView;
        RecordHolder holder = null;

        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Passing false for attachToRoot lets the parent supply layout params while the grid
            // itself adds the returned view.
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new RecordHolder();
            holder.txtTitle = (TextView) row.findViewById(R.id.item_text);
            holder.txtSubtitle = (TextView) row.findViewById(R.id.txtSubTitle);
            holder.txtCount = (TextView) row.findViewById(R.id.txtCount);
            holder.imageItem = (ImageView) row.findViewById(R.id.item_image);
            // Width and height are set to WRAP_CONTENT on inflation. These params and the scale
            // type are kept and restored on every bind, so a recycled banner row is reset.
            holder.imageItem.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.imageItem.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // getLayoutParams returns the view's own params object. Later calls to
            // setLayoutParams, such as the banner case's, install a new object and leave this
            // saved one untouched, so it can be put back on the next bind.
            holder.imageParams = holder.imageItem.getLayoutParams();
            holder.imageScaleType = holder.imageItem.getScaleType();
            row.setTag(holder);

            // The background colour is applied only here, at inflation, and recycled rows keep it.
            // The colour is resolved through Y_SystemInfo.context rather than the adapter's
            // context.
            row.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.BGR_CONTENT));
        } else {
            holder = (RecordHolder) row.getTag();
        }
        // Restored before the switch so that a row last used for a banner, with full-width params
        // and FIT_CENTER, returns to its wrap-content layout and original scale type.
        holder.imageItem.setLayoutParams(holder.imageParams);
        holder.imageItem.setScaleType(holder.imageScaleType);

        // position must lie within data. The grid asks only for positions below the adapter's
        // count, which comes from the same list.
        Home_Item item = data.get(position);
        holder.txtTitle.setText(item.getTitle());

        // The count is cleared and all three texts are made visible before the switch. Cases that
        // set no count show an empty one, and a row that was a banner shows its texts again. The
        // subtitle is not cleared, so a code matching no case keeps whatever subtitle the recycled
        // row last had.
        holder.txtCount.setText("");
        holder.txtTitle.setVisibility(View.VISIBLE);
        holder.txtSubtitle.setVisibility(View.VISIBLE);
        holder.txtCount.setVisibility(View.VISIBLE);
        // Runs when either the header or the footer ad string is non-null and non-empty. The image
        // container then gets wrap-content params with a 10 dp right margin converted to pixels;
        // at density 2.0 that is 20 px. This is also the only place holder.lnrImageView is filled,
        // so on a holder that has never passed here it stays null.
        if ((Y_SystemInfo.v_HOME_HEADER_ADS_BASE64!= null && !Y_SystemInfo.v_HOME_HEADER_ADS_BASE64.isEmpty()) || (Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64!= null && !Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64.isEmpty())) {
            holder.lnrImageView = row.findViewById(R.id.lnrImageView);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            holder.lnrImageView.setWeightSum(1f);
            layoutParams.setMargins(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, Y_SystemInfo.context.getResources().getDisplayMetrics()), 0);
            holder.lnrImageView.setLayoutParams(layoutParams);
        }
        // getServices must not be null. Upper-casing makes the match ignore case, so a code of
        // "videos" reaches the VIDEOS case. Each single letter and its word form share one branch.
        switch (item.getServices().toUpperCase()) {
            case "HF":
            case "HH": {
                // Header/footer banner: hide the texts and stretch the image over the full width
                holder.txtSubtitle.setText("");
                holder.txtTitle.setVisibility(View.GONE);
                holder.txtSubtitle.setVisibility(View.GONE);
                holder.txtCount.setVisibility(View.GONE);

                // These RelativeLayout params replace the wrap-content, right-margin params set
                // above, so the banner's container spans the full width. It is skipped when the
                // container was never looked up.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (holder.lnrImageView != null) {
                    holder.lnrImageView.setGravity(Gravity.LEFT);
                    holder.lnrImageView.setWeightSum(1f);
                    holder.lnrImageView.setLayoutParams(layoutParams);
                }
                // The image fills the container's width, and FIT_CENTER scales the bitmap to fit
                // while keeping its aspect ratio. Both are undone by the restore at the top of the
                // next bind.
                LinearLayout.LayoutParams layoutImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.imageItem.setLayoutParams(layoutImageParams);
                holder.imageItem.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            }

            case "C":
            case "VIDEOS": {
                holder.txtSubtitle.setText("Recorded Video Lectures");
                // Package-specific texts are set after the default, so a matching package name
                // overrides it. The comparison ignores case.
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom")) {
                    holder.txtSubtitle.setText("Theory & Practice Class");
                }
                // The count is shown only when the landing mode is anything other than "LOGIN",
                // compared without case, and the stored count is non-null. v_landHome must not be
                // null here.
                if (!Y_SystemInfo.v_landHome.equalsIgnoreCase("LOGIN")) {
                    if (Y_SystemInfo.v_updtSubTtlVIDEO != null) {
                        holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlVIDEO);
                    }
                }
                break;
            }
            case "A":
            case "NOTIFICATIONS": {
                holder.txtSubtitle.setText("Messages from Institute");
                // Two checks run in order. For a package matching both, the later assignment wins,
                // because each one overwrites the subtitle.
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.kesharresidents")) {
                    holder.txtSubtitle.setText("Messages for Members");
                }
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom") || Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkctestprep")) {
                    holder.txtSubtitle.setText("All Defence Updates");
                }
                if (!Y_SystemInfo.v_landHome.equalsIgnoreCase("LOGIN")) {
                    if (Y_SystemInfo.v_updtSubTtlNOTIFICATION != null) {
                        holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlNOTIFICATION);
                    }
                }
                break;
            }
            case "N":
            case "DOUBT":
            case "DOUBTS": {
                holder.txtSubtitle.setText("Discussion with Teachers");
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.kesharresidents")) {
                    holder.txtSubtitle.setText("Chat with Members");
                }
                if (!Y_SystemInfo.v_landHome.equalsIgnoreCase("LOGIN")) {
                    if (Y_SystemInfo.v_updtSubTtlDOUBT != null) {
                        holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlDOUBT);
                    }
                }
                break;
            }
            case "D":
            case "LIVE SESSION": {
                holder.txtSubtitle.setText("Web Meetings & Live Videos");
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom")) {
                    holder.txtSubtitle.setText("Practice & Interactive Class");
                }
                if (!Y_SystemInfo.v_landHome.equalsIgnoreCase("LOGIN")) {
                    if (Y_SystemInfo.v_updtSubTtlLiveSession != null) {
                        holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlLiveSession);
                    }
                }
                break;
            }
            // Unlike the video, notice or test cases, this branch does not check the landing mode
            // before deciding on the count. It also writes to the shared profile field on every
            // bind.
            case "J":
            case "PROFILE": {
                holder.txtSubtitle.setText("Status Active");
                Y_SystemInfo.v_updtSubTtlPROFILE = null;
                // These names are compared with the "eduapplet." prefix that the other cases
                // use.
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom")) {
                    holder.txtSubtitle.setText("Status Active");
                }
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkctestprep")) {
                    holder.txtSubtitle.setText("See Your Details");
                }
                if (Y_SystemInfo.v_updtSubTtlPROFILE != null) {
                    holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlPROFILE);
                }
                break;
            }
            // "SCORES", "F" and "RESULTS" all share one subtitle, and in the two named packages it
            // becomes "Check Your Result".
            case "SCORES":
            case "F":
            case "RESULTS": {
                holder.txtSubtitle.setText("All Exam Results");
                Y_SystemInfo.v_updtSubTtlRESULT = null;
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom") || Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkctestprep")) {
                    holder.txtSubtitle.setText("Check Your Result");
                }
                if (Y_SystemInfo.v_updtSubTtlRESULT != null) {
                    holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlRESULT);
                }
                break;
            }
            case "S":
            case "TESTS": {
                holder.txtSubtitle.setText("MCQ & Subjective Exams");
                // The subtitle changes for either of the two package names. Any other package
                // keeps the default exam text.
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom") ||
                        Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkctestprep")) {
                    holder.txtSubtitle.setText("Based on Your Exams");
                }
                if (!Y_SystemInfo.v_landHome.equalsIgnoreCase("LOGIN")) {
                    if (Y_SystemInfo.v_updtSubTtlTEST != null) {
                        holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlTEST);
                    }
                }
                break;
            }
            // No shared count field is read for sessions, so the count stays empty.
            case "B":
            case "SESSIONS": {
                holder.txtSubtitle.setText("MCQ & Subjective Sessions");
                holder.txtCount.setText("");
                break;
            }
            // Only the single code "E" reaches this branch; it has no word form.
            case "E": {
                holder.txtSubtitle.setText("Classroom Attendance");
                Y_SystemInfo.v_updtSubTtlLSCORE = null;
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom")) {
                    holder.txtSubtitle.setText("Your Classroom Attendance");
                }
                if (Y_SystemInfo.v_updtSubTtlLSCORE != null) {
                    holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlLSCORE);
                }
                break;
            }
            case "L":
            // The subtitle is the same text as the ACCOUNTS branch, but no package name changes it
            // here.
            case "PAY ONLINE": {
                holder.txtSubtitle.setText("Fees & Purchase");
                Y_SystemInfo.v_updtSubTtlAPPLICATION = null;
                if (Y_SystemInfo.v_updtSubTtlAPPLICATION != null) {
                    holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlAPPLICATION);
                }
                break;
            }
            case "Q":
            case "ACCOUNTS": {
                holder.txtSubtitle.setText("Fees & Purchase");
                Y_SystemInfo.v_updtSubTtlACCOUNTS = null;
                // Each package check overwrites the subtitle, so the text depends only on which of
                // the two names matches, if any.
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom")) {
                    holder.txtSubtitle.setText("Purchase Your Course");
                }
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkctestprep")) {
                    holder.txtSubtitle.setText("Purchase Your Test");
                }
                if (Y_SystemInfo.v_updtSubTtlACCOUNTS != null) {
                    holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlACCOUNTS);
                }
                break;
            }
            case "H":
            case "DOCUMENTS": {
                holder.txtSubtitle.setText("Downloadable Documents");
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom")) {
                    holder.txtSubtitle.setText("Sub-Topic & Miscellaneous Wise");
                }

                // Like the other content sections, the documents count depends on the landing mode
                // and on v_updtSubTtlEDOC being non-null.
                if (!Y_SystemInfo.v_landHome.equalsIgnoreCase("LOGIN")) {
                    if (Y_SystemInfo.v_updtSubTtlEDOC != null) {
                        holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlEDOC);
                    }
                }
                break;
            }
            case "M":
            case "ASSIGNMENTS": {
                holder.txtSubtitle.setText("Upload and Evaluate Homework");
                // No package-specific subtitle applies to assignments. Only the count depends on
                // the landing mode.
                if (!Y_SystemInfo.v_landHome.equalsIgnoreCase("LOGIN")) {
                    if (Y_SystemInfo.v_updtSubTtlASSIGNMENTS != null) {
                        holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlASSIGNMENTS);
                    }
                }
                break;
            }
            case "K":
            // This branch writes the shared help-desk field before it reads it, so the value seen
            // by the check is the one set here.
            case "HELP DESK": {
                holder.txtSubtitle.setText("Raise Your Queries");
                Y_SystemInfo.v_updtSubTtlHELPDESK = null;
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom") || Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkctestprep")) {
                    holder.txtSubtitle.setText("Technical Support");
                }
                if (Y_SystemInfo.v_updtSubTtlHELPDESK != null) {
                    holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlHELPDESK);
                }
                break;
            }
            case "P":
            case "PACKAGE": {
                // The package and course branches differ only in their subtitle text and in which
                // shared count field they read.
                holder.txtSubtitle.setText("Live Class | Videos | Notes | Docs");
                if (!Y_SystemInfo.v_landHome.equalsIgnoreCase("LOGIN")) {
                    if (Y_SystemInfo.v_updtSubTtlPACKAGE != null) {
                        holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlPACKAGE);
                    }
                }
                break;
            }
            case "U":
            case "COURSE": {
                holder.txtSubtitle.setText("Live | Videos | Notes | Docs");
                if (!Y_SystemInfo.v_landHome.equalsIgnoreCase("LOGIN")) {
                    if (Y_SystemInfo.v_updtSubTtlCOURSE != null) {
                        holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlCOURSE);
                    }
                }
                break;
            }
            case "R":
            case "LINKS": {
                holder.txtSubtitle.setText("Web Links and Resources");
                // Either package name changes the subtitle. The count still follows the
                // landing-mode rule.
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom") ||
                        Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkctestprep")) {
                    holder.txtSubtitle.setText("Know Using APP");
                }
                if (!Y_SystemInfo.v_landHome.equalsIgnoreCase("LOGIN")) {
                    if (Y_SystemInfo.v_updtSubTtlLINK != null) {
                        holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlLINK);
                    }
                }
                break;
            }
            case "G":
            case "NOTES": {
                holder.txtSubtitle.setText("Read-only Study Material");
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom")) {
                    holder.txtSubtitle.setText("Theory with Examples");
                }
                if (!Y_SystemInfo.v_landHome.equalsIgnoreCase("LOGIN")) {
                    if (Y_SystemInfo.v_updtSubTtlENOT != null) {
                        holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlENOT);
                    }
                }
                break;
            }
            case "I":
            // As with the profile and results branches, the shared feedback field is written
            // during binding, so other code reading it sees the value set here.
            case "FEEDBACK": {
                holder.txtSubtitle.setText("Your Opinion Matters");
                Y_SystemInfo.v_updtSubTtlFEEDBACK = null;
                if (Y_SystemInfo.v_updtSubTtlFEEDBACK != null) {
                    holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlFEEDBACK);
                }
                break;
            }
            case "V":
            // Clears the shared activity-monitor field on every bind of this code.
            case "ACTIVITYMONITOR": {
                holder.txtSubtitle.setText("Digital Presence & Activity");
                Y_SystemInfo.v_SubTtlActivityMonitor = null;
                if (Y_SystemInfo.v_SubTtlActivityMonitor != null) {
                    holder.txtCount.setText(Y_SystemInfo.v_SubTtlActivityMonitor);
                }
                break;
            }
            case "W":
            // The count stays empty for the OMR reader regardless of any shared state.
            case "OMR READER": {
                holder.txtSubtitle.setText("OMR Answer Sheet Checker");
                holder.txtCount.setText("");
                break;
            }
            case "INTERACTIVE":
            case "T": {
                holder.txtSubtitle.setText("Interactive Video Sessions");
                // Stores fixed text in the shared field on every bind of this code, so other
                // readers of v_updtSubTtlLIVECLASS see "Coming Soon..." once such a row has been
                // drawn. The check that follows then puts that text in the count.
                Y_SystemInfo.v_updtSubTtlLIVECLASS = "Coming Soon...";
                if (Y_SystemInfo.v_updtSubTtlLIVECLASS != null) {
                    holder.txtCount.setText(Y_SystemInfo.v_updtSubTtlLIVECLASS);
                }
                break;
            }
            case "O":
            case "CHAT": {
                // The chat branch clears the count and sets only a fixed subtitle.
                holder.txtSubtitle.setText("Talk to us");
                holder.txtCount.setText("");
                break;
            }
        }


        // The bitmap is set last, after any banner layout change, and every bind replaces it, so a
        // recycled row does not keep the previous item's picture.
        holder.imageItem.setImageBitmap(item.getImage());
        return row;
    }

    /**
     * Per-row cache stored as the view's tag. It holds the looked-up child views and the image's
     * original layout params and scale type, which are restored on each bind. lnrImageView is
     * filled only when an ad string is present, so it can be null.
     */
    static class RecordHolder {
        LinearLayout lnrImageView;
        TextView txtTitle, txtSubtitle, txtCount;
        ImageView imageItem;
        ViewGroup.LayoutParams imageParams;
        ImageView.ScaleType imageScaleType;
    }
}
