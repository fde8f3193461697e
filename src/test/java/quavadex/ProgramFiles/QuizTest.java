/*
 * Plays one quiz end to end: the candidate opens a live Chemistry lecture, the player's chat poll
 * opens quiz 1, two questions are answered and submitted once, and the server records the score
 * and answers. Reopening the quiz screen afterwards must refuse a second submission.
 */
package quavadex.ProgramFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import quavadex.server.Institute;
import quavadex.server.ServerReplacement;
import quavadex.start.Device;

/** A teacher's quiz in a live lecture's chat: answered, submitted and scored once. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private final Device device = new Device();

    @Test
    public void quizInTheLectureChatIsAnsweredScoredAndSubmittedOnce() {
        ServerReplacement server = ServerReplacement.start();
        server.reset();
        device.login("student1", "pass123");
        // Lists.open presumably leads through the Videos tile to the Chemistry list; position 1 in
        // ddlCategory then narrows it to the category that holds the live row.
        Lists.open(device, "Videos", "C0SubjectVideoListView", "Chemistry");
        device.item("ddlCategory", 1);
        device.item("DataListView", Lists.row(device, "DataListView", "Live | Live | Organic"));
        device.waitFor(0);
        // The zero-length waits before and after let queued work run, so the quiz screen is open
        // whether the first poll came early or on the timed one.
        device.waitFor(2); // the player polls its chat (its first poll may already have): the teacher's row carries quiz 1
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof C3_QuizQuestions);

        device.tap("SN1");
        device.tap("Racemisation");
        device.tap("submit_btn");
        device.tap("Confirm");
        device.waitFor(0);
        // The toast shows the score the server computed, 3 of 8, which the attempt below must
        // match.
        assertEquals("Quiz Submitted. Score 3/8", ShadowToast.getTextOfLatestToast());
        Institute.Attempt quiz = server.institute().quizAttempt("1001", "102", "1");
        assertEquals(3, quiz.score);
        // Both answers are recorded against their question numbers 41 and 42 as A, in order.
        assertEquals("41 A, 42 A", quiz.answers.get(0).qno + " " + quiz.answers.get(0).text + ", " + quiz.answers.get(1).qno + " " + quiz.answers.get(1).text);
        assertTrue(device.screen(), device.current() instanceof C2_WebYoutubePlayVideoChat); // back on the player

        // Launching the quiz screen again must not allow a second submission.
        device.launch(C3_QuizQuestions.class); // the quiz opened again
        device.waitFor(0);
        assertTrue(device.screen(), device.screen().contains("Quiz Already submitted!"));
    }
}
