/*
 * Registers six bridge registrars in a fixed order during app creation, then calls
 * injector.start() followed by injector.setup(). Nothing runs if the PatchProxy check returns
 * true, and a registrar that throws stops the rest, including the injector.
 */
package com.zalmevik.framework.kmp_export.init

import android.app.Application
import app.bridge3.AnalyticsRegistrar
import app.bridge3.EmotionRegistrar
import app.bridge3.HttpRegistrar
import app.bridge3.LogRegistrar
import app.bridge3.NotificationRegistrar
import app.bridge3.ToastRegistrar
import com.kwai.robust.PatchProxy
import app.init.InitModule

class KmpInitModule(var injector: Injector) : InitModule() {

    override fun onCreateApp(application: Application?) {
        if (PatchProxy.applyVoidOneRefs(application, this, KmpInitModule::class.java, "2")) {
            return
        }
        super.onCreateApp(application)
        LogRegistrar.register()
        ToastRegistrar.register()
        AnalyticsRegistrar.register()
        HttpRegistrar.register()
        EmotionRegistrar.register()
        NotificationRegistrar.register()
        injector.start()
        injector.setup()
    }

    interface Injector {
        fun start()
        fun setup()
    }
}
