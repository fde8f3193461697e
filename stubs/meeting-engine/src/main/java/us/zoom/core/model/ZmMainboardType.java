/* Stand-in (engine): the kinds of mainboard. */
package us.zoom.core.model;

public enum ZmMainboardType { zVideoApp, zSdkApp }
