package logging

import app.logging2.ModuleLogger

/** The name some callers give ModuleLogger.log: writes the line at the verbose level. */
fun ModuleLogger.LOG(tagName: String, message: String) = log(tagName, message)

/** The info-level line that callers write through a given logger. */
fun logInfo(logger: ModuleLogger, tagName: String, message: String) = logger.info(tagName, message)
