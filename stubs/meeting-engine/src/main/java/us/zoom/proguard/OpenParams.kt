/* Stand-in (engine): what a zapp open request carries to the native side. */
package us.zoom.proguard

class OpenAppParam(
    val appId: String,
    val action: Int,
    val runningEnv: Int,
    val isAllowAllWhiteDomains: Boolean = false,
    val invitationUuid: String = "",
    val openPurpose: Int = 0,
    val isTransferredApp: Boolean = false,
    val targetUrl: String = "",
    val isNeedNavigate: Boolean = true,
    val type: Int = 0,
    val navigationCheckType: Int = 0,
    val exTraParas: Map<String, String> = emptyMap()
) {
    override fun toString() = "OpenAppParam(appId=$appId, action=$action, runningEnv=$runningEnv)"
}

class OpenLauncherParam(
    val runningEnv: Int,
    val purpose: Int,
    val isNeedNavigate: Boolean = true,
    val appId: String = "",
    val channelId: String = "",
    val inClientOauthUrl: String = ""
) {
    override fun toString() = "OpenLauncherParam(runningEnv=$runningEnv, purpose=$purpose)"
}
