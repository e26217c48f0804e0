package image

/** A picture written under a policy: where it is, its size in pixels and bytes, and the token that releases it. */
data class PreparedImage(
    val uri: String,
    val width: Int,
    val height: Int,
    val size: Int,
    val releaseToken: String,
)
