/*
 * Holds the score and lyric widget's visual settings as nullable values, where null means that no
 * value was supplied. KtvRecordConfigFactory fills only some of these fields, and the rest keep
 * their null defaults.
 */
package app.ktv.score

/**
 * Fields declared with var can be reassigned after construction, so one instance can change after
 * it is built. Fields whose names end in Dp or Sp are filled by the factory from integer cached
 * values through toFloat.
 */
data class KtvRecordWidgetConfig(
    val hitLineColor: Int? = null,
    val normalLineColor: Int? = null,
    val bgColor: Int? = null,
    val splitLineColor: Int? = null,
    val gradientColor: Int? = null,
    var hitGradientStartColor: Int? = null,
    val scoreTextColor: Int? = null,
    val normalBallFilePath: String? = null,
    val hitBallFilePath: String? = null,
    val bubbleFilePaths: List<String>? = null,
    val bubbleHorizontalSpeed: Float? = null,
    val bubbleVerticalSpeedMin: Int? = null,
    val bubbleVerticalSpeedMax: Int? = null,
    val bubbleHorizontalAcceleration: Float? = null,
    val bubbleVerticalAcceleration: Float? = null,
    val bubbleDisplayDuration: Long? = null,
    val bubbleAverageScale: Float? = null,
    val bubbleScaleIncreaseSpeed: Float? = null,
    var pitchLineHeightDp: Float? = null,
    var viewHeightDp: Float? = null,
    val pitchAreaPaddingDp: Float? = null,
    val pitchVerticalPaddingDp: Float? = null,
    val pitchLineStartPaddingDp: Float? = null,
    val pitchLineEndPaddingDp: Float? = null,
    val lottiePerfectFolderPath: String? = null,
    val lottieGoodFolderPath: String? = null,
    val lottieNiceFolderPath: String? = null,
    var lyricNormalColor: Int? = null,
    var lyricHighlightColor: Int? = null,
    var lyricActiveColor: Int? = null,
    var lyricActiveSelfColor: Int? = null,
    var lyricActiveOtherColor: Int? = null,
    var lyricTextSizeSp: Float? = null,
    var lyricLineHeightDp: Float? = null,
    var lyricTypefacePath: String? = null,
    var countDownDotColor: Int? = null,
    var lyricsTopMarginDp: Float? = null
)
