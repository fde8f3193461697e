/* Stand-in (chat UI): a category of the emoji panel. */
package us.zoom.proguard;

public class EmojiCategory {
    private final String categoryName;

    public EmojiCategory(String categoryName) { this.categoryName = categoryName; }

    public String getCategoryName() { return categoryName; }
}
