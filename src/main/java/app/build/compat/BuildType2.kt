/*
 * Describes one build type by its name and whether it is enabled.
 */
package app.build.compat

interface BuildType2 {
    val name: String
    val isEnabled: Boolean
}
