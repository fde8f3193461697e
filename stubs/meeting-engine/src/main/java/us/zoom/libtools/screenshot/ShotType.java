/* Stand-in (shared helper): one capture or a capture loop. */
package us.zoom.libtools.screenshot;

public enum ShotType { ONCE, LOOP }
