/*
 * Declares a provider that hands out the Application and a Context.
 */
package com.kwai.module.component.service.interfaces

import android.app.Application
import android.content.Context

interface IContextProviderService {
    fun getApplication():Application
    fun getContext():Context
}
