/* Stand-in (engine): the UI session a conference handler belongs to. */
package com.belrozo.videobox.conference.context;

public enum ZmUISessionType { Main, Dialog }
