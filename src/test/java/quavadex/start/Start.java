package quavadex.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's entry (run by exec-maven-plugin, not surefire): Robolectric offers only a JUnit runner,
 * so main() runs the one JUnit class {@link StartHost} through JUnitCore.
 */
public final class Start {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartHost.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
