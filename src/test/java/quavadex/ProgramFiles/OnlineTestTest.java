/*
 * Drives the app under Robolectric through a candidate's online tests: it logs in, opens a test
 * from the Tests tile, answers it with airplane mode on, submits it, turns the network back on,
 * uploads it, and then checks the attempt the server replacement recorded. The server replacement
 * is started and reset before every test, so attempts and saved answers start empty each time. The
 * static helpers take the Device as a parameter, which lets them drive a second Device, as the
 * attempt-limit test does. The private helpers chain into the usual path: openTest ends on the
 * network check screen, answer fills the questions, and submitAndGoOnline returns to the test list
 * ready for upload.
 */
package quavadex.ProgramFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import quavadex.server.Institute;
import quavadex.server.ServerReplacement;
import quavadex.start.Device;

/**
 * Online test (CBT) from the Tests tile to the score the server computes from the key; the
 * subjective answer sheet page; the score board. The test runs offline: the candidate turns airplane
 * mode on as asked, and off again to upload.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTestTest {
    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * Device.
     */
    private final Device device = new Device();
    private ServerReplacement server;

    @Before
    public void startServer() {
        server = ServerReplacement.start();
        // Reset runs after start so that attempts, photos and scores left by an earlier test
        // cannot change the scores asserted here.
        server.reset();
    }

    /** Opens a home tile by its title, as a tap on the grid would. */
    static void tile(Device device, String title) {
        // The row is looked up by the title followed by the " |" that ends a row's text, as in
        // "Videos |", and then tapped by its position.
        device.item("gridView1", Lists.row(device, "gridView1", title + " |"));
        device.waitFor(1);
    }

    /** Back, as many times as it takes, to the home grid. */
    static void home(Device device) {
        // The loop stops as soon as the home screen is current, and after at most six Back
        // presses, so a deep screen stack cannot keep it running forever.
        for (int i = 0; i < 6 && !(device.current() instanceof X_Home); i++) {
            device.back();
            device.waitFor(0);
        }
        // The longer wait gives the home grid time to load before the next tile is tapped.
        device.waitFor(3);
    }

    /** Picks the row of a list that shows the text (rows above it may be ad banners). */
    static void pick(Device device, String listId, String text) {
        // Looking the row up by its text, instead of using a fixed position, keeps the pick
        // correct when banner rows are inserted above it.
        device.item(listId, Lists.row(device, listId, text));
        device.waitFor(0);
    }

    /** From home: Tests, the subject, the test, the guidelines, the English set. */
    private void openTest(String subject, String test) {
        // openTest logs in first, so each test that calls it starts from the home grid.
        device.login("student1", "pass123");
        tile(device, "Tests");
        pick(device, "S0SubjectTestListView", subject);
        pick(device, "DataListView", test);
        device.tap("btnNext");
        device.waitFor(0);
        startWithEnglish();
    }

    private void startWithEnglish() {
        device.tap("btnLang1");
        device.tap("Confirm");
        device.waitFor(0);
        // The network check screen is where every test chooses between online and offline, so
        // openTest always ends here.
        assertTrue(device.screen(), device.current() instanceof S2A_CheckNetwork);
    }

    /** Ends the test offline with the action menu's final submit, then back online to the list. */
    private void submitAndGoOnline() {
        device.tap("imgAction");
        device.tap("txtFnlSubmit");
        device.tap("Yes");
        device.tap("OK");
        // Airplane mode goes off before the network check, because the check refuses to continue
        // while it is on.
        ShadowSettings.setAirplaneMode(false);
        device.tap("btnCheckNetwork");
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof S1_Test);
    }

    /** Taps each question's option (none for ""), then Next, as the candidate answers. */
    private void answer(String... answers) {
        for (int q = 0; q < answers.length; q++) {
            // An empty string taps no option, which leaves that question unanswered and counted as
            // remaining.
            if (!answers[q].isEmpty()) {
                device.tap(answers[q]);
            }
            // Next is tapped between questions but not after the last one, so answers of length 5
            // press Next four times and the last question stays on screen for the submit.
            if (q < answers.length - 1) {
                device.tap("nxt_btn");
            }
        }
    }

    /** Unit test 1 (key B C B A C, +4/-1): B, C right, A wrong, 4 left blank, C right = 11 of 20. */
    private void takeUnitTest() {
        openTest("Physics", "Unit test 1");
        ShadowSettings.setAirplaneMode(true);
        device.tap("btnCheckNetwork");
        assertTrue(device.screen(), device.current() instanceof S3_OLT);
        // One of the five is left blank, which is why the count below reads 1 remaining.
        answer("B", "C", "A", "", "C");
        assertEquals("1 Questions Remaining", text("TxtQCnt"));
        submitAndGoOnline();
        // Back online, the test list marks the submitted test as needing attention until it is
        // uploaded.
        assertTrue(device.screen(), device.screen().contains("Open Test needs Attention!"));
        device.tap("btnUploadObj");
        device.waitFor(0);
    }

    @Test
    public void unitTestTakenOfflineIsUploadedAndScoredByTheKey() {
        openTest("Physics", "Unit test 1");
        device.tap("btnCheckNetwork");
        // Without airplane mode the check refuses to start the test and asks for it.
        assertTrue(device.screen(), device.screen().contains("Please activate Airplane Mode on your device."));
        device.back();
        device.back();
        device.waitFor(0);
        // back on the list: the test is started (locked) and only it is listed
        assertTrue(device.screen(), device.current() instanceof S1_Test);
        pick(device, "DataListView", "Unit test 1");
        // Picking the started test goes straight to the network check and skips the guidelines and
        // the language choice.
        assertTrue(device.screen(), device.current() instanceof S2A_CheckNetwork);
        ShadowSettings.setAirplaneMode(true);
        device.tap("btnCheckNetwork");
        answer("B", "C", "A", "", "C");
        device.tap("imgAction");
        device.tap("txtFnlSubmit");
        device.tap("Yes");
        device.tap("OK");
        // the network must be back before the upload
        device.tap("btnCheckNetwork");
        assertTrue(device.screen(), device.screen().contains("Turn off airplane mode to continue."));
        device.back();
        ShadowSettings.setAirplaneMode(false);
        device.tap("btnCheckNetwork");
        device.waitFor(0);
        assertTrue(device.screen(), device.screen().contains("Upload Test"));
        device.tap("btnUploadObj");
        device.waitFor(0);

        // B right +4, C right +4, A wrong against B −1, blank 0, C right +4, giving 11 of the 5 ×
        // 4 = 20 marks.
        assertTrue(device.screen(), device.screen().contains("Test Uploaded. Score 11/20"));
        Institute.Attempt attempt = server.institute().attempt("1001", "201");
        assertEquals("UPLOADED", attempt.status);
        assertEquals(11, attempt.score);
        assertEquals("1011", attempt.dtStatus);
        // Once uploaded, the test leaves the default list and shows only under the Passed filter.
        assertFalse(device.screen(), device.screen().contains("Unit test 1"));
        device.tap("btnPassed");
        assertTrue(device.screen(), device.screen().contains("Unit test 1"));
    }

    @Test
    public void cancellingAnOmrTestsGuidelinesKeepsASubmittedTestsAnswers() {
        openTest("Physics", "Unit test 1");
        ShadowSettings.setAirplaneMode(true);
        device.tap("btnCheckNetwork");
        answer("B", "C", "A", "", "C");
        submitAndGoOnline();
        home(device);
        tile(device, "OMR Reader");
        pick(device, "S0SubjectOMRListView", "Physics");
        pick(device, "DataListView", "OMR practice test 1");
        device.tap("btnNext");
        device.tap("Cancel");
        // The saved rows for test 201 must survive cancelling another test's guidelines: five
        // questions give five rows, whether or not they were answered.
        try (Cursor saved = Y_SystemInfo.sqLiteDatabase.rawQuery("select qno from testquestion where testid = ?", new String[]{"201"})) {
            assertEquals(5, saved.getCount());
        }
    }

    @Test
    public void mockTestSectionsMultiSelectAndNumberAreScoredWhenTheTimeRunsOut() {
        openTest("Combined", "Full mock test 1");
        ShadowSettings.setAirplaneMode(true);
        device.tap("btnCheckNetwork");
        device.tap("B");
        device.tap("nxt_btn");
        // The numeric question has no option to tap, so its EditText is found inside the option
        // layout and filled in directly.
        EditText number = editText(device.find("radio_linear_layout_1"));
        number.setText("9.8");
        device.tap("nxt_btn");
        device.tap("A");
        device.tap("C");
        device.tap("nxt_btn");
        device.tap("A");
        device.tap("nxt_btn");
        device.tap("B");
        assertEquals("1 Questions Remaining", text("TxtQCnt"));
        // A wait of 60 × 60 outlasts the test's timer, and the "Time Over!" dialog checked below
        // confirms it, so the test is submitted by the timer and not by the menu.
        device.waitFor(60 * 60);
        assertTrue(device.screen(), device.screen().contains("Time Over!"));
        device.tap("OK");
        ShadowSettings.setAirplaneMode(false);
        device.tap("btnCheckNetwork");
        device.waitFor(0);
        device.tap("btnUploadObj");
        device.waitFor(0);

        // keys B, 9.7~9.9 | AC (-2), B | B, B: 8 + (4 - 1) + 4
        Institute.Attempt attempt = server.institute().attempt("1001", "202");
        // Unlike the unit test, the status code differs here because the time ran out; the test
        // asserts the code only as the server recorded it.
        assertEquals("1021", attempt.dtStatus);
        assertEquals(15, attempt.score);
        // Physics: B right +4, and 9.8 is inside 9.7–9.9, so +4, giving 8.
        assertEquals(Integer.valueOf(8), attempt.sections.get("Physics"));
        // Chemistry: A and C together match the AC key for +4, and A against key B costs −1,
        // giving 3.
        assertEquals(Integer.valueOf(3), attempt.sections.get("Chemistry"));
        // Mathematics: B right +4, and the sixth question is left blank for 0, giving 4.
        assertEquals(Integer.valueOf(4), attempt.sections.get("Mathematics"));
    }

    @Test
    public void aStartedTestOverItsAttemptLimitIsSubmittedAndUploaded() {
        openTest("Physics", "Unit test 1");
        ShadowSettings.setAirplaneMode(true);
        device.tap("btnCheckNetwork");
        device.tap("B");
        // the app is closed mid-test and opened again later (MAXATTEMPT:1)
        ShadowSettings.setAirplaneMode(false);
        // A new Device launched from the PIN screen stands in for the app being closed and
        // reopened while the attempt is still open.
        Device again = new Device();
        again.launch(Z0_UserPin.class);
        again.waitFor(3);
        tile(again, "Tests");
        assertTrue(again.screen(), again.current() instanceof S1_Test);
        pick(again, "DataListView", "Unit test 1");
        // With MAXATTEMPT:1 the reopened test is not restarted; confirming submits and uploads
        // what was saved.
        assertTrue(again.screen(), again.screen().contains("Maximum number of test attempts has been exceeded."));
        again.tap("OK");
        again.waitFor(0);

        Institute.Attempt attempt = server.institute().attempt("1001", "201");
        assertEquals("UPLOADED", attempt.status);
        assertEquals("1061", attempt.dtStatus);
        // Only the first answer, B, was saved, and it is right for +4; the four blank answers add
        // nothing.
        assertEquals(4, attempt.score);
    }

    @Test
    public void candidatePhotoFirstThenWrittenAnswersGoToTheEScorePage() throws Exception {
        device.login("student1", "pass123");
        tile(device, "Tests");
        pick(device, "S0SubjectTestListView", "Physics");
        pick(device, "DataListView", "Physics written answers");
        // this test wants the candidate's photo (CAPTUREPHOTO:1)
        camera();
        device.tap("btnNext");
        takePhoto(device);
        // The crop step is answered with RESULT_OK and no data, so the photo already written is
        // kept as taken.
        device.answer(Activity.RESULT_OK, null); // the crop as offered
        device.tap("share_btn");
        device.waitFor(0);
        // The photo must reach the server before the instructions screen opens.
        assertNotNull(server.institute().testPhoto("1001", "205"));
        assertTrue(device.screen(), device.current() instanceof S2_TestInstr);
        startWithEnglish();
        ShadowSettings.setAirplaneMode(true);
        device.tap("btnCheckNetwork");
        editText(device.find("radio_linear_layout_1")).setText("1. Inertia. 2. F = ma. 3. Action and reaction.");
        device.tap("nxt_btn");
        submitAndGoOnline();
        device.tap("btnUploadSub");
        assertTrue(device.screen(), device.current() instanceof Y_WebView);
        assertEquals("E-Score: Physics written answers", Y_SystemInfo.WebViewSub);
        // The E-Score page address carries the candidate's mid and the test's exid as query
        // parameters.
        assertEquals("http://c902.eduhost.example/APP902/EScore.aspx?mid=1001&exid=205", Y_SystemInfo.WebViewUrl_address);
        uploadOnPage(device, "%PDF-1.4 answer sheet");
        device.back();
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof S1_Test);
        assertTrue(device.screen(), device.screen().contains("Subjective Uploaded"));
        // The subjective sheet is uploaded on the web page, but the objective answers still need
        // their own upload.
        device.tap("btnUploadObj");
        device.waitFor(0);
        assertEquals("UPLOADED", server.institute().attempt("1001", "205").status);

        // a second test in the same session: its first answer is timed from its own start
        pick(device, "DataListView", "Unit test 1");
        device.tap("btnNext");
        device.waitFor(0);
        startWithEnglish();
        ShadowSettings.setAirplaneMode(true);
        device.tap("btnCheckNetwork");
        device.tap("B");
        device.tap("nxt_btn");
        submitAndGoOnline();
        device.tap("btnUploadObj");
        device.waitFor(0);
        // The written-answer test already used time in this session, so a time of "1" for the
        // first answer shows the clock started again with this test.
        assertEquals("1", server.institute().attempt("1001", "201").answers.get(0).time);
    }

    @Test
    public void scoreBoardShowsTheServersScoreRankAndSectionMarks() {
        takeUnitTest();
        home(device);
        tile(device, "Results");
        assertTrue(device.screen(), device.current() instanceof F0_Result);
        assertTrue(device.screen(), device.screen().contains("UT-01"));
        // 11 of 20 is 55.00%, printed with two decimals.
        assertTrue(device.screen(), device.screen().contains("11/20 (55.00%)"));
        // Expanding the first group shows the rank and section lines checked next.
        device.item("expandableListView", 0);
        String board = device.screen();
        assertTrue(board, board.contains("Rank | 1/1"));
        assertTrue(board, board.contains("Physics | 11"));
        device.tap("solution");
        assertTrue(device.screen(), device.current() instanceof Y_WebViewLandScap);
        assertEquals("http://c902.eduhost.example/APP902/Pages/ut1-solutions.html", Y_SystemInfo.WebViewUrl_address);
    }

    /** The device has a camera app, and the candidate lets the app use the camera. */
    static void camera() {
        Device.cameraApp();
        // The permission is granted up front, so no permission dialog appears when the photo is
        // requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The camera app takes a photo into the file the app asked for. */
    static void takePhoto(Device device) throws IOException {
        // The photo is written to the URI the app passed in EXTRA_OUTPUT, as a real camera app
        // would do, and not returned in the result intent.
        Uri output = device.request().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 190 × 220 single-colour bitmap is enough for an image the app can decode; its content
        // is not checked.
        Bitmap face = Bitmap.createBitmap(190, 220, Bitmap.Config.ARGB_8888);
        face.eraseColor(0xffcc9966);
        try (OutputStream out = device.current().getContentResolver().openOutputStream(output)) {
            face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        device.answer(Activity.RESULT_OK, null);
    }

    private String text(String id) {
        return String.valueOf(((TextView) device.find(id)).getText());
    }

    /** The web page's file field takes a PDF the user picks in the app's chooser; its form sends it, as the web engine would. */
    static void uploadOnPage(Device device, String pdf) throws IOException {
        device.fileField();
        File file = File.createTempFile("answers", ".pdf");
        // ISO-8859-1 maps each character to one byte, so the file holds exactly the given text.
        Files.write(file.toPath(), pdf.getBytes(StandardCharsets.ISO_8859_1));
        device.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // submitForm returns the page's reply, and this reply confirms the server accepted the
        // sheet.
        assertEquals("Answer sheet uploaded.", device.submitForm());
    }

    /**
     * Searches depth-first, child by child, and returns the first EditText found, or null if the
     * view and all its descendants contain none.
     */
    static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
