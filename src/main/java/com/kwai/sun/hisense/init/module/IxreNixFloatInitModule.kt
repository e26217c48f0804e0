package com.kwai.sun.hisense.init.module

import android.app.Application
import app.init.InitModule
import app.ktv.IxreNixView
import service.ServiceLocator

class IxreNixFloatInitModule : InitModule() {

    override fun onCreateApp(application: Application) {
        // Initialises the IxreNixView from ServiceLocator with the application at startup.
        ServiceLocator.get(IxreNixView::class.java).init(application)
    }
}
