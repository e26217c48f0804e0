package subtitleconst

/**
 * Subtitle timing shared by the editor.
 */
object SubtitleConstants {
    /**
     * Gap in ms kept between two subtitles that would otherwise touch or overlap: the earlier one
     * is shortened by it.
     */
    const val DEFAULT_SUBTITLE_GAP = 100L
}
