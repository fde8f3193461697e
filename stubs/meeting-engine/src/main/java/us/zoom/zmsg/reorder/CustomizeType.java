/* Stand-in (chat UI): marks an int as a customize type of the chat panel options. */
package us.zoom.zmsg.reorder;

public @interface CustomizeType {
}
