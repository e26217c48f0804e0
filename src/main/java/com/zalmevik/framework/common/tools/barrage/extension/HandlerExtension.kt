package com.zalmevik.framework.common.tools.barrage.extension

import android.os.Handler

/**
 * The shared main-looper Handler (mainHandler) for callers that ask for it by function.
 */
fun getMainHandler(): Handler = mainHandler
