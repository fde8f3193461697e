/*
 * Drives the app through a Device against a reset server replacement, with each test logged in as
 * the seeded student first. One test checks that logout clears the device binding on the server
 * and the local login flag even when its background call runs after the login form is up. Another
 * checks that Help shows the text of the screen it is opened on. The last checks that a candidate
 * bound to another device is sent back to the login form with its stored mid cleared.
 */
package quavadex.ProgramFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import quavadex.server.Institute;
import quavadex.server.ServerReplacement;
import quavadex.start.Device;

/** Logout from About, each screen's help text, and the server ending a session. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * JUnit 4 builds a new test instance per test method, so each test gets its own Device.
     */
    private final Device device = new Device();
    private ServerReplacement server;

    @Before
    public void login() {
        server = ServerReplacement.start();
        server.reset();
        device.login("student1", "pass123");
    }

    @Test
    public void logoutReachesTheServerEvenWhenItsCallStartsLate() {
        // The assertions after logout read this same object, so the server must update it in place
        // rather than replace it.
        Institute.Candidate c = server.institute().candidate("student1");
        // A login binds the candidate to a device, so this is non-empty before logout.
        assertTrue(!c.device.isEmpty());
        device.menu("home");
        assertTrue(device.screen(), device.current() instanceof X_About);
        // background work starts only once the app has moved on to the login form
        List<Runnable> late = new ArrayList<>();
        // Robolectric's paused AsyncTask shadow now hands each task to this list instead of
        // running it, so the logout's background call cannot run before the screen changes.
        ShadowPausedAsyncTask.overrideExecutor(late::add);
        device.tap("btnLogOut");
        // Restored right after the tap, so only tasks started by the logout are held back.
        ShadowPausedAsyncTask.overrideExecutor(null);
        assertTrue(device.screen(), device.current() instanceof Z0_UserPin);
        // The held tasks run only now, on the real pool, after the login form is already current.
        late.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        device.waitFor(0);
        assertNotNull(c.lastLogout);
        assertEquals("", c.device);
        assertEquals("", Y_SystemInfo.sharedPreferences.getString("loggedin", ""));
    }

    @Test
    public void helpShowsTheTextOfTheScreenItIsAskedOn() {
        device.menu("help");
        assertEquals("Tap a tile to open a service.", ((TextView) device.find("matter_txtvw")).getText().toString().trim());
        device.back();
        device.item("gridView1", "Help Desk");
        device.waitFor(0);
        device.menu("help");
        assertEquals("Raise a ticket; the office answers within two working days.",
                ((TextView) device.find("matter_txtvw")).getText().toString().trim());
    }

    @Test
    public void anAccountInUseElsewhereIsLoggedOutOnTheNextStart() {
        server.institute().candidate("student1").device = "Other phone, 02:00:00:00:00:01";
        device.launch(Z0_UserPin.class);
        device.waitFor(0);
        assertTrue(device.screen(), device.screen().contains("Account is in use on another Device. Please Contact Admin."));
        device.tap("OK");
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof Z0_UserPin);
        assertEquals("", Y_SystemInfo.sharedPreferences.getString("mid", ""));
    }
}
