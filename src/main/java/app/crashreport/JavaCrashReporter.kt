/*
 * Rebuilds a JavaExceptionMessage for a Java crash from the files left in a dump directory. Both
 * build methods read the message file as JSON and fall back to a fresh message holding the raw
 * text. They fill in the log UUID from the directory name and turn the crash detail into a
 * serialized Backtrace. buildMessage also adds thread backtraces, the Java trace and meminfo. Each
 * failure is appended to the inherited errorLog string instead of being thrown, and errorLog is
 * copied onto mErrorMessage, so a partial message is still returned.
 */
package app.crashreport

import app.monitor.LogFacade
import com.google.gson.JsonSyntaxException
import com.kwai.performance.stability.crash.monitor.CrashFileManager
import com.kwai.performance.stability.crash.monitor.internal.ExceptionReporter
import com.kwai.performance.stability.crash.monitor.message.Backtrace
import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage
import com.kwai.performance.stability.crash.monitor.message.JavaExceptionMessage
import com.kwai.performance.stability.crash.monitor.message.MemoryInfo
import com.kwai.performance.stability.crash.monitor.util.MonitorLog
import file.ext.DumpHelper
import java.io.File
import java.io.IOException

class JavaCrashReporter : ExceptionReporter() {
    override fun getReporterType(): Int = 1

    override fun buildMessage(
        dumpFile: File,
        messageFile: File?,
        hprofFile: File?,
        javaTraceFile: File?,
        dumpDir: File?
    ): ExceptionMessage {
        // A read failure yields null text and records the exception in errorLog instead of
        // aborting the build.
        var msgText = messageFile?.let {
            try {
                it.readText()
            } catch (e: IOException) {
                e.printStackTrace()
                errorLog = "$errorLog$e\n"
                null
            }
        }
        // Malformed JSON also yields null, and null text skips parsing altogether.
        var message = msgText?.let {
            try {
                DumpHelper.gson.fromJson(it, JavaExceptionMessage::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                errorLog = "$errorLog$e\n"
                null
            }
        }
        // With no parsable message, a new one keeps the raw file text as mCrashDetail, so a
        // non-JSON file still carries its content. Empty or missing text leaves the default
        // detail.
        if (message == null) {
            message = JavaExceptionMessage()
            if (msgText?.isNotEmpty() == true) {
                message.mCrashDetail = msgText.orEmpty()
            }
        }
        try {
            // Only the placeholder "Unknown" is replaced, using the dump directory's name to look
            // up the UUID.
            if ("Unknown" == message.mLogUUID && dumpDir != null) {
                val dumpDirName = dumpDir.name
                message.mLogUUID = MonitorLog.getLogUUID(dumpDirName)
            }
            // "##" marks an indented frame line, "#" a plain line break
            val crashDetail = message.mCrashDetail.replace("##", "\n\t").replace("#", "\n")
                .split("\n".toRegex()).toTypedArray()
            val backtrace = Backtrace()
            // For example, the detail "a##b#c" becomes "a\n\tb\nc" and is split into "a", "\tb"
            // and "c", and each line goes to parseBacktraceLine. Replacing "##" before "#"
            // matters, because the other order would turn "##" into two bare line breaks.
            crashDetail.forEach { parseBacktraceLine(it, backtrace, true) }
            // The backtrace is stored on the message as JSON text.
            message.mJavaBacktrace = DumpHelper.gson.toJson(backtrace)
            val allBacktraceFile = File(dumpDir, "all_java_backtrace")
            // mMemoryInfo is itself a JSON string. It is parsed here and handed to
            // parseAllJavaBacktrace along with the all_java_backtrace file from the same
            // directory.
            val memoryInfo = DumpHelper.gson.fromJson(message.mMemoryInfo, MemoryInfo::class.java)
            parseAllJavaBacktrace(allBacktraceFile, message, memoryInfo)
            // A null javaTraceFile throws at this point, and the catch below records it, so the
            // log line and meminfo are then skipped.
            parseJavaTrace(javaTraceFile!!, message)
            LogFacade.info(TAG, CRASH_REPORT_HEADER + message.mCrashDetail)
            val meminfoFile = File(dumpDir, "meminfo")
            // The meminfo file is optional. Its raw text becomes mDumpsys only when the file
            // exists.
            if (meminfoFile.exists()) {
                message.mDumpsys = meminfoFile.readText()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errorLog = "$errorLog$e\n"
        }
        // Collected errors are appended after any error text the message already had.
        if (errorLog.isNotEmpty() == true) {
            message.mErrorMessage = "${message.mErrorMessage}$errorLog"
        }
        return message
    }

    /**
     * This uses the same read, fallback, UUID and crash-detail backtrace steps as buildMessage,
     * without the all-thread backtrace, Java trace and meminfo files.
     */
    override fun buildMessageFromFiles(
        dumpFile: File,
        messageFile: File?,
        dumpDir: File?
    ): ExceptionMessage {
        var msgText = messageFile?.let {
            try {
                it.readText()
            } catch (e: IOException) {
                e.printStackTrace()
                errorLog = "$errorLog$e\n"
                null
            }
        }
        var message = msgText?.let {
            try {
                DumpHelper.gson.fromJson(it, JavaExceptionMessage::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                errorLog = "$errorLog$e\n"
                null
            }
        }
        if (message == null) {
            message = JavaExceptionMessage()
            if (msgText?.isNotEmpty() == true) {
                message.mCrashDetail = msgText.orEmpty()
            }
        }
        try {
            if ("Unknown" == message.mLogUUID && dumpDir != null) {
                val dumpDirName = dumpDir.name
                message.mLogUUID = MonitorLog.getLogUUID(dumpDirName)
            }
            // "##" marks an indented frame line, "#" a plain line break
            val crashDetail = message.mCrashDetail.replace("##", "\n\t").replace("#", "\n")
                .split("\n".toRegex()).toTypedArray()
            val backtrace = Backtrace()
            crashDetail.forEach { parseBacktraceLine(it, backtrace, true) }
            message.mJavaBacktrace = DumpHelper.gson.toJson(backtrace)
        } catch (e: Exception) {
            e.printStackTrace()
            errorLog = "$errorLog$e\n"
        }
        if (errorLog.isNotEmpty() == true) {
            message.mErrorMessage = "${message.mErrorMessage}$errorLog"
        }
        return message
    }


    /**
     * Null entries are skipped, and each remaining directory goes to handleDumpDir with the same
     * filter.
     */
    override fun handleDumpDirs(dumpDirs: Array<File?>, filter: (() -> Unit)?) {
        for (dir in dumpDirs) {
            if (dir == null) {
                continue
            }
            handleDumpDir(dir, filter)
        }
    }

    override fun getDumpDir(): File? = CrashFileManager.instance.getJavaCrashDir()

    companion object {
        const val TAG = "JavaCrashReporter"
        // Prefixed to mCrashDetail in the log line written by buildMessage.
        const val CRASH_REPORT_HEADER = "------ Java Crash Report Begin ------\n"
    }
}
