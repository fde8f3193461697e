/*
 * Covers two flows on a reset server replacement. The feedback test answers two choice questions
 * and a written one, and is refused twice. The first refusal comes with a choice missing and the
 * second with the written answer cleared; then the test checks the answers the server keeps per
 * question and that the survey can't be opened again. The profile test takes a camera photo
 * through the crop request and checks the photo the server receives.
 */
package quavadex.ProgramFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static quavadex.ProgramFiles.OnlineTestTest.camera;
import static quavadex.ProgramFiles.OnlineTestTest.editText;
import static quavadex.ProgramFiles.OnlineTestTest.takePhoto;
import static quavadex.ProgramFiles.OnlineTestTest.tile;

import android.app.Activity;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import quavadex.server.ServerReplacement;
import quavadex.start.Device;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Feedback survey from the Feedback tile to the answers the server keeps; profile and its photo. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackProfileTest {
    private final Device device = new Device();
    private ServerReplacement server;

    @Before
    public void startServer() {
        server = ServerReplacement.start();
        server.reset();
    }

    @Test
    public void feedbackFormIsAnsweredOnceAndTheServerKeepsTheAnswers() {
        device.login("student1", "pass123");
        tile(device, "Feedback");
        device.tap("Physics classes");
        device.waitFor(1);
        assertTrue(device.screen(), device.current() instanceof I1_FeedbackQuestions);
        device.tap("Good");
        // scrolls down to the last question, a written answer
        ((StickyListHeadersListView) device.find("sticky_listView")).setSelection(2);
        device.waitFor(1);
        // The second choice question is still unanswered here, so the submit below is refused.
        editText(device.find("sticky_listView")).setText("Too fast");
        device.tap("submit_btn");
        // every question must be answered
        assertTrue(device.screen(), device.screen().contains("Please select all question before submit feedback."));
        // Back closes the alert so the list can be tapped again.
        device.back();
        device.tap("Right");
        editText(device.find("sticky_listView")).setText(""); // a cleared written answer is unanswered again
        device.tap("submit_btn");
        assertTrue(device.screen(), device.screen().contains("Please select all question before submit feedback."));
        device.back();
        // All three answered now; this text replaces the cleared one.
        editText(device.find("sticky_listView")).setText("More solved examples");
        device.tap("submit_btn");
        device.waitFor(0);

        assertTrue(device.screen(), device.screen().contains("Thank you for your feedback."));
        // The map is keyed by question id: 11 and 12 hold the picked choices, 13 the written text.
        Map<String, String> answers = server.institute().feedbackAnswers("1001", "1");
        assertEquals("Good", answers.get("11"));
        assertEquals("Right", answers.get("12"));
        assertEquals("More solved examples", answers.get("13"));
        assertFalse(device.find("Physics classes").isEnabled()); // answered once
    }

    @Test
    public void profileShowsTheCandidateAndACameraPhotoBecomesTheProfilePhoto() throws Exception {
        device.login("student1", "pass123");
        tile(device, "Profile");
        assertTrue(device.screen(), device.current() instanceof J0_Profile);
        assertTrue(device.screen(), device.screen().contains("JK1001"));
        camera();
        device.tap("prof_pic");
        device.tap("OK");
        takePhoto(device);
        // The app asks for a crop of the photo it got from the camera.
        assertEquals("com.android.camera.action.CROP", device.request().getAction());
        // Opening the crop's target URI proves it resolves before the crop is answered.
        device.current().getContentResolver().openInputStream(device.request().getData()).close();
        // The result carries no data Intent, so the app has to read the crop from the URI it
        // passed in the request.
        device.answer(Activity.RESULT_OK, null);
        device.tap("share_btn");
        device.waitFor(0);

        String stored = server.institute().candidate("student1").photo;
        // The stored photo is MIME Base64, which allows line breaks; it is decoded and read back
        // to pin its width at 95 px.
        assertEquals(95, ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(stored))).getWidth());
    }
}
