/*
 * Holds one client connection to this process's DevTools abstract local socket, plus the listener
 * and WebSocket writer that a subclass layers on top. connect opens the socket and keeps its
 * output stream. sendMessage writes raw bytes, readResponse reads one HTTP reply, and disconnect
 * closes the socket.
 */
package com.kwai.yoda.kernel.dev.inspector

import android.net.LocalSocket
import android.net.LocalSocketAddress
import com.kuaishou.webkit.internal.KsWebViewUtils
import okhttp3.internal.ws.WebSocketWriter
import http.HttpResponse
import java.io.IOException
import java.io.OutputStream
import java.nio.charset.Charset
import logging.YodaLog

internal abstract class WebInspector {
    companion object {
    }

    interface WebInspectorListener {
        fun onSuccess(msg: String)
        fun onFail(code: Int, reason: String)
    }

    /**
     * Computed once per instance, on the first getPid call.
     */
    private val pid by lazy {
        PidProvider()
    }

    private var socket: LocalSocket? = null
    private var listener: WebInspectorListener? = null
    private var outputStream: OutputStream? = null
    private var webSocketWriter: WebSocketWriter? = null

    /**
     * An existing socket is first passed through the overridable disconnect, which also clears the
     * listener, so the listener must be set after connecting.
     */
    @Throws(IOException::class)
    fun connect() {
        if (socket != null) {
            disconnect()
        }
        // The name is a fixed prefix plus this process id, with a separate prefix for the
        // non-system WebView.
        val address =
            if (!KsWebViewUtils.isSystemWebView()) "kswebview_devtools_remote_${getPid()}" else "webview_devtools_remote_${getPid()}"
        val localSocket = LocalSocket()
        try {
            localSocket.connect(
                LocalSocketAddress(
                    address,
                    LocalSocketAddress.Namespace.ABSTRACT
                )
            )
            localSocket.receiveBufferSize = 50 * 1024
            localSocket.sendBufferSize = 50 * 1024
            outputStream = localSocket.outputStream
            socket = localSocket
        } catch (e: Exception) {
            // The half-open socket is closed before the error is rethrown, and socket and
            // outputStream are not assigned.
            YodaLog.e(e)
            runCatching { localSocket.close() }
            throw e
        }
    }

    open fun disconnect() {
        socket ?: return
        listener = null
        socket?.close()
        outputStream = null
    }

    fun setListener(listener: WebInspectorListener?) {
        this.listener = listener
    }

    fun setWebSocketWriter(webSocketWriter: WebSocketWriter?) {
        this.webSocketWriter = webSocketWriter
    }

    fun getListener(): WebInspectorListener? {
        return listener
    }

    fun getWebSocketWriter(): WebSocketWriter? {
        return webSocketWriter
    }

    @Throws(IOException::class)
    fun readResponse(): HttpResponse? {
        socket ?: return null

        // Parses only what a single read returns, up to 20 MiB, and the end of the stream parses
        // an empty string.
        val response = ByteArray(20 * 1024 * 1024)
        val stream = socket?.inputStream ?: return null
        val num = stream.read(response)
        val str = if (num != -1) String(response, 0, num, Charset.defaultCharset()) else ""
        return HttpResponse.parse(str)
    }

    /**
     * Locks the instance, the same monitor the subclass uses for frame writes, so raw and framed
     * output cannot interleave.
     */
    @Throws(IOException::class)
    @Synchronized
    fun sendMessage(message: String) {
        val stream = outputStream ?: return
        val messageBytes = message.toByteArray()
        stream.write(messageBytes)
        stream.flush()
    }

    fun getPid(): Int {
        return pid
    }

    fun getSocket(): LocalSocket? {
        return socket
    }

    fun getOutputStream(): OutputStream? {
        return outputStream
    }
}
