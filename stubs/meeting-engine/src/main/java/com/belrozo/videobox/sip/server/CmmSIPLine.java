/* Stand-in (phone engine): a phone line, possibly shared. */
package com.belrozo.videobox.sip.server;

public class CmmSIPLine {
    private final boolean shared;

    public CmmSIPLine(boolean shared) { this.shared = shared; }

    public boolean isShared() { return shared; }
}
