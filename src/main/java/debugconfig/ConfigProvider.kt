/*
 * Supplies a DebugConfig through one read-only config property.
 */
package debugconfig

interface ConfigProvider {
    val config: DebugConfig
}
