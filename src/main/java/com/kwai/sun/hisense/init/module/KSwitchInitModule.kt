package com.kwai.sun.hisense.init.module

import android.app.Application
import android.content.Context
import app.build.BuildInfo
import app.init.InitModule
import app.switchconfig.SwitchConfigManagerImpl

/**
 * Starts the switch-config SDK (KSwitch): it keeps its switches in the app's preferences, and a
 * debuggable build turns its debug log on.
 */
class KSwitchInitModule : InitModule() {

    override fun onCreateApp(application: Application) {
        super.onCreateApp(application)
        if (BuildInfo.debug) {
            SwitchConfigManagerImpl.enableDebugLog()
        }
        SwitchConfigManagerImpl.getInstance().init(
            application,
            BuildInfo.versionName + "_" + BuildInfo.versionCode
        ) { context: Context, name: String, mode: Int -> context.getSharedPreferences(name, mode) }
    }

    companion object {
        /** The signed-in user whose switches are read; null before the first updateUser. */
        @Volatile
        var currentUserId: String? = null
            private set

        /**
         * Each user's switches are a source of their own, named by the user id. The caller clears
         * that source first; this opens it afresh for the user.
         */
        fun updateUser(userId: String?) {
            currentUserId = userId
            if (!userId.isNullOrEmpty()) {
                SwitchConfigManagerImpl.getInstance().getSource(userId)
            }
        }
    }
}
