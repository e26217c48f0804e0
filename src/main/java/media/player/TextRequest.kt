/*
 * Bundles a processor string, source text and text properties as read-only values.
 */
package media.player

import app.drawing.TextProps

class TextRequest(val processor: String, val sourceText: CharSequence, val textProps: TextProps)
