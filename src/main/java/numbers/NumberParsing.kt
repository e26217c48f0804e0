@file:JvmName("NumberParsing")

package numbers

/**
 * The float this text spells, or null when it spells none (blank, not a number).
 */
fun String.parseFloatOrNull(): Float? = trim().toFloatOrNull()
