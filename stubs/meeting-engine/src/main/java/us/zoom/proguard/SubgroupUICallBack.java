/* Stand-in (chat UI): a tap on a subgroup row. */
package us.zoom.proguard;

public interface SubgroupUICallBack {
    void onClickSubgroup(String groupId, boolean isEveryone, boolean fromPT);
}
