/*
 * Stand-in (chat UI): a subgroup of the meeting chat (also the "everyone" main group). Named GroupItem
 * where the list adapter used it: the two names are one item, joined here.
 */
package us.zoom.proguard;

public class SubgroupItemInfo {
    public static final int GROUP_TYPE_DIRECT_MESSAGE = 1;

    private final String groupId;
    private final String sessionId;
    private final String groupName;
    private final String avatarPath;
    private final String indicator;
    private final int indicatorState;
    private final boolean highlighted;
    private final boolean mainGroup;
    private final String buddyIndexes;
    private final int groupType;
    private int unreadCount;

    /** The list's form: id, session id, name, avatar path, highlighted, main group. */
    public SubgroupItemInfo(String groupId, String sessionId, String groupName, String avatarPath, boolean highlighted, boolean mainGroup) {
        this(groupId, sessionId, groupName, avatarPath, null, 0, highlighted, mainGroup, null, 0);
    }

    /** A subgroup from the chat manager; its session id is its indicator. */
    public SubgroupItemInfo(String groupId, String indicator, String groupName, int indicatorState, boolean highlighted,
                            boolean mainGroup, String buddyIndexes, int groupType) {
        this(groupId, indicator, groupName, AvatarHelper.getAvatarPath(indicator), indicator, indicatorState, highlighted,
                mainGroup, buddyIndexes, groupType);
    }

    private SubgroupItemInfo(String groupId, String sessionId, String groupName, String avatarPath, String indicator, int indicatorState,
                             boolean highlighted, boolean mainGroup, String buddyIndexes, int groupType) {
        this.groupId = groupId;
        this.sessionId = sessionId;
        this.groupName = groupName;
        this.avatarPath = avatarPath;
        this.indicator = indicator;
        this.indicatorState = indicatorState;
        this.highlighted = highlighted;
        this.mainGroup = mainGroup;
        this.buddyIndexes = buddyIndexes;
        this.groupType = groupType;
    }

    public String getGroupId() { return groupId; }
    public String getSessionId() { return sessionId; }
    public String getGroupName() { return groupName; }
    public String getName() { return groupName; }
    public String getSortKey() { return groupName; }
    public String getAccessibilityText() { return groupName; }
    public String getAvatarPath() { return avatarPath; }
    public boolean isHighlighted() { return highlighted; }
    public boolean isMainGroup() { return mainGroup; }
    public boolean isDirectMessageGroup() { return groupType == GROUP_TYPE_DIRECT_MESSAGE; }
    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int count) { unreadCount = count; }
}
