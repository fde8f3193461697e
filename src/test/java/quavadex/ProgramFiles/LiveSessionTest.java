/*
 * Logs in on a reset server replacement, opens the Physics live sessions and joins a live class.
 * It then checks through the Zoom SDK that the meeting is running and that the server logged one
 * attendance record with no leave time. Leaving the meeting from the SDK side must set that
 * record's leave time and return to the session list, where the class now shows as attended.
 */
package quavadex.ProgramFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import quavadex.server.Institute;
import quavadex.server.ServerReplacement;
import quavadex.start.Device;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/** Live sessions and the meeting join, attendance on joining and leaving. */
@RunWith(RobolectricTestRunner.class)
public class LiveSessionTest {
    private final Device device = new Device();
    /**
     * Kept so the test can read the attendance records the server holds.
     */
    private Institute institute;

    @Before
    public void startServer() {
        ServerReplacement server = ServerReplacement.start();
        server.reset();
        institute = server.institute();
    }

    @Test
    public void liveClassJoinsTheMeetingAndMarksAttendanceOnJoinAndLeave() {
        device.login("student1", "pass123");
        Lists.open(device, "Live Session", "D0SubjectLiveListView", "Physics");
        // Category position 1 lists the live class picked next.
        device.item("ddlCategory", 1);
        device.item("DataListView", Lists.row(device, "DataListView", "Meet | Live class"));
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof D2_ZoomMeeting);
        MeetingService meeting = ZoomSDK.getInstance().getMeetingService();
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, meeting.getMeetingStatus());
        assertEquals(1, institute.attendance().size());
        Institute.Attendance attended = institute.attendance().get(0);
        // Member, video and activity fields joined in one string, so a mismatch shows all three at
        // once.
        assertEquals("1001 111 ZOOM", attended.mid + " " + attended.vid + " " + attended.act);
        // No leave time while the meeting is still running.
        assertNull(attended.leave);

        meeting.leaveCurrentMeeting(false); // the user leaves in the meeting's own screen
        device.waitFor(0);
        // The record fetched earlier gains its leave time, so the server updates it in place.
        assertNotNull(attended.leave);
        assertTrue(device.screen(), device.current() instanceof D1_LiveSession);
        // The category is picked again on the list shown after leaving; its single row now reads
        // as attended.
        device.item("ddlCategory", 1);
        List<String> rows = device.rows("DataListView");
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("Attended on"));
    }
}
