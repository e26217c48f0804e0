/*
 * One Handler bound to the main looper, created once and shared through getHandler.
 */
package com.kwai.barrage.extension

import android.os.Handler
import android.os.Looper

private val handler = Handler(Looper.getMainLooper())

val getHandler
    get() = handler
