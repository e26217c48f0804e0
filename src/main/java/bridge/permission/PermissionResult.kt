package bridge.permission

/**
 * A context's answer to whether a bridge may be called; a denial carries the status code and
 * message the caller's callback receives.
 */
class PermissionResult @JvmOverloads constructor(
    val isAllowed: Boolean,
    val permissionStatusCode: Int = 0,
    val permissionMsg: String? = null
)
