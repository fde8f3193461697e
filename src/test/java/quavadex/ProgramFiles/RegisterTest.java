/*
 * Checks that the launcher's registration form creates a pending candidate on the server, that the
 * issued code activates it and leads home, and that bad input is refused. Before each test a
 * fresh, reset server is started and the PIN screen's btn_wthot_pin button is tapped, so each test
 * begins on the registration form. Codes are read back from the server's candidate record instead
 * of being hard-coded.
 */
package quavadex.ProgramFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import quavadex.server.Institute;
import quavadex.server.ServerReplacement;
import quavadex.start.Device;

/** Registration from the launcher with name, mobile and course, then the code the server issued. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private final Device device = new Device();
    private ServerReplacement server;

    @Before
    public void startServer() {
        server = ServerReplacement.start();
        server.reset();
        device.launch(Z0_UserPin.class);
        device.waitFor(0);
        device.tap("btn_wthot_pin");
        device.waitFor(0);
    }

    private void register(String mobile) {
        device.type("edit_name", "Ravi Kumar");
        device.type("edit_mobile", mobile);
        // The email mixes capitals, a digit, a hyphen and several dot-separated parts, so
        // registration only succeeds if the email check accepts all of them.
        device.type("edit_email", "Ravi@Mail-2.School.example"); // capitals, digit, hyphen, several parts
        device.tap("next_btn");
        device.waitFor(0);
    }

    private String error(String id) {
        CharSequence e = ((TextView) device.find(id)).getError();
        // A field without an error gives null, which keeps null apart from an empty message.
        return e == null ? null : e.toString();
    }

    @Test
    public void newStudentRegistersWithMobileAndCodeAndEntersHome() {
        assertTrue(device.screen(), device.current() instanceof Z1A_Register);
        register("9876543210");
        assertTrue(device.screen(), device.current() instanceof Z4_OTP);
        Institute.Candidate c = server.institute().candidate("9876543210");
        assertEquals("PENDING", c.status);
        assertEquals("11", c.course);

        // The code is read from the server's record, so the test passes whatever code the server
        // issued.
        device.type("edt_vcode", c.vcode);
        device.tap("btn_reg");
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof Z5_Enter);
        assertEquals("Welcome,\nRavi Kumar", ((TextView) device.find("welcome_textview")).getText().toString());
        assertEquals("ACTIVE", c.status);
        // After the code is accepted, the mid the server assigned is stored in shared preferences.
        assertEquals(c.mid, Y_SystemInfo.sharedPreferences.getString("mid", ""));

        device.tap("btn_login");
        device.waitFor(3);
        assertTrue(device.screen(), device.current() instanceof X_Home);
        // The home header shows the name followed by the server's refid in brackets.
        assertTrue(device.screen(), device.screen().contains("Ravi Kumar [ " + c.refid + " ]"));
        // a new candidate has paid nothing: a paid tile asks for the payment
        device.item("gridView1", Lists.row(device, "gridView1", "Videos |"));
        assertTrue(device.screen(), device.current() instanceof X_Home);
        assertEquals("Service Deactivated for Guest User, Please proceed with payment through Pay Online Service.",
                ShadowToast.getTextOfLatestToast());
        // A tile that is not paid for also leaves the candidate on the home grid.
        device.item("gridView1", Lists.row(device, "gridView1", "Documents |")); // code H, beside the ad tile's HH
        assertTrue(device.screen(), device.current() instanceof X_Home);
    }

    @Test
    public void aShortOrKnownMobileAndAWrongCodeAreRefused() {
        register("98765");
        assertEquals("Mobile No. should be 10 Digits", error("edit_mobile"));
        // A 5-digit mobile is refused on the form, so no candidate is created on the server.
        assertNull(server.institute().candidate("98765"));

        register("9800000001");
        assertTrue(device.screen(), device.current() instanceof Z1A_Register);
        // A mobile number that is already registered is refused by a toast, and the form stays
        // open.
        assertEquals("Mobile number already registered. Login with your username.", ShadowToast.getTextOfLatestToast());

        register("9876543210");
        Institute.Candidate c = server.institute().candidate("9876543210");
        // Choosing 4321 when the real code is 1234, and 1234 otherwise, makes sure the typed code
        // is always wrong.
        device.type("edt_vcode", c.vcode.equals("1234") ? "4321" : "1234");
        device.tap("btn_reg");
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof Z4_OTP);
        assertEquals("Enter valid OTP", error("edt_vcode"));
        // After a wrong code the candidate stays PENDING.
        assertEquals("PENDING", c.status);
    }
}
