/*
 * Holds one nullable Int per border side, each null by default.
 */
package app.layout4

data class BorderColors(
    var left: Int? = null,
    var top: Int? = null,
    var right: Int? = null,
    var bottom: Int? = null
)
