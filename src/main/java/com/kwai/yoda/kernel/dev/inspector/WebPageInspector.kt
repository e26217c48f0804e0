/*
 * Speaks WebSocket to one DevTools page target over WebInspector's local socket. open connects,
 * sends an HTTP upgrade for /devtools/page/targetId, requires a 101 reply, then installs a
 * client-mode WebSocketWriter. sendText writes text frames while connected, and readIfConnected
 * blocks while reading frames. It hands text and binary payloads to the listener until a close
 * frame, an error or a reset.
 */
package com.kwai.yoda.kernel.dev.inspector

import okhttp3.internal.ws.WebSocketReader
import okhttp3.internal.ws.WebSocketWriter
import okio.ByteString
import okio.Okio
import java.io.IOException
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Random
import logging.YodaLog
import http.HttpResponse

internal class WebPageInspector(webViewId: String, private val targetId: String) :
    WebInspector() {

    /**
     * Set true only at the end of a successful open, and cleared by disconnect, resetConnection
     * and any read error.
     */
    var connected = false
        private set

    private val randomLazy = lazy {
        RandomProvider()
    }

    /**
     * A single nonce per instance, so every upgrade from this object reuses the same
     * Sec-WebSocket-Key.
     */
    private val keyLazy = lazy {
        createNonce()
    }

    /**
     * The close frame with code 1000 is written before the socket closes, because sendClose needs
     * the writer and socket still in place.
     */
    override fun disconnect() {
        connected = false
        sendClose(1000, "normal close")
        super.disconnect()
        setWebSocketWriter(null)
    }

    @Throws(IOException::class)
    fun open() {
        if (targetId.isEmpty()) {
            throw IllegalArgumentException("Web page inspector received invalid id")
        }

        connect()
        sendUpgradeRequest(targetId)

        val connectResponse = readResponse()
            ?: throw  IllegalArgumentException("Web page inspector received invalid connect response")

        // 101 is Switching Protocols, and any other status aborts open with an exception.
        if (connectResponse.statusCode() != 101) {
            throw IllegalStateException("Web page inspector connect fail")
        }

        val stream = getOutputStream() ?: throw IllegalStateException("The inspector socket is invalid")
        val sink = Okio.sink(stream)
        // true selects client mode, so outgoing frames are masked using random.
        setWebSocketWriter(WebSocketWriter(true, Okio.buffer(sink), random))
        connected = true
    }

    private fun createNonce(): String {
        val random = random
        val randomBytes = ByteArray(16)
        random.nextBytes(randomBytes)
        // 16 random bytes base64-encode to a 24-character key.
        return ByteString.of(*Arrays.copyOf(randomBytes, 16)).base64()
    }

    fun isConnected(): Boolean {
        return connected
    }

    /**
     * Unlike disconnect, this sends no close frame, and it is used after the peer has closed or a
     * read has failed.
     */
    fun resetConnection() {
        connected = false
        super.disconnect()
        setWebSocketWriter(null)
    }

    fun readIfConnected() {
        if (!connected || getSocket() == null) {
            return
        }

        readLoop()
    }

    // 读消息会阻塞线程
    private fun readLoop() {
        // element holds the close code and stays -1 until a close frame arrives, and the loop also
        // stops once connected turns false.
        if (!connected) {
            return
        }

        val inputSource = Okio.source(getSocket()?.inputStream ?: return)
        var element = -1
        // true makes the reader expect unmasked frames from the server.
        val reader = WebSocketReader(true, Okio.buffer(inputSource), object : WebSocketReader.FrameCallback {
            override fun onReadPing(payload: ByteString?) {}

            override fun onReadPong(payload: ByteString?) {
            }

            // The reset runs before the listener hears of the close, so onFail sees the inspector
            // already disconnected.
            override fun onReadClose(code: Int, reason: String?) {
                resetConnection()
                element = code
                getListener()?.onFail(code, reason ?: "")
            }

            override fun onReadBinary(bytes: ByteString?) {
                bytes ?: return
                getListener()?.onSuccess(bytes.string(Charset.defaultCharset()))
            }

            override fun onReadText(text: String?) {
                if (text.isNullOrEmpty()) {
                    return
                }
                getListener()?.onSuccess(text)
            }
        })

        val socket = getSocket()
        while (element == -1 && socket != null && connected) {
            try {
                reader.processNextFrame()
            } catch (e: Exception) {
                YodaLog.e(e)
                // Read errors reset the connection without telling the listener.
                resetConnection()
                return
            }
        }
    }

    @Throws(IOException::class)
    private fun sendUpgradeRequest(key: String) {
        sendMessage(
            HttpResponse.Builder()
                .method("get")
                .path("/devtools/page/$key")
                .protocol("HTTP/1.1")
                .header("Upgrade: WebSocket")
                .header("Connection: Upgrade")
                .header("Sec-WebSocket-Key: ${createKey()}")
                .header("Sec-WebSocket-Version: 13")
                .build()
                .encode()
        )
    }

    private fun sendClose(code: Int, reason: String?) {
        getSocket() ?: return
        try {
            // Uses the same monitor as writeFrame and sendMessage, so a close frame cannot split a
            // message.
            synchronized(this) {
                getWebSocketWriter()?.writeClose(code, ByteString.encodeUtf8(reason ?: ""))
            }
        } catch (e: Exception) {
            YodaLog.e(e)
        }
    }

    @Throws(IOException::class)
    fun sendText(message: String) {
        if (!connected) {
            return
        }

        getSocket() ?: return
        writeFrame(message)
    }

    @Synchronized
    @Throws(IOException::class)
    private fun writeFrame(message: String) {
        val writer = getWebSocketWriter() ?: return
        val encodeUtf8 = ByteString.encodeUtf8(message)
        // 操作码 1 表示文本帧
        val blinkBuffer = Okio.buffer(
            writer.newMessageSink(
                1, encodeUtf8.size().toLong()
            )
        )
        // Closing the message sink writes the final frame and emits it to the socket stream.
        blinkBuffer.write(encodeUtf8)
        blinkBuffer.close()
    }

    private fun createKey(): String {
        return keyLazy.value
    }

    private val random: Random
        get() {
            return randomLazy.value
        }
}
