/* Missing part of the isolated-app framework: the web-view wrapper of an isolated app, bound to its logic bridge. */
package us.zoom.proguard

class BridgeWrapper(val bridge: LogicBridge) : WebViewWrapper(null)
