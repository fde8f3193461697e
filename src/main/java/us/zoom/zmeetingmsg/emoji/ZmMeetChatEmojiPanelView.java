/*
 * Narrows the emoji panel used in meeting chat. It takes the category list from the parent panel
 * and drops the animated category before returning the list.
 */
package us.zoom.zmeetingmsg.emoji;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.emoji.EmojiParseHandler;

import java.util.List;

import us.zoom.proguard.EmojiCategory;
import us.zoom.proguard.StringUtils;

public class ZmMeetChatEmojiPanelView extends ZmMeetEmojiPanelView {

    public ZmMeetChatEmojiPanelView(Context context) {
        super(context);
    }

    public ZmMeetChatEmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<EmojiCategory> getEmojiCategories() {
        List<EmojiCategory> emojiCategories = super.getEmojiCategories();
        if (!emojiCategories.isEmpty()) {
            // The loop stops right after the removal, because continuing a for-each over a list
            // that was just modified would typically throw ConcurrentModificationException. As a
            // result, only the first matching category is removed.
            for (EmojiCategory emojiCategory : emojiCategories) {
                if (emojiCategory != null &&
                        StringUtils.equals(emojiCategory.getCategoryName(), EmojiParseHandler.SpecialCategory.Animated.name())) {
                    // exclude Animated category in zoom chat
                    emojiCategories.remove(emojiCategory);
                    break;
                }
            }
        }
        return emojiCategories;
    }
}
