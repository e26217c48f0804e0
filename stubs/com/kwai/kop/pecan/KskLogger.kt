// Stand-in for the offline-package SDK's (Kop / pecan) logger: KskManager logs load failures through
// it; levels 0..3 are debug, info, warn and error, written to android.util.Log under "Ksk".
package com.kwai.kop.pecan

import android.util.Log

class KskLogger {
    fun log(level: Int, message: String) {
        Log.println(Log.DEBUG + level.coerceIn(0, 3), "Ksk", message)
    }
}

private val logger = KskLogger()

fun kskLogger(): KskLogger = logger
