/*
 * Checks against a thermal status limit and reports whether throttling is active.
 */
package sdk.callback

interface ThermalChecker {
    fun isBelowThermalLevel(maxThermalStatus: Int): Boolean
    fun isThrottled(): Boolean
}
