/*
 * Checks that ZMAutoDismissAlertDialogBuilder's setters return the builder itself and that
 * destroying the activity dismisses the dialog the builder created last.
 */
package us.zoom.uicommon.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import us.zoom.prism.dialog.PrismAlertDialog;
import us.zoom.uicommon.activity.ZMActivity;

@RunWith(RobolectricTestRunner.class)
public class ZMAutoDismissAlertDialogBuilderTest {
    @Test
    public void theLastDialogIsDismissedWhenTheActivityEnds() {
        ActivityController<ZMActivity> controller = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMAutoDismissAlertDialogBuilder builder = new ZMAutoDismissAlertDialogBuilder(controller.get());
        assertSame(builder, builder.setTitle("Title").setMessage("Message").setPositiveButton("OK", null).setCancelable(false));
        // Two dialogs come from the one builder and both are shown, so destroy's effect on each
        // can be told apart.
        PrismAlertDialog first = builder.create();
        first.show();
        PrismAlertDialog second = builder.create();
        second.show();
        // Pausing and stopping leave the dialog showing; it is dismissed only by destroy.
        controller.pause().stop();
        assertTrue(second.isShowing());
        controller.destroy();
        assertFalse(second.isShowing());
        assertTrue(first.isShowing()); // only the latest dialog is kept
    }
}
