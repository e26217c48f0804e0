package jc0

/**
 * Paths of resources that the app keeps on disk. No default lyric font is shipped, so the path is
 * empty and style templates fall back to the system CJK font.
 */
object ResourcesUtil {

    const val DEFAULT_FONT_PATH = ""
}
