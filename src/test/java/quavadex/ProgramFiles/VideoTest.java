package quavadex.ProgramFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import quavadex.server.Institute;
import quavadex.server.ServerReplacement;
import quavadex.start.Device;

/** Recorded videos, the content lists' shared rules on the video list, the live chat of a lecture. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private final Device device = new Device();
    private Institute institute;

    @Before
    public void startServer() {
        ServerReplacement server = ServerReplacement.start();
        server.reset();
        institute = server.institute();
    }

    @Test
    public void recordedLectureOpensInThePlayerAndCountsAsViewed() {
        device.login("student1", "pass123");
        Lists.open(device, "Videos", "C0SubjectVideoListView", "Physics");
        device.tap("btnPrevWeek");
        device.item("DataListView", Lists.row(device, "DataListView", "Video | Kinematics"));
        device.waitFor(0);
        assertEquals(device.screen(), C2_WebYoutubePlayVideoChat.class, device.current().getClass());
        assertTrue(shadowOf((WebView) device.find("yWebView")).getLastLoadedUrl().endsWith("/Pages/player.html?v=kinematics1"));
        assertTrue(institute.viewed("1001", "101"));
        device.tap("imgDescPop"); // the item has details: its description opens
        assertTrue(device.screen(), device.dialog() != null && device.screen().contains("\"Kinematics: motion in a straight line "));
        device.back();

        device.tap("imgDoubtChatPop"); // from the player: the lecture's doubt chat
        device.waitFor(0);
        assertTrue(device.current() instanceof N2_DoubtChat);
        assertEquals("Kinematics: motion in a straight line", ((AppCompatActivity) device.current()).getSupportActionBar().getSubtitle());
    }

    /** Tabs by date, the category spinner, the status check on a tap, a far server clock, the swipe that refetches. */
    @Test
    public void listRulesOnTheVideoList() {
        device.login("student1", "pass123");
        institute.clockOffset = Duration.ofMinutes(10);
        Lists.open(device, "Videos", "C0SubjectVideoListView", "Mathematics");
        assertTrue(device.screen(), device.screen().contains("Device Time is far from Server Time"));
        device.tap("OK");
        assertEquals(List.of("No items to show |"), device.rows("DataListView"));

        institute.clockOffset = Duration.ZERO;
        device.swipe("activity_main_swipe_refresh_layout");
        device.waitFor(0);
        assertTrue(device.rows("DataListView").get(0).startsWith("Video | Integration by parts | Calculus"));
        device.tap("btnPrevWeek");
        assertEquals(List.of("No items to show |"), device.rows("DataListView"));
        device.tap("btnNxtWeek");
        device.item("DataListView", 0);
        device.waitFor(0);
        assertTrue(device.current() instanceof C1_Video);
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        device.item("ddlCategory", 1);
        assertEquals(1, device.rows("DataListView").size());
        device.item("DataListView", 0);
        device.waitFor(0);
        assertTrue(device.current() instanceof C1_Video);
        assertEquals("Upcoming Content", ShadowToast.getTextOfLatestToast());
        assertFalse(institute.viewed("1001", "103"));
    }

    /** §4.1: the subjects fetched once show again with the network off. */
    @Test
    public void subjectsFetchedOnceShowOffline() {
        device.login("student1", "pass123");
        Lists.open(device, "Videos", "C0SubjectVideoListView", "Physics");
        device.back();
        device.waitFor(0);
        device.back();
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof X_Home);
        device.network(false);
        device.item("gridView1", Lists.row(device, "gridView1", "Videos |"));
        device.waitFor(0);
        assertEquals(List.of("Physics |", "Chemistry |", "Mathematics |"), device.rows("C0SubjectVideoListView"));
    }

    @Test
    public void liveLectureChatTakesTextHandThumbsPhotoAndVoice() throws Exception {
        device.login("student1", "pass123");
        Lists.open(device, "Videos", "C0SubjectVideoListView", "Chemistry");
        device.item("ddlCategory", 1);
        device.item("DataListView", Lists.row(device, "DataListView", "Live | Live | Organic"));
        device.waitFor(2); // the chat's polls bring the teacher's quiz, which the candidate leaves for later
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof C3_QuizQuestions);
        device.back();
        Activity player = device.current();
        assertEquals(device.screen(), C2_WebYoutubePlayVideoChat.class, player.getClass());
        assertTrue(shadowOf((WebView) device.find("yWebView")).getLastLoadedUrl().endsWith("/Pages/player.html?v=organiclive"));

        device.tap("imgChatPop");
        device.waitFor(0);
        assertTrue(device.current() instanceof C2_VideoChat);
        device.type("editTextMsg", "What is SN2?");
        for (String button : new String[]{"Send", "Hand", "ThumbsUp", "ThumbsDown"}) {
            device.tap(button);
            device.waitFor(0);
        }

        device.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        device.tap("Camera");
        Uri photo = device.request().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes its picture where the app's FileProvider address points (cache-path "cache")
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(device.current().getCacheDir(), photo.getPath().substring("/cache/".length())));
        device.answer(Activity.RESULT_OK, null);
        device.tap("Send");
        device.waitFor(0);

        device.tap("BtnVoiceRec");
        Files.write(Paths.get(shadowOf(Y_SystemInfo.recorder).getOutputPath()), new byte[]{1, 2, 3, 4});
        device.tap("BtnVoiceStop");
        device.tap("Send");
        device.waitFor(0);

        List<String> sent = new ArrayList<>();
        for (Institute.Chat c : institute.chats()) {
            if (c.vid.equals("102") && c.smid.equals("1001")) {
                sent.add(c.typ.isEmpty() ? c.text : c.typ);
            }
        }
        assertEquals(List.of("What is SN2?", "\uD83D\uDD90\uFE0F", "\uD83D\uDC4D", "\uD83D\uDC4E", "IMG", "AUDIO"), sent);
        List<String> rows = device.rows("messages_view");
        assertTrue(rows.toString(), rows.get(0).startsWith("Teacher: Welcome!"));
        assertEquals(rows.toString(), "Me: What is SN2? |", rows.get(2));
        assertEquals(8, rows.size());

        device.tap("BtnVoiceRec"); // a second note, still recording when the candidate goes back
        device.back();
        assertTrue(device.current() == player);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(Y_SystemInfo.recorder).getState());
    }
}
