package app.mapping

import text.AnnotatedString

/**
 * A data class to pair the transformed text with an [OffsetMapping] object.
 *
 * An instance created by [VisualTransformation.filter] method for changing a visual representation
 * of a text. Use this instead of [AnnotatedString] and return this and use in Visual Transformation
 * to map the original offset of the text to the transformed text and transformed to original
 *
 * @see OffsetMapping
 */
data class TransformedText(
    val text: AnnotatedString,
    val offsetMapping: OffsetMapping
)
