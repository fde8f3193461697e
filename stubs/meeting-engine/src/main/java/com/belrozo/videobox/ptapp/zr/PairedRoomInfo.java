/* Stand-in (room service): a paired room. */
package com.belrozo.videobox.ptapp.zr;

public class PairedRoomInfo {
    private final String name;

    public PairedRoomInfo(String name) { this.name = name; }

    public String getName() { return name; }
}
