/* Stand-in (chat UI): taps and long taps on subgroups (the fuller form of SubgroupUICallBack). */
package us.zoom.proguard;

public interface SubgroupClickCallback extends SubgroupUICallBack {
    void onLongClickSubgroup(String groupId);
}
