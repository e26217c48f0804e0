/*
 * Keeps a mode number as text and two labels whose getters turn null or empty into "unknown".
 */
package app.matrix.config

class ModeLabel(p: String?, mode: Int, n: String?) {
    var blockType: String = java.lang.String.valueOf(mode)
    var primaryText = p
        get() = if (field.isNullOrEmpty()) "unknown" else field
    var secondaryText = n
        get() = if (field.isNullOrEmpty()) "unknown" else field
}
