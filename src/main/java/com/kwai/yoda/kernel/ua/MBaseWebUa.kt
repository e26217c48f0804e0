package com.kwai.yoda.kernel.ua

import android.webkit.WebSettings
import com.kwai.middleware.azeroth.Azeroth2

/**
 * 基础 UA，来自系统 WebView 默认 UA
 */
object MBaseWebUa: () -> String {
    /**
     * 返回基础UA
     */
    override fun invoke(): String {
        // Asks the system WebView on every call; the result is not cached.
        return WebSettings.getDefaultUserAgent(Azeroth2.I.k())
    }
}
