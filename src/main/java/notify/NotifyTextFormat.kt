/*
 * Holds two indices, a link and a color, each defaulting to 0 or an empty string.
 */
package notify

data class NotifyTextFormat(val startIndex: Int = 0, val endIndex: Int = 0, val link: String = "", val color: String = "")
