package image

/**
 * How a picture is to be prepared for a page: the largest (and smallest) size, the byte budget and
 * the JPEG quality range. A number the page left out holds its type's MIN_VALUE.
 */
data class ImagePolicy(
    val schemaVersion: Int,
    val format: String,
    val maxWidth: Int,
    val maxHeight: Int,
    val minWidth: Int,
    val minHeight: Int,
    val maxBytes: Long,
    val quality: Int,
    val minQuality: Int,
    val onlyScaleDown: Boolean,
    val normalizeOrientation: Boolean,
    val stripMetadata: Boolean,
)
