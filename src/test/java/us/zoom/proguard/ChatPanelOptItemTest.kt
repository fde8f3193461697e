package us.zoom.proguard

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import us.zoom.zimmsg.chatlist.panel.data.MMCLPanelOptTag
import us.zoom.zimmsg.chatlist.panel.data.UnreadType

class ChatPanelOptItemTest {
    private fun item() = ChatPanelOptItem(MMCLPanelOptTag("meetings"), 1, 2, 3, 4, true)

    @Test
    fun stateKeyAndValueSemantics() {
        val a = item()
        assertEquals(listOf(UnreadType.IMPORTANT, 0, 0, false, true), listOf(a.unreadType, a.index, a.unread, a.hide, a.enabled))
        assertEquals("meetings", a.key)
        assertEquals(a, item())
        assertEquals(a.hashCode(), item().hashCode())

        val other = item().apply { updateIndex(5); updateUnread(7); hide = true; enabled = false }
        assertNotEquals(a, other)
        a.copyStateFrom(other)
        assertEquals(listOf(0, 7, true, true), listOf(a.index, a.unread, a.hide, a.enabled))

        val copy = other.copy(name = 9)
        assertEquals(listOf(9, 5, 7, false), listOf(copy.component2(), copy.component8(), copy.component9(), copy.component11()))
        assertNotEquals(other.hashCode(), copy.hashCode())
        assertTrue(copy.toString().startsWith("MMChatPanelOptItem(tag="))
    }
}
