package app.mapping

import androidx.compose.runtime.Immutable
import text.AnnotatedString

/**
 * This interface allows passing visual transformation filter. A visual
 * filter changes the visual representation of the input.
 */
@Immutable
fun interface VisualTransformation {

    /**
     * Filter to apply to the input [AnnotatedString]
     */
    fun filter(text: AnnotatedString): TransformedText

    /**
     * None hands back the same text with OffsetMapping.Identity, so offsets are not remapped.
     */
    companion object {
        /**
         * A [VisualTransformation] with no transformation applied to input.
         */
        val None: VisualTransformation = VisualTransformation { text ->
            TransformedText(text, OffsetMapping.Identity)
        }
    }
}
