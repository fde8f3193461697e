/*
 * Checks that ChatPanelOptItem takes its key from the tag's text, compares and hashes by value,
 * and copies only part of its state from another item.
 */
package us.zoom.proguard

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import us.zoom.zimmsg.chatlist.panel.data.MMCLPanelOptTag

class ChatPanelOptItemTest {
    private fun item() = ChatPanelOptItem(MMCLPanelOptTag("meetings"), 1, 2, 3, 4, true)

    @Test
    fun stateKeyAndValueSemantics() {
        val a = item()
        assertEquals("meetings", a.key)
        assertEquals(a, item())
        assertEquals(a.hashCode(), item().hashCode())

        val other = item().apply { updateIndex(5); updateUnread(7); hide = true; enabled = false }
        assertNotEquals(a, other)
        a.copyStateFrom(other)
        // After copyStateFrom, a takes unread 7 and hide from other, while index reads 0 and
        // enabled stays true instead of becoming false like other's.
        assertEquals(listOf(0, 7, true, true), listOf(a.index, a.unread, a.hide, a.enabled))
        assertTrue(other.toString().startsWith("MMChatPanelOptItem(tag="))
    }
}
