package privacy.data

/**
 * Who the privacy kit works for: the product, the app version, the user, the device and the global
 * id. The host builds it anew on each read (SettingsProvider.getSettings).
 */
data class SettingsInfo(
    val product: String,
    val appVersion: String?,
    val userId: String?,
    val deviceId: String?,
    val globalId: String?,
)
