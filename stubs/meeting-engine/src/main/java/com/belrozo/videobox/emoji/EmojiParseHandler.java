/* Stand-in (chat UI): the emoji parser's categories; the special ones are named by an enum. */
package com.belrozo.videobox.emoji;

import java.util.Arrays;
import java.util.List;

public class EmojiParseHandler {
    public enum SpecialCategory { Frequent, Animated }

    public static List<String> getCategoryNames() {
        return Arrays.asList(SpecialCategory.Frequent.name(), "People", "Nature", "Objects", SpecialCategory.Animated.name());
    }
}
