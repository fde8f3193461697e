/* Stand-in (chat UI): the meeting emoji panel; its categories come fresh from the emoji parser each time. */
package us.zoom.zmeetingmsg.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.belrozo.videobox.emoji.EmojiParseHandler;
import java.util.ArrayList;
import java.util.List;
import us.zoom.proguard.EmojiCategory;

public class ZmMeetEmojiPanelView extends FrameLayout {
    public ZmMeetEmojiPanelView(Context context) { super(context); }

    public ZmMeetEmojiPanelView(Context context, AttributeSet attrs) { super(context, attrs); }

    protected List<EmojiCategory> getEmojiCategories() {
        List<EmojiCategory> list = new ArrayList<>();
        for (String name : EmojiParseHandler.getCategoryNames()) list.add(new EmojiCategory(name));
        return list;
    }
}
