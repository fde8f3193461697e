package quavadex.ProgramFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import quavadex.server.Institute;
import quavadex.server.ServerReplacement;
import quavadex.start.Device;

/** E-notes, e-docs, links, course, packages, doubts, assignments. */
@RunWith(RobolectricTestRunner.class)
public class StudyContentTest {
    private static final String SITE = "http://c902.eduhost.example/APP902";
    private final Device device = new Device();
    private Institute institute;

    @Before
    public void startServer() {
        ServerReplacement server = ServerReplacement.start();
        server.reset();
        institute = server.institute();
        device.login("student1", "pass123");
    }

    private void tapItem(String text) {
        device.item("ddlCategory", 1);
        device.item("DataListView", Lists.row(device, "DataListView", text));
        device.waitFor(0);
    }

    private String page() {
        return shadowOf((WebView) device.find("yWebView")).getLastLoadedUrl();
    }

    private String subtitle() {
        return String.valueOf(((AppCompatActivity) device.current()).getSupportActionBar().getSubtitle());
    }

    /** The doubts the candidate sent about one item, as the server keeps them. */
    private List<String> doubts(String vid) {
        List<String> sent = new ArrayList<>();
        for (Institute.Chat c : institute.chats()) {
            if (c.cat.equals("DOUBT") && c.vid.equals(vid) && c.smid.equals("1001")) {
                sent.add(c.text);
            }
        }
        return sent;
    }

    /** A note, and its doubt chat from the note's page: the note opens in the web view; its doubt menu opens the note's doubt chat. */
    @Test
    public void noteOpensAndItsDoubtMenuAsksAboutIt() {
        Lists.open(device, "Notes", "G0SubjectENoteListView", "Physics");
        device.menu("help");
        assertTrue(device.screen(), device.screen().contains("Your course's content, subject by subject."));
        device.back();
        tapItem("Notes | Notes | Mechanics");
        assertEquals(SITE + "/Pages/laws-of-motion.html", page());
        device.menu("doubt");
        device.waitFor(0);
        assertTrue(device.current() instanceof N2_DoubtChat);
        assertEquals("Notes: laws of motion", subtitle());
        device.type("editTextMsg", "Is the third law about one body?");
        device.tap("Send");
        device.waitFor(0);
        assertEquals(List.of("Is the third law about one body?"), doubts("121"));
    }

