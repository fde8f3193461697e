/* Stand-in (meeting UI): a message dialog with a title. */
package com.belrozo.videobox.fragment;

import us.zoom.proguard.TagDialogFragment;

public class SimpleMessageDialog extends TagDialogFragment {
    public static SimpleMessageDialog newInstance(String message, String title) {
        return withText(new SimpleMessageDialog(), title, message);
    }
}
