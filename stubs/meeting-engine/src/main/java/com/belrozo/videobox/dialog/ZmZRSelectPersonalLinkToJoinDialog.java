/* Stand-in (room UI): the personal-link dialog; only whether it is showing is read. */
package com.belrozo.videobox.dialog;

public class ZmZRSelectPersonalLinkToJoinDialog {
    public static boolean isDialogShowing = false;
}
