/*
 * Stand-in (engine): subgroup chat helpers: a creator join index below 0 is invalid; a group's indicator
 * is its session id "subchat:<groupId>"; its display name is its name, or its id when unnamed.
 */
package us.zoom.proguard;

import com.belrozo.videobox.confapp.ConfAppProtos;

public class SubChatHelper {
    public static boolean isInvalidJoinIndex(long joinIndex) { return joinIndex < 0; }

    public static String getIndicator(String groupId) { return groupId.isEmpty() ? null : "subchat:" + groupId; }

    public static String getBuddyIndexes(ConfAppProtos.CmmSubChatGroupInfo info) { return String.valueOf(info.getCreaterJoinIndex()); }

    public static String getGroupDisplayName(String groupId, String groupName) { return StringUtils.isEmptyOrNull(groupName) ? groupId : groupName; }

    public static int getIndicatorState(String indicator) { return 0; }
}
