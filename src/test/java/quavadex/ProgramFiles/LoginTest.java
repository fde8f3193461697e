/*
 * Opens the launcher's login form and checks its hint and button labels. A wrong password must
 * keep the form with an "Invalid Credentials" dialog. The right one must reach the enter screen
 * with the candidate's name stored in preferences, then go on to the home grid.
 */
package quavadex.ProgramFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import quavadex.server.ServerReplacement;
import quavadex.start.Device;

/** The launcher's login form, and a login through Async_PIN against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Device device = new Device();

    @Before
    public void startServer() {
        // Started but not reset, so the test runs against whatever state the server holds.
        ServerReplacement.start();
    }

    @Test
    public void seededCandidateLogsInAndAWrongPasswordIsRefused() {
        device.launch(Z0_UserPin.class);
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof Z0_UserPin);
        assertEquals("Enter username", String.valueOf(((TextView) device.find("edt_pin")).getHint()));
        assertEquals("Login", ((TextView) device.find("btn_chk_pin")).getText().toString());
        assertEquals("Register", ((TextView) device.find("btn_wthot_pin")).getText().toString());
        device.type("edt_pin", "student1");
        device.type("edt_password", "wrong");
        device.tap("btn_chk_pin");
        device.waitFor(0);
        // A refused login keeps the form and shows a dialog instead of moving on.
        assertTrue(device.current() instanceof Z0_UserPin);
        Dialog refused = device.dialog();
        assertNotNull(refused);
        assertTrue(device.screen(), device.screen().contains("Invalid Credentials"));
        device.tap("OK");

        // Typed again after the dialog is dismissed with OK.
        device.type("edt_pin", "student1");
        device.type("edt_password", "pass123");
        device.tap("btn_chk_pin");
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof Z5_Enter);
        // The successful login stores the candidate's name under "sname" before home is reached.
        assertEquals("Asha Verma", Y_SystemInfo.sharedPreferences.getString("sname", ""));
        device.tap("btn_login");
        // The wait here is 3, not the 0 used elsewhere, before home is expected.
        device.waitFor(3);
        assertTrue(device.screen(), device.current() instanceof X_Home);
        assertTrue(device.screen(), device.screen().contains("Notifications"));
    }
}
