/* Stand-in (sign-in service): the login the client runs on: its web domain. */
package us.zoom.proguard;

public class LoginApp {
    private final String webDomain;

    public LoginApp(String webDomain) { this.webDomain = webDomain; }

    public String getWebDomain() { return webDomain; }
}
