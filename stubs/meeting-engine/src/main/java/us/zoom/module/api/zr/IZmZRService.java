/* Stand-in (room service): the room module and its detection states. */
package us.zoom.module.api.zr;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public interface IZmZRService {
    void showPairedRoomInProgressDialogOrAction(FragmentActivity activity, FragmentManager fm);

    enum ZRDetectState { None, Detecting, Detected_By_QRCode, Detected_By_Ultrasound }
}
