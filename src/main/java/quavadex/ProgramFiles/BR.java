/*
 * Holds a single constant, _all, fixed at zero.
 */
package quavadex.ProgramFiles;

public class BR {
    public static final int _all = 0;
}