    /** The doubt list opens on its New tab and a swipe keeps the tab; a subject's doubt thread shows the teacher's messages and takes the candidate's. */
    @Test
    public void doubtThreadShowsTheTeacherAndTakesAQuestion() {
        Lists.open(device, "Doubts", "N0SubjectDoubtListView", "Physics");
        List<String> none = List.of("No items to show |"); // the seed's threads started a month ago
        assertEquals(none, device.rows("DataListView"));
        device.tap("btnPrevWeek");
        device.swipe("activity_main_swipe_refresh_layout");
        device.waitFor(0);
        assertFalse(device.screen(), device.screen().contains("Invalid Content"));
        assertEquals(2, device.rows("DataListView").size());
        device.tap("btnToday");
        device.swipe("activity_main_swipe_refresh_layout");
        device.waitFor(0);
        assertEquals(none, device.rows("DataListView"));
        assertEquals(List.of("-Chapter /Category- |", "Doubts |", "Optics |"), device.rows("ddlCategory"));
        device.item("ddlCategory", 1);
        assertEquals(1, device.rows("DataListView").size()); // the category's thread alone
        device.item("DataListView", Lists.row(device, "DataListView", "CHAT | Physics doubts"));
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof N2_DoubtChat);
        assertEquals("Physics doubts", subtitle());
        device.type("editTextMsg", "Why is g constant near the earth?");
        device.tap("Send");
        device.waitFor(0);
        assertEquals(List.of("Teacher: Ask any physics doubt in this thread. |", "Me: Why is g constant near the earth? |"),
                device.rows("messages_view"));
        assertEquals(List.of("Why is g constant near the earth?"), doubts("161"));
        device.back();
        assertTrue(device.current() instanceof N1_Doubt);
    }

    /** The document is downloaded into public Downloads, then opens in a viewer through the app's file provider. */
    @Test
    public void documentDownloadsThenOpensInAViewer() {
        Lists.open(device, "Documents", "H0SubjectEDocListView", "Physics");
        tapItem("Docs | Formula sheet");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(SITE + "/Files/physics-formulae.pdf", request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("/Download/physics-formulae.pdf"));
        assertEquals("physics-formulae.pdf", request.getTitle().toString());

        device.item("DataListView", 0);
        Intent viewer = device.outside();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content://eduapplet.jksconlinevapi.provider/external/Download/physics-formulae.pdf", viewer.getDataString());
        assertEquals("application/pdf", viewer.getType());
        assertEquals(1, downloads.getRequestCount());
    }

    /** A link opens its page. */
    @Test
    public void linkOpensItsPage() {
        Lists.open(device, "Links", "R0SubjectLinkListView", "Chemistry");
        tapItem("Links | Chemistry reading list");
        assertEquals(SITE + "/Pages/chemistry-links.html", page());
        // a link on the page was followed: the back key steps back through the page's history
        WebView web = (WebView) device.find("yWebView");
        shadowOf(web).setCanGoBack(true);
        device.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(device.current().isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    /** The course's subjects come on a swipe; its note opens in the web view. */
    @Test
    public void courseSubjectsComeOnASwipeAndItsNoteOpens() {
        device.item("gridView1", Lists.row(device, "gridView1", "Course |"));
        device.waitFor(0);
        device.swipe("activity_main_swipe_refresh_layout");
        device.waitFor(0);
        device.item("U0SubjectCourseListView", Lists.row(device, "U0SubjectCourseListView", "Physics"));
        device.waitFor(0);
        tapItem("Notes | Course plan");
        assertEquals(SITE + "/Pages/course-plan.html", page());
        device.back();
        device.waitFor(0);
        device.back(); // the course list closes, and its download receiver goes with it
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof U0_SubjectCourse);
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(w.toString(), w.broadcastReceiver.getClass().getEnclosingClass() == U1_Course.class);
        }
    }

    /** A package's module opens in order; its video plays in the chat player at its player address. */
    @Test
    public void packageModuleOpensInOrder() {
        Lists.open(device, "Package", "P0SubjectPackageListView", "Physics");
        tapItem("Notes | Notes on dimensions");
        assertTrue(device.current() instanceof P1_Package);
        assertEquals("Complete \"Units and dimensions\" of Module 1 first.", ShadowToast.getTextOfLatestToast());

        tapItem("Video | Units and dimensions");
        assertTrue(device.screen(), device.current() instanceof C2_WebYoutubePlayVideoChat);
        assertEquals(SITE + "/Pages/player.html?v=unitsvideo1", page());
        device.back();
        device.waitFor(0);
        tapItem("Notes | Notes on dimensions");
        assertEquals(SITE + "/Pages/dimensions.html", page());
    }

    /** The assignment downloads; Upload opens the submission page, whose file input takes a PDF the user picks; once it is uploaded, Review. */
    @Test
    public void assignmentDownloadsAndItsPageTakesAPickedFile() throws Exception {
        Lists.open(device, "Assignments", "M0SubjectAssignmentListView", "Physics");
        device.item("ddlCategory", 1);
        device.tap("btnDownload");
        device.waitFor(0);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(SITE + "/Files/vectors-assignment.pdf", shadowOf(downloads.getRequest(0)).getUri().toString());

        device.tap("btnUpload");
        String submit = SITE + "/Assignment.aspx?mid=1001&exid=151";
        assertEquals(submit, page());
        device.fileField();
        Intent chooser = device.request();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getAction());
        File answers = File.createTempFile("answers", ".pdf");
        Files.write(answers.toPath(), "%PDF-1.4 answers".getBytes(StandardCharsets.ISO_8859_1));
        device.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(answers)));

        // the page's form posts the picked file, as the web engine would; the list then offers Review of it
        device.submitForm();
        assertEquals("%PDF-1.4 answers", new String(institute.assignment("1001", "151").data, StandardCharsets.ISO_8859_1));
        device.back();
        device.swipe("activity_main_swipe_refresh_layout");
        device.waitFor(0);
        device.item("ddlCategory", 1);
        device.tap("btnReview");
        assertEquals(submit, page());
    }
}
