/*
 * Opens a WebSocket from the app to a remote dev tool server when subscribed, and emits one
 * UserInfoManager once the socket opens. Before connecting it checks, in order, debug permission,
 * a system WebView on newer Android, whether the inspector handler is enabled, and a non-empty
 * path. The first failing check ends the stream with a YodaException. Incoming frames go to the
 * shared inspector handler, and a close or failure tells that handler the link is down.
 */
package com.kwai.yoda.kernel.dev

import user.UserInfoManager
import android.os.Build
import com.kuaishou.webkit.internal.KsWebViewUtils
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.leia.handler.LeiaParamExtractor
import com.kwai.yoda.kernel.YodaException
import permission.DebugPermission
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.EOFException
import java.nio.charset.Charset
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import logging.YodaLog

/**
 * path is the base URL prefix, while sessionName and pageId are bound once the socket opens and
 * are passed again on retries.
 */
internal class DevToolConnector(private val path: String, private val sessionName: String, private val pageId: String) : ObservableOnSubscribe<UserInfoManager> {
    override fun subscribe(emitter: ObservableEmitter<UserInfoManager>) {
        if (!Azeroth2.isDebug() && !DebugPermission.instance.isGranted()) {
            emitter.onError(YodaException(125003, "No permission"))
            return
        }
        // An SDK_INT above 29 means API level 30 and later, where the system WebView is refused.
        if (KsWebViewUtils.isSystemWebView() && Build.VERSION.SDK_INT > 29) {
            emitter.onError(YodaException(125002, "Dev tool is not support for system webview"))
            return
        }
        if (!YodaDevTool.instance.inspectorHandler.isEnabled()) {
            emitter.onError(YodaException(125013, "The dev tool is disabled"))

            return
        }

        if (path.isEmpty()) {
            emitter.onError(YodaException(125007, "The Input parameter is invalid."))
            return
        }

        // An inspection already in progress is reset so that the new socket replaces it.
        if (YodaDevTool.instance.isInspecting) {
            YodaDevTool.instance.reset()
        }

        val extractor: LeiaParamExtractor = Azeroth2.paramExtractor()
        // The path is joined directly to the product name, so it must end with its own separator:
        // a path ending in a slash yields path, product name, a slash, then the device id.
        val url = "$path${extractor.productName()}/${extractor.deviceId()}"

        val request = Request.Builder().url(url).build()
        YodaDevTool.instance.connectInspector(YodaDevTool.instance.client.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                YodaLog.d("Yoda dev tool on message - $bytes")
                YodaDevTool.instance.inspectorHandler.handleMessage(bytes.string(Charset.defaultCharset()))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                YodaLog.d("Yoda dev tool on message - $text")
                YodaDevTool.instance.inspectorHandler.handleMessage(text)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                YodaDevTool.instance.connected = false
                YodaDevTool.instance.inspectorHandler.onDisconnected()
                YodaLog.d("Yoda dev tool on closed - $code -$reason")
            }

            override fun onFailure(webSocket: WebSocket, e: Throwable, response: Response?) {
                YodaDevTool.instance.inspectorHandler.onDisconnected()

                // An EOF retries with the same arguments and does not end the stream. Other errors
                // reach the subscriber unless the emitter is disposed, which in RxJava 2 is
                // already true once onOpen has completed it.
                if (e is EOFException) {
                    YodaDevTool.instance.retry(sessionName, pageId, path)
                    YodaLog.d("Yoda dev tool on fail EOFException, retry...")
                } else {
                    if (!emitter.isDisposed)
                        emitter.onError(e)
                    YodaLog.d("Yoda dev tool on fail - ${e.message}")
                }

            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                YodaDevTool.instance.connected = true
                YodaLog.d("Yoda dev tool on open")
                YodaDevTool.instance.bindSession(sessionName)
                YodaDevTool.instance.bindPage(pageId)
                // Exactly one item, then completion, so subscribers learn only that the socket
                // opened.
                emitter.onNext(UserInfoManager())
                emitter.onComplete()
            }
        }))
    }
}
