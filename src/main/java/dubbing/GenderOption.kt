/*
 * Pairs an integer gender value with its display name.
 */
package dubbing

data class GenderOption(val value: Int, val name: String)
