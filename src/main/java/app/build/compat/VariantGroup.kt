/*
 * Exposes a list of build types, each read through BuildType2.
 */
package app.build.compat

interface VariantGroup {
    
    val items: List<BuildType2>
    
}
