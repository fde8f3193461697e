/*
 * Empty final class with no fields or methods, holding no state.
 */
package quavadex.ApiFile;

public final class Async_Notification$AsyncCallWS$$ExternalSyntheticBackport0 {}
