/*
 * Checks the home grid after a login on a reset server replacement. The grid must show each
 * service's title and caption, and Notifications must show a day count once its list has been
 * refreshed. Header banner and four tiles must open their web pages with the right subtitle, and
 * back must return home. Interactive must only show a toast, while Sessions must open its page in
 * landscape and ask before leaving.
 */
package quavadex.ProgramFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import quavadex.server.ServerReplacement;
import quavadex.start.Device;

/** The home grid, its counts, and the tiles that open web pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Prefix shared by every page URL the web tiles load.
     */
    private static final String PAGES = "http://c902.eduhost.example/APP902/Pages/";
    private final Device device = new Device();

    @Before
    public void login() {
        ServerReplacement.start().reset();
        device.login("student1", "pass123");
    }

    /**
     * Robolectric's shadow reports the last URL loaded into the WebView, so the page can be
     * checked without rendering it.
     */
    private String page() {
        return shadowOf((WebView) device.find("yWebView")).getLastLoadedUrl();
    }

    /**
     * String.valueOf turns a null subtitle into "null", so a missing subtitle fails the equality
     * check rather than throwing.
     */
    private String subtitle() {
        return String.valueOf(((AppCompatActivity) device.current()).getSupportActionBar().getSubtitle());
    }

    @Test
    public void gridShowsEveryServiceAndTheDayCountOfAVisitedSection() {
        String home = device.screen();
        assertTrue(home, home.contains("] Notifications | Messages from Institute |\n"));
        assertTrue(home, home.contains("] Chat | Talk to us |"));
        assertTrue(home, home.contains("] Interactive | Interactive Video Sessions | Coming Soon... |"));

        // Opening Notifications and refreshing it stores today's messages; on return the tile
        // shows "1 Messages Today".
        device.item("gridView1", "Notifications");
        device.swipe("activity_main_swipe_refresh_layout");
        device.waitFor(0);
        device.back();
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof X_Home);
        assertTrue(device.screen(), device.screen().contains("] Notifications | Messages from Institute | 1 Messages Today |"));
    }

    @Test
    public void webTilesOpenTheirPagesAndBackReturnsHome() {
        // a fresh session, with the home banner fetched anew
        device.menu("home");
        device.tap("btnLogOut");
        device.waitFor(0);
        device.login("student1", "pass123");
        // Accounts' payment page leaves its return mark behind
        device.item("gridView1", "Accounts");
        device.waitFor(0);
        device.tap("btnPay");
        // The first back leaves the payment page for Accounts, the second returns to home.
        device.back();
        device.back();
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof X_Home);

        // Three parallel arrays: tile title, page file and expected subtitle per index. An empty
        // title means the header banner, picked by position 0 instead of by text.
        String[] tiles = {"", "Activity Monitor", "Pay Online", "Attendance", "Chat"};
        String[] pages = {"crash-course.html", "activity.html", "pay.html", "attendance.html", "chat.html"};
        String[] titles = {"Ads: Home", "Activity Monitor", "Fees & Purchase", "Attendance", "Chat"};
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i].isEmpty()) {
                device.item("gridView1", 0); // the header banner
            } else {
                device.item("gridView1", tiles[i]);
            }
            device.waitFor(0);
            assertTrue(device.screen(), device.current() instanceof Y_WebView);
            assertEquals(PAGES + pages[i], page());
            assertEquals(titles[i], subtitle());
            device.back();
            device.waitFor(0);
            // The message starts with the subtitle, so a failure names the tile whose back missed
            // home.
            assertTrue(titles[i] + "\n" + device.screen(), device.current() instanceof X_Home);
        }
    }

    @Test
    public void sessionsOpenTheQBankInLandscapeAndInteractiveIsComingSoon() {
        device.item("gridView1", "Interactive");
        // Interactive opens nothing and only shows a toast.
        assertTrue(device.screen(), device.current() instanceof X_Home);
        assertEquals("Interactive Video Sessions. Coming Soon...", ShadowToast.getTextOfLatestToast());

        device.item("gridView1", "Sessions");
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof Y_WebView);
        assertEquals(PAGES + "test-session.html", page());
        // The Sessions page is forced to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, device.current().getRequestedOrientation());
        device.back();
        // Back on this page asks for confirmation before leaving, and Yes returns home.
        assertTrue(device.screen(), device.screen().contains("Do you want to go back to dashboard?"));
        device.tap("Yes");
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof X_Home);
    }
}
