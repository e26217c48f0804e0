/*
 * Holds one nullable Float width per border side, each null by default.
 */
package app.layout4

data class BorderWidths(
    var left: Float? = null,
    var top: Float? = null,
    var right: Float? = null,
    var bottom: Float? = null
)
