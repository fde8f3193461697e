package quavadex.ProgramFiles;

import static org.junit.Assert.fail;

import java.util.List;
import quavadex.start.Device;

/** Finding rows by their text, as a user picks a home tile, a subject or a list item. */
final class Lists {
    private Lists() {
    }

    /** From the home grid: the tile with that title, then the subject with that name in the subject list. */
    static void open(Device device, String tile, String subjectList, String subject) {
        device.item("gridView1", row(device, "gridView1", tile + " |"));
        device.waitFor(0);
        device.item(subjectList, row(device, subjectList, subject + " |"));
        device.waitFor(0);
    }

    /** The position of the first row of the list whose text starts with (or, failing that, holds) the text. */
    static int row(Device device, String list, String text) {
        List<String> rows = device.rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).startsWith(text)) {
                return i;
            }
        }
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        fail("no row '" + text + "' in " + list + ": " + rows);
        return -1;
    }
}
