/*
 * Sets up the UniAccountHelper and CtAuth SDKs with the application context when the app is
 * created. Each call sits in its own try block, so an exception from the first is printed and does
 * not keep the second from running.
 */
package com.zalmevik.component.features.account.init

import android.app.Application
import app.init.InitModule
import cn.com.chinatelecom.account.api.CtAuth
import com.kwai.robust.PatchProxy
import com.unicom.online.account.shield.UniAccountHelper

class QuickLoginInitModule : InitModule() {
    override fun onCreateApp(application: Application) {
        // When the patch hook reports that it handled the call, the whole body, including the
        // super call, is skipped.
        if (PatchProxy.applyVoidOneRefs(application, this, QuickLoginInitModule::class.java, "1")) {
            return
        }
        super.onCreateApp(application)
        try {
            UniAccountHelper.getInstance().init(application, "YOUR_UNICOM_APP_KEY")
            UniAccountHelper.getInstance().setUseCacheFlag(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            CtAuth.getInstance().init(application, "YOUR_CTAUTH_APP_ID", "YOUR_CTAUTH_APP_SECRET", null);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
