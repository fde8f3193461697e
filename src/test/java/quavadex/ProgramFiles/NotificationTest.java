/*
 * Checks the Notifications screen and the push service, each test after a reset of the server
 * replacement. The list test refreshes messages, then checks the recent list, the archive and a
 * category filter. The push test starts a fresh session and runs the services. It checks that
 * exactly one alert summarises the new messages, that tapping it opens the list and clears it, and
 * that the next poll raises no alert.
 */
package quavadex.ProgramFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import quavadex.server.ServerReplacement;
import quavadex.start.Device;

/** The institute's messages on the Notifications tile, and the service that polls for new ones. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Device device = new Device();

    @Before
    public void startServer() {
        ServerReplacement.start().reset();
    }

    /**
     * Each row view is built straight from the adapter and its title read, so every row counts,
     * not only those laid out on screen.
     */
    private List<String> messages() {
        ListView list = (ListView) device.find("NotificationDataListView");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText().toString());
        }
        return out;
    }

    @Test
    public void messagesListByRecentArchiveAndCategory() {
        device.login("student1", "pass123");
        device.item("gridView1", "Notifications");
        // The pull-to-refresh fetches the messages from the server.
        device.swipe("activity_main_swipe_refresh_layout");
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof A0_Notification);
        // Recent messages in the order the adapter holds them.
        assertEquals(List.of("Your second fee instalment is due.", "Unit test 1 (kinematics) is open for a week."), messages());

        // categories come from the messages stored when the screen opens
        device.back();
        device.item("gridView1", "Notifications");
        device.tap("btnArchive");
        assertEquals(List.of("Welcome to the 2026 batch. Classes begin on Monday."), messages());

        // Position 2 of the category spinner is "Fees", which leaves only the fee message.
        device.item("ddlCategory", 2);
        assertEquals("Fees", ((android.widget.Spinner) device.find("ddlCategory")).getSelectedItem());
        assertEquals(List.of("Your second fee instalment is due."), messages());
    }

    @Test
    public void pushServiceAlertsNewMessagesOnceAndTheAlertOpensThem() throws PendingIntent.CanceledException {
        // a fresh session: logging out clears what an earlier session left in the app
        device.login("student1", "pass123");
        device.menu("home");
        device.tap("btnLogOut");
        device.waitFor(0);
        device.login("student1", "pass123");

        // Starts the app's services so the poll for new messages runs.
        device.startServices();
        device.waitFor(0);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // A single alert carries the count of new messages rather than one alert per message.
        assertEquals("3 new Notifications.", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the alert's PendingIntent stands in for the user tapping it.
        shown.get(0).contentIntent.send();
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof A0_Notification);
        assertEquals(2, messages().size());
        // Opening the messages removes the alert.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // the next poll finds nothing newer and stays quiet
        device.back();
        // The wait of 6 gives the service time for another poll; the wait of 0 after it comes
        // before the check.
        device.waitFor(6);
        device.waitFor(0);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
