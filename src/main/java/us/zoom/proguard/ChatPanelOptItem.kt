/*
 * Holds one option entry of a chat-list panel. Its fixed display data is the tag, name and icon
 * resources, customize mode, badge behavior and unread type. Its mutable state is the position
 * index, unread count, hide flag and enabled flag. It writes out by hand what a data class would
 * generate: components, copy, equals, hashCode and toString. index and unread have private
 * setters, so outside code changes them only through updateIndex and updateUnread, while hide and
 * enabled can be assigned directly.
 */
package us.zoom.proguard

import us.zoom.zimmsg.chatlist.panel.data.MMCLPanelOptTag
import us.zoom.zimmsg.chatlist.panel.data.UnreadType
import us.zoom.zmsg.reorder.CustomizeType

/**
 * index, unread, hide and enabled are plain constructor parameters, so they can be absent from
 * copy-free equality only if excluded later; here they seed mutable properties below.
 */
class ChatPanelOptItem(
    val tag: MMCLPanelOptTag,
    val name: Int,
    val iconRes: Int,
    val customIconRes: Int,
    @CustomizeType val customize: Int,
    val bringBadgedToFront: Boolean,
    val unreadType: UnreadType = UnreadType.IMPORTANT,
    index: Int = 0,
    unread: Int = 0,
    hide: Boolean = false,
    enabled: Boolean = true,

    ) {

    var index: Int = index
        private set
    var unread: Int = unread
        private set


    var hide: Boolean = hide

    var enabled: Boolean = enabled

    /**
     * Computed on every read from tag.identifier and never stored, so two items built with the
     * same tag always share a key.
     */
    val key: String
        get() = tag.identifier

    fun updateIndex(newIndex: Int) {
        index = newIndex
    }

    fun updateUnread(newUnread: Int) {
        unread = newUnread
    }

    /**
     * Takes over only unread and hide from the other item; this item's own index and enabled are
     * left as they were.
     */
    fun copyStateFrom(other: ChatPanelOptItem) {
        unread = other.unread
        hide = other.hide
    }

    /**
     * The eleven componentN functions follow constructor order, so destructuring such as val (tag,
     * name) = item behaves as it would for a data class.
     */
    operator fun component1(): MMCLPanelOptTag = tag

    operator fun component2(): Int = name

    operator fun component3(): Int = iconRes

    operator fun component4(): Int = customIconRes

    operator fun component5(): Int = customize

    operator fun component6(): Boolean = bringBadgedToFront

    operator fun component7(): UnreadType = unreadType

    operator fun component8(): Int = index

    operator fun component9(): Int = unread

    operator fun component10(): Boolean = hide

    operator fun component11(): Boolean = enabled

    /**
     * Each parameter defaults to the current value, so copy(index = 3) changes only the position
     * and carries the other ten values over, mutable state included.
     */
    fun copy(
        tag: MMCLPanelOptTag = this.tag,
        name: Int = this.name,
        iconRes: Int = this.iconRes,
        customIconRes: Int = this.customIconRes,
        @CustomizeType customize: Int = this.customize,
        bringBadgedToFront: Boolean = this.bringBadgedToFront,
        unreadType: UnreadType = this.unreadType,
        index: Int = this.index,
        unread: Int = this.unread,
        hide: Boolean = this.hide,
        enabled: Boolean = this.enabled,
    ): ChatPanelOptItem {
        return ChatPanelOptItem(
            tag = tag,
            name = name,
            iconRes = iconRes,
            customIconRes = customIconRes,
            customize = customize,
            bringBadgedToFront = bringBadgedToFront,
            unreadType = unreadType,
            index = index,
            unread = unread,
            hide = hide,
            enabled = enabled
        )
    }

    /**
     * All eleven values take part, mutable ones included, so an item's equality changes after
     * updateIndex, updateUnread or an assignment to hide or enabled.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatPanelOptItem) return false
        return tag == other.tag &&
            name == other.name &&
            iconRes == other.iconRes &&
            customIconRes == other.customIconRes &&
            customize == other.customize &&
            bringBadgedToFront == other.bringBadgedToFront &&
            unreadType == other.unreadType &&
            index == other.index &&
            unread == other.unread &&
            hide == other.hide &&
            enabled == other.enabled
    }

    /**
     * Uses the usual multiply-by-31 fold in constructor order, with booleans counted as 1 or 0.
     * Int overflow wraps silently. The hash shifts whenever mutable state changes.
     */
    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + name
        result = 31 * result + iconRes
        result = 31 * result + customIconRes
        result = 31 * result + customize
        result = 31 * result + (if (bringBadgedToFront) 1 else 0)
        result = 31 * result + unreadType.hashCode()
        result = 31 * result + index
        result = 31 * result + unread
        result = 31 * result + (if (hide) 1 else 0)
        result = 31 * result + (if (enabled) 1 else 0)
        return result
    }

    /**
     * Lists all eleven values in constructor order.
     */
    override fun toString(): String {
        return "MMChatPanelOptItem(tag=$tag, name=$name, iconRes=$iconRes, customIconRes=$customIconRes, " +
            "customize=$customize, bringBadgedToFront=$bringBadgedToFront, unreadType=$unreadType, " +
            "index=$index, unread=$unread, hide=$hide, enabled=$enabled)"
    }
}
