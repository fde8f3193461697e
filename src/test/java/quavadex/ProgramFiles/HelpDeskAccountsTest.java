/*
 * Runs the help desk and accounts screens after a login on a reset server replacement. The help
 * desk test counts tickets through the expandable list and is refused on an empty subject. It then
 * raises a ticket and checks that the server stored it with its mid and that the list on screen
 * grew to show it. The accounts test reads the ledger rows and checks that Pay opens the payment
 * page and that back returns to Accounts.
 */
package quavadex.ProgramFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import quavadex.server.Institute;
import quavadex.server.ServerReplacement;
import quavadex.start.Device;

/** Raising and viewing help desk tickets; the fee ledger and its payment page. */
@RunWith(RobolectricTestRunner.class)
public class HelpDeskAccountsTest {
    private final Device device = new Device();
    private ServerReplacement server;

    @Before
    public void login() {
        server = ServerReplacement.start();
        server.reset();
        device.login("student1", "pass123");
    }

    /**
     * One adapter group per ticket, so the group count is the number of listed tickets.
     */
    private int tickets() {
        return ((ExpandableListView) device.find("expandableListView")).getExpandableListAdapter().getGroupCount();
    }

    @Test
    public void helpDeskListsTicketsAndRaisesANewOne() {
        device.item("gridView1", "Help Desk");
        device.waitFor(0);
        // The seeded data holds one ticket for this candidate.
        assertEquals(1, tickets());

        device.tap("Create New Ticket");
        device.tap("submit_btn");
        // The empty submit only sets an error on the subject field; the server list still holds
        // one ticket, as the count of 2 below shows.
        assertEquals("Field cannot be empty", String.valueOf(((TextView) device.find("subject_edittext")).getError()));
        device.type("subject_edittext", "Fees");
        device.type("issue_edittext", "No receipt for the second instalment.");
        device.tap("submit_btn");
        device.waitFor(0);

        List<Institute.Ticket> stored = server.institute().tickets();
        assertEquals(2, stored.size());
        // The new ticket sits at index 1, after the seeded one.
        Institute.Ticket t = stored.get(1);
        assertEquals("1001", t.mid);
        assertEquals("Fees", t.subject);
        assertEquals("No receipt for the second instalment.", t.issue);
        assertEquals(2, tickets());
        // The list is refreshed after submitting, with each ticket shown as subject, colon, issue.
        assertTrue(device.screen(), device.screen().contains("Fees: No receipt for the second instalment."));
    }

    @Test
    public void accountsShowTheLedgerAndPayOpensThePaymentPage() {
        device.item("gridView1", "Accounts");
        device.waitFor(0);
        String screen = device.screen();
        // Each ledger row shows amount, entry type in parentheses, then its narration.
        assertTrue(screen, screen.contains("25000 (BILL) | Course fee: JEE Main 2026"));
        assertTrue(screen, screen.contains("12500 (CR) | Instalment 1 received, receipt 4471"));

        device.tap("btnPay");
        assertTrue(device.screen(), device.current() instanceof Y_WebView);
        assertEquals("http://c902.eduhost.example/APP902/Pages/pay.html", shadowOf((WebView) device.find("yWebView")).getLastLoadedUrl());
        device.back();
        assertTrue(device.screen(), device.current() instanceof Q0_Accounts);
    }
}
