package com.kwai.kds.services

import android.content.ClipboardManager
import android.content.Context
import app.util6.AppContextHolder

/**
 * Reads the clipboard's first text for KDS and gives the first part of it that one of the patterns
 * finds; with no patterns, the text itself. Nothing on the clipboard, or no match, gives null.
 */
class ClipboardService : app.kds.ClipboardService {
    override fun matchClipboard(
        biz: String,
        scene: String?,
        alertScene: String?,
        statKey: String?,
        regexList: List<String>?
    ): String? {
        val context = AppContextHolder.getContext() ?: return null
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = manager.primaryClip ?: return null
        if (clip.itemCount == 0) {
            return null
        }
        val text = clip.getItemAt(0).coerceToText(context)?.toString()
        if (text.isNullOrEmpty()) {
            return null
        }
        if (regexList.isNullOrEmpty()) {
            return text
        }
        for (pattern in regexList) {
            val match = runCatching { Regex(pattern).find(text) }.getOrNull()
            if (match != null) {
                return match.value
            }
        }
        return null
    }
}
