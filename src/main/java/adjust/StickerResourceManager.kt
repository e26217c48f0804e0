package adjust

/**
 * Hands the sticker panel the one slider-value store (BodyStickerConfig) that its sliders read and save.
 */
object StickerResourceManager {
    private val adjustConfig = BodyStickerConfig()

    fun getAdjustConfig(): BodyStickerConfig = adjustConfig
}
