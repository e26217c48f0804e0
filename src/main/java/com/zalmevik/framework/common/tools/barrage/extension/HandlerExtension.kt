package com.zalmevik.framework.common.tools.barrage.extension

import android.os.Handler

/**
 * The one Handler on the main looper (mainHandler, CoroutinesUtilsKt) that callers post their
 * main-thread work to.
 */
fun getMainHandler(): Handler = mainHandler
