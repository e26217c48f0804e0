/*
 * Registered as a component service, it hands out the context held by HisenseApplication, either
 * as a plain Context or as an Application.
 */
package com.kwai.sun.hisense.context

import android.app.Application
import android.content.Context
import com.kwai.module.component.service.interfaces.IContextProviderService
import com.kwai.serviceloader.annotation.ComponentService
import com.kwai.sun.hisense.HisenseApplication

/**
 * Context提供
 */
@ComponentService
class ContextProviderService : IContextProviderService {
  override fun getContext(): Context {
    return HisenseApplication.getAppContext()
  }

  override fun getApplication(): Application {
    // Returns the same object as getContext, typed as Application.
    return HisenseApplication.getAppContext() as Application
  }
}
