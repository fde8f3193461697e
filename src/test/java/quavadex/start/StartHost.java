/*
 * Runs the launcher inside one Robolectric test and turns each line read from standard input into
 * an action on a Device, then prints the result or an error line. ServerReplacement is started and
 * the camera app registered before Z0_UserPin is launched and its first screen printed. Three
 * booleans carry the phone's airplane, Wi-Fi and network state from one setting command to the
 * next. The session ends on quit, at end of input, or when device.current() turns null. It also
 * ends when a checked exception other than IOException escapes, which JUnit, and so Start, reports
 * as a failure.
 */
package quavadex.start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import quavadex.ProgramFiles.Z0_UserPin;
import quavadex.server.ServerReplacement;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/**
 * Runs the launcher under Robolectric and lets a person drive it from the terminal, one command a line:
 * screen | type ID TEXT | tap ID-OR-TEXT | item LIST-ID POSITION-OR-TEXT | scroll LIST-ID POSITION | swipe ID | menu ITEM-ID (home = up) | back |
 * wait [SECONDS] | allow | deny | answer [FILE] | cancel | setting airplane|wifi on|off | choose | submit | leave | quit
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {
    @Test
    public void run() throws Exception {
        ServerReplacement.start();
        Device device = new Device();
        // the phone has a camera app, which takes photos for the app
        Device.cameraApp();
        // airplane and wifi mirror the phone's settings, and online is the network state last
        // given to the device; with both settings off, !airplane || wifi is true, which matches
        // online's start value.
        boolean airplane = false, wifi = false, online = true;
        device.launch(Z0_UserPin.class);
        System.out.print(device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.print("> ");
        // Flushing makes the prompt appear before readLine blocks for input.
        System.out.flush();
        for (String line; (line = in.readLine()) != null; ) {
            // Splitting into at most three words keeps spaces inside the last argument, so "type
            // name John Smith" gives w[2] = "John Smith". A blank line trims to an empty string
            // and yields w[0] = "", which the first case ignores.
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "":
                        break;
                    case "screen":
                        System.out.print(device.screen());
                        // The meeting service is checked for null before its status is read, and
                        // the extra line is printed only while it reports being in a meeting.
                        if (ZoomSDK.getInstance().getMeetingService() != null
                                && ZoomSDK.getInstance().getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING) {
                            System.out.println("meeting engine's window: in the meeting (leave)");
                        }
                        break;
                    case "type":
                        device.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "tap":
                        // tap takes everything after the command word rather than w[1], so "tap
                        // Sign In" reaches device.tap as "Sign In".
                        device.tap(line.trim().substring(3).trim());
                        break;
                    case "item":
                        // A purely numeric third word is a list position and anything else is item
                        // text. A missing word throws ArrayIndexOutOfBoundsException, which the
                        // catch below prints.
                        if (w[2].matches("\\d+")) {
                            device.item(w[1], Integer.parseInt(w[2]));
                        } else {
                            device.item(w[1], w[2]);
                        }
                        break;
                    case "scroll":
                        device.scroll(w[1], Integer.parseInt(w[2]));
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
                        // Services are started before every wait, then device.waitFor gets the
                        // seconds given, or 0 when none are.
                        device.startServices();
                        device.waitFor(w.length > 1 ? Double.parseDouble(w[1]) : 0);
                        break;
                    case "allow":
                    case "deny":
                        device.permit(w[0].equals("allow"));
                        break;
                    case "answer":
                    case "cancel": {
                        // answer and cancel both reply to the intent device.request() returns;
                        // with none pending, the command ends in an error line.
                        Intent asked = device.request();
                        if (asked == null) {
                            throw new IllegalStateException("no screen waits for a result");
                        }
                        Intent data = null;
                        if (w.length > 1 && w[0].equals("answer")) {
                            // the other app's result: a camera writes the photo where the app asked, a picker returns the file
                            String name = line.trim().substring(6).trim(); // absolute, or from the repository's root
                            // "answer docs/photo.jpg" drops the six letters of the command and
                            // resolves the rest against the parent directory, giving
                            // ../docs/photo.jpg; an absolute path is used as it is.
                            File file = Paths.get(name).isAbsolute() ? new File(name) : new File("..", name);
                            if (!file.isFile()) {
                                throw new IllegalArgumentException("no file " + file.getCanonicalPath());
                            }
                            // When the request carries MediaStore.EXTRA_OUTPUT, the file's bytes
                            // are written to that uri through the current activity's resolver and
                            // the result data stays null. Otherwise the result carries the file's
                            // canonical file uri.
                            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                            if (output != null) {
                                try (OutputStream out = device.current().getContentResolver().openOutputStream(output)) {
                                    Files.copy(file.toPath(), out);
                                }
                            } else {
                                data = new Intent().setData(Uri.fromFile(file.getCanonicalFile()));
                            }
                        }
                        // answer without a file still sends RESULT_OK with null data, and cancel
                        // always sends RESULT_CANCELED with null data.
                        device.answer(w[0].equals("answer") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                        break;
                    }
                    case "setting": {
                        // the phone's settings: airplane mode turns the radios off (Wi-Fi too); Wi-Fi on in airplane mode reads 2
                        boolean on = w[2].equals("on");
                        // Example: with Wi-Fi on, "setting airplane on" sets airplane, clears wifi
                        // and writes 0, and online becomes false. A following "setting wifi on"
                        // keeps airplane, sets wifi and writes 2, and online returns to true.
                        // Turning airplane off leaves wifi as it was.
                        airplane = w[1].equals("airplane") ? on : airplane;
                        wifi = w[1].equals("wifi") ? on : wifi && !(w[1].equals("airplane") && on);
                        ShadowSettings.setAirplaneMode(airplane);
                        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.WIFI_ON, wifi ? airplane ? 2 : 1 : 0);
                        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.WIFI_ON, wifi ? airplane ? 2 : 1 : 0);
                        // device.network is called only when the derived state actually changes,
                        // so repeating a setting sends nothing.
                        if (online != (!airplane || wifi)) {
                            online = !online;
                            device.network(online);
                        }
                        break;
                    }
                    case "choose":
                        // choose and submit print, in parentheses, what device.fileField() and
                        // device.submitForm() return.
                        System.out.println("(" + device.fileField() + ")");
                        break;
                    case "submit":
                        System.out.println("(page: " + device.submitForm() + ")");
                        break;
                    case "leave":
                        // the Leave button of the meeting engine's own window
                        ZoomSDK.getInstance().getMeetingService().leaveCurrentMeeting(false);
                        device.waitFor(0);
                        break;
                    case "quit":
                        return;
                    default:
                        System.out.println("commands: screen, type ID TEXT, tap ID-OR-TEXT, item LIST-ID POS|TEXT, scroll LIST-ID POS, swipe ID, menu ID|home, back, wait [S], allow, deny, answer [FILE], cancel, setting airplane|wifi on|off, choose, submit, leave, quit");
                }
            } catch (RuntimeException | IOException e) {
                System.out.println("error: " + e);
            }
            // This check runs after every line, failed ones included; once no activity is current,
            // the app is taken as closed and the test returns.
            if (device.current() == null) {
                System.out.println("(the app has closed)");
                return;
            }
            System.out.print("> ");
            System.out.flush();
        }
    }
}
