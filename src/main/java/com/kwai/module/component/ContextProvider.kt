/*
 * Holds the application context; getContext falls back to the service registered as
 * "app_get_context_method" and throws IllegalArgumentException when neither gives a Context.
 */
package com.kwai.module.component

import android.content.Context

import com.kwai.component.serviceloader.ServiceManager

object ContextProvider {
    private var mAppContext: Context? = null

    fun setAppContext(context: Context) {
        mAppContext = context.applicationContext
    }

    fun getContext(): Context {
        return mAppContext ?: (ServiceManager.getService(
            "app_get_context_method"
        ) as Context?) ?: throw IllegalArgumentException("请检查获取service的key是否正确")
    }
}
