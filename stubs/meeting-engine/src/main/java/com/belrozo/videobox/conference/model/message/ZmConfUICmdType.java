/* Stand-in (engine): conference UI command types. */
package com.belrozo.videobox.conference.model.message;

public enum ZmConfUICmdType { CONF_CMD_STATUS_CHANGED, CONF_CMD_USER_STATUS_CHANGED }
