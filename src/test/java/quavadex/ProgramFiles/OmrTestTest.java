package quavadex.ProgramFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static quavadex.ProgramFiles.OnlineTestTest.home;
import static quavadex.ProgramFiles.OnlineTestTest.pick;
import static quavadex.ProgramFiles.OnlineTestTest.tile;
import static quavadex.ProgramFiles.OnlineTestTest.uploadOnPage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import quavadex.server.Institute;
import quavadex.server.ServerReplacement;
import quavadex.start.Device;

/**
 * OMR sheet test: tile W to the sheet picked from the gallery, its crop and margins, the reading
 * service's marks, the review, the upload and the server's score; the read error screen; the subjective
 * answer page of an OMR test (its status on the list on return).
 */
@RunWith(RobolectricTestRunner.class)
public class OmrTestTest {
    /** Marked on the sheet; the key of the seeded test is ABCDABCDDCBAACBDBDCA (+4/-1). */
    private static final String[] MARKS = {"A", "B", "C", "D", "A", "", "C", "D", "D", "C", "B", "A", "A", "C", "B", "D", "B", "D", "C", "AB"};

    private final Device device = new Device();
    private ServerReplacement server;

    @Before
    public void startServer() {
        server = ServerReplacement.start();
        server.reset();
    }

    /** From home: the OMR tile, the subject, the test, the guidelines and its confirmation; on the OMR dashboard. */
    private void openOmrTest() {
        device.login("student1", "pass123");
        tile(device, "OMR Reader");
        pick(device, "S0SubjectOMRListView", "Physics");
        pick(device, "DataListView", "OMR practice test 1");
        device.tap("btnNext");
        device.tap("OK");
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof S2_OMR_Home);
    }

    /** Picks a photo of the sheet from the gallery, keeps the crop and the margins as offered, and has it read. */
    private void readSheet(Bitmap photo) throws Exception {
        device.tap("btnChoose");
        assertEquals(Intent.ACTION_PICK, device.request().getAction());
        File file = new File(device.current().getCacheDir(), "sheet.png");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        device.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(device.screen(), device.current() instanceof S2B_OMR_Crop);
        device.tap("btnCrop");
        assertTrue(device.screen(), device.current() instanceof S2C_OMR_Margin);
        device.tap("btnProcess");
        device.waitFor(0);
    }

    @Test
    public void sheetFromTheGalleryIsReadReviewedUploadedAndScored() throws Exception {
        openOmrTest();
        // the downloaded test's question list names each of its 20 questions once
        try (Cursor c = Y_SystemInfo.sqLiteDatabase.rawQuery("select firstques from testparam where testid=211", null)) {
            assertTrue(c.moveToFirst());
            String[] qids = c.getString(0).split(";")[2].split(",");
            assertEquals(c.getString(0), 20, Arrays.stream(qids).filter(q -> !q.equals("#")).distinct().count());
            assertEquals(c.getString(0), 21, qids.length);
        }
        readSheet(sheet(MARKS, true));
        assertTrue(device.screen(), device.current() instanceof S3_OMR_Onscreen);
        String review = device.screen();
        assertTrue(review, review.contains("\"6\"\n    -  TextView  \"7\""));
        assertTrue(review, review.contains("\"20\"\n    -  TextView  \"AB\""));
        device.tap("btnSaveAnswer");
        device.tap("Yes");
        device.tap("OK");
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof S1_Test_OMR);
        device.tap("btnUploadObj");
        device.waitFor(0);

        // 18 right, one blank, question 20 marked AB for A
        assertTrue(device.screen(), device.screen().contains("Test Uploaded. Score 71/80"));
        Institute.Attempt attempt = server.institute().attempt("1001", "211");
        assertEquals(71, attempt.score);
        assertEquals("1011", attempt.dtStatus);
        assertFalse(attempt.sheet.isEmpty());
        home(device);
        tile(device, "Results");
        device.item("expandableListView", 0);
        assertTrue(device.screen(), device.screen().contains("71/80"));
        device.tap("sheet");
        assertTrue(device.screen(), device.current() instanceof Y_WebView);
        assertEquals("http://c902.eduhost.example/APP902/Sheet.aspx?mid=1001&exid=211", Y_SystemInfo.WebViewUrl_address);
    }

    @Test
    public void aSheetMissingACornerMarkIsNotReadAndCanBeTakenAgain() throws Exception {
        openOmrTest();
        readSheet(sheet(MARKS, false));
        assertTrue(device.screen(), device.current() instanceof S2Z_OMR_Error);
        assertTrue(device.screen(), device.screen().contains("E105"));
        assertTrue(device.screen(), device.screen().contains("The bottom-right index mark was not found; no sheet was read."));
        device.tap("btnTryAgain");
        assertTrue(device.screen(), device.current() instanceof S2_OMR_Home);
        assertEquals("LOCKED", server.institute().attempt("1001", "211").status);
    }

    @Test
    public void subjectiveSheetUploadedOnItsPageShowsOnTheOmrList() throws Exception {
        openOmrTest();
        readSheet(sheet(MARKS, true));
        device.tap("btnSaveAnswer");
        device.tap("Yes");
        device.tap("OK");
        device.waitFor(0);
        device.tap("btnUploadSub");
        assertTrue(device.screen(), device.current() instanceof Y_WebView);
        uploadOnPage(device, "%PDF-1.4 written answers");
        device.back();
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof S1_Test_OMR);
        assertEquals("true", Y_SystemInfo.sharedPreferences.getString("ESCOREUPLD", ""));
    }

    @Test
    public void pullingTheOmrListRefreshesItFromTheServer() {
        device.login("student1", "pass123");
        tile(device, "OMR Reader");
        pick(device, "S0SubjectOMRListView", "Physics");
        device.swipe("activity_main_swipe_refresh_layout");
        device.waitFor(0);
        assertTrue(device.screen(), device.current() instanceof S1_Test_OMR);
        assertFalse(device.screen(), device.screen().contains("Failed to make connection to the server"));
        assertTrue(device.screen(), device.screen().contains("OMR practice test 1"));
        // listed again on the next visit: the stored row is replaced, not doubled
        home(device);
        tile(device, "OMR Reader");
        pick(device, "S0SubjectOMRListView", "Physics");
        assertEquals(device.screen(), 2, device.screen().split("OMR practice test 1").length);
    }

    /**
     * A photo of the seeded sheet 7 (8.27 x 11.69 in, 1 px a 1/100 in): corner marks 40 px, 60 px in from
     * the edges, bubbles ABCD in two columns of ten. The sheet lies in the middle of the picture, where the
     * crop and margin frames are offered.
     */
    static Bitmap sheet(String[] marks, boolean allCorners) {
        int pw = 827, ph = 1169, w = Math.round(pw / 0.64f), h = Math.round(ph / 0.64f), ox = (w - pw) / 2, oy = (h - ph) / 2;
        int[] px = new int[w * h];
        Arrays.fill(px, 0xff786e64);
        box(px, w, ox, oy, pw, ph, -1, 0xffffffff);
        int[][] corners = {{60, 60}, {pw - 100, 60}, {60, ph - 100}, {pw - 100, ph - 100}};
        for (int k = 0; k < (allCorners ? 4 : 3); k++) {
            box(px, w, ox + corners[k][0], oy + corners[k][1], 40, 40, -1, 0xff000000);
        }
        for (int q = 0; q < marks.length; q++) {
            for (int o = 0; o < 4; o++) {
                int x = ox + 180 + (q / 10) * 330 + o * 50, y = oy + 220 + (q % 10) * 70;
                box(px, w, x - 15, y - 15, 31, 31, marks[q].indexOf("ABCD".charAt(o)) >= 0 ? 15 : 1, 0xff000000);
            }
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Paints a box, or with r >= 0 a disc of radius r (r 1: a bubble's outline) centred in it. */
    private static void box(int[] px, int w, int x0, int y0, int bw, int bh, int r, int color) {
        for (int y = y0; y < y0 + bh; y++) {
            for (int x = x0; x < x0 + bw; x++) {
                double d = Math.hypot(x - x0 - bw / 2, y - y0 - bh / 2);
                if (r < 0 || (r > 1 ? d <= r : Math.abs(d - 15) <= 1)) {
                    px[y * w + x] = color;
                }
            }
        }
    }
}
