/* Stand-in (chat UI): the tag of a chat-list panel option, equal by identifier. */
package us.zoom.zimmsg.chatlist.panel.data;

public final class MMCLPanelOptTag {
    private final String identifier;

    public MMCLPanelOptTag(String identifier) { this.identifier = identifier; }

    public String getIdentifier() { return identifier; }

    @Override
    public boolean equals(Object o) { return o instanceof MMCLPanelOptTag && ((MMCLPanelOptTag) o).identifier.equals(identifier); }

    @Override
    public int hashCode() { return identifier.hashCode(); }

    @Override
    public String toString() { return "MMCLPanelOptTag(" + identifier + ")"; }
}
