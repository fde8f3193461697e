/* Stand-in (chat UI): how a panel option counts unread messages. */
package us.zoom.zimmsg.chatlist.panel.data;

public enum UnreadType { IMPORTANT, ALL }
