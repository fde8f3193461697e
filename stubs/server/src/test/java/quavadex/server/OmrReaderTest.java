package quavadex.server;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The OMR reader finds the marks of a sheet photographed inside crop margins, and no sheet in a blank image. */
public class OmrReaderTest {
    private final Institute inst = Institute.fromSeed();
    private final OmrReader.Sheet sheet = inst.sheet("7");

    /** Sheet 7 drawn at 1.5 px per unit, the page 200 px from the left, 20 from the right, 150 from the top, 50 from the bottom. */
    private String photo(String[] marks) {
        double k = 1.5;
        BufferedImage img = new BufferedImage((int) (sheet.width * k) + 220, (int) (sheet.height * k) + 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 235, 230));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.translate(200, 150);
        g.setColor(Color.BLACK);
        double[] size = {40, 40, 40, 40, 40, 40, 40, 40};
        for (double[] m : sheet.marks(size)) g.fillRect((int) ((m[0] - 20) * k), (int) ((m[1] - 20) * k), (int) (40 * k), (int) (40 * k));
        int r = (int) (sheet.radius * k);
        for (int q = 0; q < sheet.questions; q++) {
            for (int o = 0; o < 4; o++) {
                double[] b = sheet.bubble(q, o);
                int x = (int) (b[0] * k) - r, y = (int) (b[1] * k) - r;
                if (marks[q].indexOf("ABCD".charAt(o)) >= 0) g.fillOval(x, y, 2 * r, 2 * r);
                else g.drawOval(x, y, 2 * r, 2 * r);
            }
        }
        g.dispose();
        return Base64.getMimeEncoder().encodeToString(Media.encode(img, "jpg"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> read(String data, String margins) {
        Map<String, Object> req = Json.object("{\"ClientId\":902,\"LockId\":10011,\"SheetId\":7,\"SheetImages\":[{\"ImageFileName\":\"SCAN_902_211_JK1001.jpg\","
                + "\"OMRSheetImage\":{\"mime\":\"image/jpeg\",\"data\":\"" + data.replace("\r\n", "\\n") + "\"},"
                + "\"SheetSettings\":[{\"id\":21,\"value\":\"" + margins + "\"},{\"id\":60,\"value\":\"40,40,40,40,40,40,40,40\"}]}]}");
        return (Map<String, Object>) ((List<Object>) OmrReader.read(req, inst).get("data")).get(0);
    }

    @Test
    public void readsMarkedBubbles() {
        String[] marks = "A,C,,BD,A,B,C,D,D,C,B,A,A,C,B,D,B,D,C,A".split(",", -1);
        Map<String, Object> r = read(photo(marks), "150,50,200,20");
        assertEquals("0", r.get("ErrorCode"));
        List<String> got = new ArrayList<>();
        for (Object v : (List<Object>) r.get("ReadValues")) got.add((String) ((Map<String, Object>) v).get("BlockValue"));
        assertEquals(List.of(marks), got);
    }

    @Test
    public void blankImageHasNoSheet() {
        BufferedImage blank = new BufferedImage(900, 1200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = blank.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 900, 1200);
        Map<String, Object> r = read(Base64.getEncoder().encodeToString(Media.encode(blank, "jpg")), "1,1,1,1");
        assertEquals("E104", r.get("ErrorCode"));
        assertEquals(null, r.get("ReadValues"));
    }
}
