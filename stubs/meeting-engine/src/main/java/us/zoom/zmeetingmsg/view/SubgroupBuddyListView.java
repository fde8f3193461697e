/* Stand-in (chat UI): the members list of a subgroup; only its callback type is used. */
package us.zoom.zmeetingmsg.view;

public class SubgroupBuddyListView {
    public interface SubgroupBuddyCallback {
    }
}
