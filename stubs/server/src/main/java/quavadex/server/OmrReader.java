// Part of the institute-server replacement (stubs/server): the stand-in OMR reading service.
package quavadex.server;

import java.awt.image.BufferedImage;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the OMR reading service ({@code /OnlineOMRAPI/api/ReadSheet}): reads the marked
 * option of each question from the posted photo of a sheet. The crop margins the app sends
 * (setting 21, "top,bottom,left,right" in image pixels) give the page; the four corner index marks
 * (sizes from setting 60, or the layout's) are found in their search windows; each bubble of the
 * sheet layout is mapped between the found marks and read as marked when most of it is dark.
 */
final class OmrReader {
    private static int reads;

    /**
     * An OMR sheet layout of the seed, in 1/100 inch: page WIDTH and HEIGHT (inches), MARGINS
     * "t,b,l,r" from the page edges to the corner-mark rectangle, MARK (corner square), QUESTIONS
     * laid in COLUMNS, first bubble at LEFT/TOP, OPTGAP between options, ROWGAP between rows, COLGAP
     * between columns, bubble RADIUS, option letters OPTIONS.
     */
    static final class Sheet {
        final String id, options;
        final double width, height, top, bottom, left, right, mark, x0, y0, optGap, rowGap, colGap, radius;
        final int questions, columns;

        Sheet(Map<String, String> m) {
            id = m.get("SHEETID");
            options = m.get("OPTIONS");
            width = d(m.get("WIDTH")) * 100;
            height = d(m.get("HEIGHT")) * 100;
            double[] mg = Arrays.stream(m.get("MARGINS").split(",")).mapToDouble(Double::parseDouble).toArray();
            top = mg[0];
            bottom = mg[1];
            left = mg[2];
            right = mg[3];
            mark = d(m.get("MARK"));
            questions = Integer.parseInt(m.get("QUESTIONS"));
            columns = Integer.parseInt(m.get("COLUMNS"));
            x0 = d(m.get("LEFT"));
            y0 = d(m.get("TOP"));
            optGap = d(m.get("OPTGAP"));
            rowGap = d(m.get("ROWGAP"));
            colGap = d(m.get("COLGAP"));
            radius = d(m.get("RADIUS"));
        }

        int rows() {
            return (questions + columns - 1) / columns;
        }

        /** Centre of question q's option o (both from 0), in sheet units. */
        double[] bubble(int q, int o) {
            return new double[]{x0 + (q / rows()) * colGap + o * optGap, y0 + (q % rows()) * rowGap};
        }

        /** Centres of the corner marks: top-left, top-right, bottom-left, bottom-right. */
        double[][] marks(double[] size) {
            return new double[][]{
                {left + size[0] / 2, top + size[1] / 2}, {width - right - size[2] / 2, top + size[3] / 2},
                {left + size[5] / 2, height - bottom - size[4] / 2}, {width - right - size[6] / 2, height - bottom - size[7] / 2}};
        }

        /** The sheet spec the app reads from a test's DESCR. */
        Map<String, Object> descr() {
            String m = fmt(mark);
            return Institute.row("SHEETID", id, "MARGINS", fmt(top) + "," + fmt(bottom) + "," + fmt(left) + "," + fmt(right) + ";",
                    "SMARGINS", "S060¡" + String.join(",", m, m, m, m, m, m, m, m) + "¦",
                    "PAGELAYOUT", "WIDTH¡" + width / 100 + "¦HEIGHT¡" + height / 100);
        }

        private static String fmt(double v) {
            return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
        }

        private static double d(String s) {
            return Double.parseDouble(s);
        }
    }

    private OmrReader() {
    }

    /** The reply ({@code OMRApiResult}) to one posted request ({@code OMRSheetData}). */
    static Map<String, Object> read(Map<String, Object> request, Institute institute) {
        Instant start = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        String sheetId = String.valueOf(request.get("SheetId"));
        List<?> images = (List<?>) request.get("SheetImages");
        if (images == null || images.isEmpty()) return Institute.row("status", false, "message", "No sheet image was posted.", "data", null);
        @SuppressWarnings("unchecked") Map<String, Object> img = (Map<String, Object>) images.get(0);
        String fileName = String.valueOf(img.get("ImageFileName"));
        String[] nameParts = fileName.replace(".jpg", "").split("_");
        Map<String, Object> r = new LinkedHashMap<>();
        synchronized (OmrReader.class) {
            r.put("TESTID", nameParts.length > 2 ? Institute.num(nameParts[2]) : 0);
            r.put("SRID", ++reads);
        }
        r.put("SheetId", (int) Institute.num(sheetId));
        r.put("FRMID", "");
        r.put("FILEID", fileName);
        r.put("ImageFileName", fileName);
        r.put("ErrorPrefix", "");
        r.put("ErrorCode", "0");
        r.put("ErrorName", "");
        r.put("ErrorMessage", "");
        r.put("ReadMessage", "");
        r.put("ReadStartTime", start.toString());
        Sheet sheet = institute.sheet(sheetId);
        @SuppressWarnings("unchecked") Map<String, Object> scan = (Map<String, Object>) img.get("OMRSheetImage");
        BufferedImage photo = scan == null ? null : Media.decode(String.valueOf(scan.get("data")));
        String error = sheet == null ? "E100:UNKNOWN_SHEET:Sheet layout " + sheetId + " is not defined."
                : photo == null ? "E101:INVALID_IMAGE:The posted data is not a readable image." : null;
        List<Object> values = null;
        if (error == null) {
            Map<Integer, String> settings = new LinkedHashMap<>();
            for (Object o : (List<?>) img.getOrDefault("SheetSettings", new ArrayList<>())) {
                Map<?, ?> s = (Map<?, ?>) o;
                settings.put((int) Institute.num(String.valueOf(s.get("id"))), String.valueOf(s.get("value")));
            }
            Object res = readSheet(sheet, photo, settings);
            if (res instanceof String) error = (String) res;
            else values = castList(res);
        }
        if (error != null) {
            String[] e = error.split(":", 3);
            r.put("ErrorPrefix", "OMR");
            r.put("ErrorCode", e[0]);
            r.put("ErrorName", e[1]);
            r.put("ErrorMessage", e[2]);
        } else {
            r.put("ReadMessage", values.size() + " questions read.");
        }
        r.put("ReadEndTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        r.put("ReadValues", values);
        List<Object> data = new ArrayList<>();
        data.add(r);
        return Institute.row("status", true, "message", error == null ? "Sheet read." : "Sheet not read.", "data", data);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> castList(Object o) {
        return (List<Object>) o;
    }

    /** The ReadValues of a sheet, or an error "CODE:NAME:message". */
    static Object readSheet(Sheet sheet, BufferedImage img, Map<Integer, String> settings) {
        int w = img.getWidth(), h = img.getHeight();
        if (w < 200 || h < 200) return "E102:IMAGE_TOO_SMALL:The image is " + w + "x" + h + " pixels; a sheet needs at least 200x200.";
        double[] crop = {0, 0, 0, 0};
        String[] m = settings.getOrDefault(21, "").split(",");
        if (m.length == 4) {
            for (int i = 0; i < 4; i++) crop[i] = Math.max(0, Institute.num(m[i].trim()));
        }
        double px0 = crop[2], py0 = crop[0], pw = w - crop[2] - crop[3], ph = h - crop[0] - crop[1];
        if (pw < 100 || ph < 100) return "E103:BAD_MARGINS:The margins leave no sheet in the image.";
        double sx = pw / sheet.width, sy = ph / sheet.height;
        double[] size = new double[8];
        Arrays.fill(size, sheet.mark);
        String[] s60 = settings.getOrDefault(60, "").split(",");
        if (s60.length >= 8) {
            for (int i = 0; i < 8; i++) size[i] = Double.parseDouble(s60[i].trim());
        }
        int[] gray = new int[w * h];
        int[] hist = new int[256];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = img.getRGB(x, y);
                int g = (((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000;
                gray[y * w + x] = g;
                if (x >= px0 && x < px0 + pw && y >= py0 && y < py0 + ph) hist[g]++;
            }
        }
        int lo = percentile(hist, 0.001), hi = percentile(hist, 0.99);
        if (hi - lo < 60) return "E104:NO_SHEET:The image has no contrast; no sheet was found.";
        int threshold = (lo + hi) / 2;
        double[][] expected = sheet.marks(size);
        double[][] found = new double[4][];
        String[] corner = {"top-left", "top-right", "bottom-left", "bottom-right"};
        for (int k = 0; k < 4; k++) {
            double mw = size[k == 2 ? 5 : 2 * k] * sx, mh = size[k == 2 ? 4 : 2 * k + 1] * sy;
            double cx = px0 + expected[k][0] * sx, cy = py0 + expected[k][1] * sy;
            long n = 0, sumX = 0, sumY = 0;
            for (int y = (int) Math.max(0, cy - 1.5 * mh); y < Math.min(h, cy + 1.5 * mh); y++) {
                for (int x = (int) Math.max(0, cx - 1.5 * mw); x < Math.min(w, cx + 1.5 * mw); x++) {
                    if (gray[y * w + x] < threshold) {
                        n++;
                        sumX += x;
                        sumY += y;
                    }
                }
            }
            if (n < 0.5 * mw * mh) return "E105:NO_INDEX_MARK:The " + corner[k] + " index mark was not found; no sheet was read.";
            found[k] = new double[]{(double) sumX / n, (double) sumY / n};
        }
        List<Object> values = new ArrayList<>();
        double r = sheet.radius * 0.7 * (sx + sy) / 2;
        for (int q = 0; q < sheet.questions; q++) {
            StringBuilder marked = new StringBuilder();
            for (int o = 0; o < sheet.options.length(); o++) {
                double[] b = sheet.bubble(q, o);
                double u = (b[0] - expected[0][0]) / (expected[1][0] - expected[0][0]);
                double v = (b[1] - expected[0][1]) / (expected[2][1] - expected[0][1]);
                double x = (1 - u) * (1 - v) * found[0][0] + u * (1 - v) * found[1][0] + (1 - u) * v * found[2][0] + u * v * found[3][0];
                double y = (1 - u) * (1 - v) * found[0][1] + u * (1 - v) * found[1][1] + (1 - u) * v * found[2][1] + u * v * found[3][1];
                int dark = 0, all = 0;
                for (int yy = (int) (y - r); yy <= y + r; yy++) {
                    for (int xx = (int) (x - r); xx <= x + r; xx++) {
                        if (xx < 0 || yy < 0 || xx >= w || yy >= h || (xx - x) * (xx - x) + (yy - y) * (yy - y) > r * r) continue;
                        all++;
                        if (gray[yy * w + xx] < threshold) dark++;
                    }
                }
                if (all > 0 && dark >= 0.5 * all) marked.append(sheet.options.charAt(o));
            }
            values.add(Institute.row("BlockId", String.valueOf(q + 1), "BlockName", "QUESTION", "BlockHor", q / sheet.rows() + 1,
                    "BlockVer", q % sheet.rows() + 1, "BlockType", 1, "BlockShape", 1, "BlockValue", marked.toString()));
        }
        return values;
    }

    private static int percentile(int[] hist, double p) {
        long total = 0;
        for (int c : hist) total += c;
        long acc = 0;
        for (int i = 0; i < 256; i++) {
            acc += hist[i];
            if (acc >= p * total) return i;
        }
        return 255;
    }
}
