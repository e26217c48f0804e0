/*
 * Makes the same two calls as resetUiProfilers once a React context initialises, then unregisters
 * itself, so it runs only once.
 */
package com.kuaishou.krn.debug.devtools

import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerModule

class ReactInitListener(private val manager: ReactInstanceManager) :
  ReactInstanceManager.ReactInstanceEventListener {
  override fun onReactContextInitialized(context: ReactContext) {
    val mUIManager = context.getNativeModule(UIManagerModule::class.java)
    val uiImplementation = mUIManager.uiImplementation
    uiImplementation.v().d()
    uiImplementation.w().m()
    manager.removeReactInstanceEventListener(this)
  }
}
