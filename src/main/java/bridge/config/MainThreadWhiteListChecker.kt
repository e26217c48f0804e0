/*
 * Gives a yes-or-no main-thread answer for a namespace and bridge name, either of which may be
 * null.
 */
package bridge.config

interface MainThreadWhiteListChecker {
  fun isMainThreadAllowed(namespace: String?, bridgeName: String?): Boolean
}
