package quavadex.ProgramFiles;

public final class BuildConfig {
    public static final String APPLICATION_ID = "eduapplet.jksconlinevapi";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "JKSC_Online_VAPI_902";
    public static final int VERSION_CODE = 150;
    public static final String VERSION_NAME = "25.08.30.1130";
    public static final boolean DEBUG = false;
}
