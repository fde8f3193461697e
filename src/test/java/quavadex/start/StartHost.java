package quavadex.start;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import quavadex.ProgramFiles.Z0_UserPin;
import quavadex.server.ServerReplacement;

/**
 * Runs the launcher under Robolectric and lets a person drive it from the terminal, one command a line:
 * screen | type ID TEXT | tap ID-OR-TEXT | item LIST-ID POSITION-OR-TEXT | swipe ID | menu ITEM-ID (home = up) | back |
 * wait [SECONDS] | quit
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {
    @Test
    public void run() throws Exception {
        ServerReplacement.start();
        Device device = new Device();
        device.launch(Z0_UserPin.class);
        System.out.print(device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.print("> ");
        System.out.flush();
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "":
                        break;
                    case "screen":
                        System.out.print(device.screen());
                        break;
                    case "type":
                        device.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "tap":
                        device.tap(line.trim().substring(3).trim());
                        break;
                    case "item":
                        if (w[2].matches("\\d+")) {
                            device.item(w[1], Integer.parseInt(w[2]));
                        } else {
                            device.item(w[1], w[2]);
                        }
                        break;
                    case "swipe":
                        device.swipe(w[1]);
                        break;
                    case "menu":
                        device.menu(w[1]);
                        break;
                    case "back":
                        device.back();
                        break;
                    case "wait":
                        device.startServices();
                        device.waitFor(w.length > 1 ? Double.parseDouble(w[1]) : 0);
                        break;
                    case "quit":
                        return;
                    default:
                        System.out.println("commands: screen, type ID TEXT, tap ID-OR-TEXT, item LIST-ID POS|TEXT, swipe ID, menu ID|home, back, wait [S], quit");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            if (device.current() == null) {
                System.out.println("(the app has closed)");
                return;
            }
            System.out.print("> ");
            System.out.flush();
        }
    }
}
