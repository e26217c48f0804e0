/*
 * Wraps a character sequence as a single read-only property.
 */
package media.player

class TextHolder(val text: CharSequence)
