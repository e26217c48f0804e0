package app.logging2

import app.analytics.CustomStatCallback
import app.analytics.KanasReporter
import app.build.BuildInfo
import com.kuaishou.aegon.AegonRequestFinishedInfo

/**
 * The app's loggers and what they read: whether this is a debug build, and where stats about the
 * logs go. ImLogger writes to the "app" log module that LoggerSDKInitModule configures.
 */
object Logger2 {

    @JvmField
    val ImLogger = ModuleLogger("app")

    /** Other names that callers give the app's logger. */
    @JvmField
    val imLogger = ImLogger

    @JvmField
    val IM_LOGGER = ImLogger

    @JvmField
    val logger = ImLogger

    @JvmField
    val moduleLogger = ImLogger

    @JvmField
    val vocalAlignLogger = ImLogger

    @JvmField
    val RecordLogger = ImLogger

    @JvmField
    val recordInfo = ImLogger

    @JvmField
    val common = ImLogger

    @JvmField
    val DEFAULT = ImLogger

    @JvmField
    val defaultLogger = ImLogger

    @JvmField
    val LIVE = ImLogger

    @JvmField
    val live = ImLogger

    @JvmField
    val liveLogger = ImLogger

    @JvmField
    val IM = ImLogger

    @JvmField
    val gift = ImLogger

    @JvmField
    val effectLogger = ImLogger

    /** Writes the line at the default (verbose) level; Java callers use this two-argument form. */
    @JvmStatic
    fun log(tag: String, message: String) = log(LogLevel.VERBOSE, tag, message)

    /** Writes the line to the app's log module at the given level. */
    @JvmStatic
    fun log(level: LogLevel, tag: String, message: String) {
        when (level) {
            LogLevel.VERBOSE -> ImLogger.verbose(tag, message)
            LogLevel.INFO -> ImLogger.info(tag, message)
        }
    }

    /** The tag of lines whose callers give none: the app log module's name. */
    private const val DEFAULT_TAG = "app"

    /** Callers without a tag of their own write through ImLogger under DEFAULT_TAG. */
    @JvmStatic
    fun log(message: String) = ImLogger.log(DEFAULT_TAG, message)

    @JvmStatic
    fun debug(message: String) = ImLogger.debug(DEFAULT_TAG, message)

    @JvmStatic
    fun info(message: String) = ImLogger.info(DEFAULT_TAG, message)

    @JvmStatic
    fun warn(message: String) = ImLogger.warn(DEFAULT_TAG, message)

    /** A caught throwable is written with its message and stack. */
    @JvmStatic
    fun error(throwable: Throwable) = error(DEFAULT_TAG, throwable)

    @JvmStatic
    fun error(tag: String, throwable: Throwable) = ImLogger.exception(tag, throwable.message ?: "", throwable)

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable) = ImLogger.exception(tag, message, throwable)

    /** HisenseApplication sets BuildInfo.debug from its config when it starts. */
    @JvmStatic
    fun isDebugMode(): Boolean = BuildInfo.debug

    /** GlobalConfigInitModule switches the log module's debug lines with the app's AppInfo. */
    @JvmStatic
    fun setDebugEnabled(enabled: Boolean) {
        BuildInfo.debug = enabled
    }

    /** Stats go to Kanas once it runs; until then there is no reporter and none are sent. */
    @JvmStatic
    fun getStatReporter(): CustomStatCallback? =
        if (KanasReporter.isInited()) CustomStatCallback(KanasReporter::reportCustomStatWithMap) else null

    /** The timings of the last finished network request (AegonRequestLogger hands each one on); null before any. */
    @Volatile
    var lastRequest: AegonRequestFinishedInfo? = null

    fun lastRequestInfo(): AegonRequestFinishedInfo? = lastRequest
}

/** Kotlin callers name the app's logger directly. */
val ImLogger: ModuleLogger
    get() = Logger2.ImLogger
