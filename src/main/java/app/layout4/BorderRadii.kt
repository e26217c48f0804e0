/*
 * Holds one nullable Float per corner radius, each null by default.
 */
package app.layout4

data class BorderRadii(
    var topLeft: Float? = null,
    var topRight: Float? = null,
    var bottomLeft: Float? = null,
    var bottomRight: Float? = null
)
