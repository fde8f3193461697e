/* Stand-in (engine): the invitation text of a meeting: topic, join link, meeting number. */
package us.zoom.proguard;

import android.content.Context;
import com.belrozo.videobox.view.ScheduledMeetingItem;

public class MeetingInviteHelper {
    public static String buildInvitationContent(Context context, ScheduledMeetingItem item, boolean withTime) {
        StringBuilder sb = new StringBuilder(StringUtils.safeString(item.getTopic())).append('\n')
                .append(StringUtils.safeString(item.getJoinMeetingUrl())).append('\n')
                .append(StringUtils.formatMeetingNumber(item.getMeetingNo(), 0));
        return sb.toString();
    }
}
