package com.kwai.kds.services

import android.app.Activity
import app.kds.AppEnvironment
import app.util6.AppContextHolder
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager

/**
 * The app's state for KDS: foreground and top activity from HisenseActivityManager, and the
 * process start time that AppContextHolder keeps.
 */
class AppEnvProvider : AppEnvironment {
    override fun isForeground(): Boolean = HisenseActivityManager.isForeground()

    override fun getCurrentActivity(): Activity? = HisenseActivityManager.getTopActivity()

    override fun getStartTime(): Long = AppContextHolder.START_TIME
}
