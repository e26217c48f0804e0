/*
 * Declares one call that opens a URL string in a webview.
 */
package com.kwai.module.component.service.interfaces

import android.content.Context

interface IWebService {
    fun openInWebview(context:Context,url:String)
}
