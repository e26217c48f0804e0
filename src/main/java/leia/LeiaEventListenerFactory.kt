/*
 * OkHttp factory that gives each call a new LeiaEventListener carrying the current log listener.
 */
package leia

import com.kwai.middleware.leia.logger.LeiaEventListener
import okhttp3.Call
import okhttp3.EventListener

/**
 * 自定义 EventListener.Factory 用于设置 LeiaLogListener
 */
open class LeiaEventListenerFactory : EventListener.Factory {

    /**
     * Read on each create, so a change affects only later calls.
     */
    var listener: LeiaLogListener? = null

    override fun create(call: Call): EventListener {
        return LeiaEventListener(listener)
    }
}
