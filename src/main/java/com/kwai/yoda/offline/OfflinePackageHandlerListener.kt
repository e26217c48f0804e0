/*
 * Callbacks reporting offline package request start, cache setup, and match and request info
 * updates as strings.
 */
package com.kwai.yoda.offline

interface OfflinePackageHandlerListener {
    fun onStartRequestNetInfo()
    fun onCacheInit()
    fun onMatchInfoUpdated(matchInfo: String)
    fun onRequestInfoUpdated(requestInfo: String)
}
