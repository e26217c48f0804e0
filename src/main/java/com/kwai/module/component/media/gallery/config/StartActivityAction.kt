/*
 * Declares the one-method hook that launches the picker page; the boolean result and the declared
 * launch exceptions pass back to the caller.
 */
package com.kwai.module.component.media.gallery.config

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/**
 * 启动选图页面的Action回调
 * 可通过重写此接口自定义启动逻辑
 *
 */
fun interface StartActivityAction {
    @Throws(ActivityNotFoundException::class, SecurityException::class)
    fun startActivity(context: Context, config: PhotoPickConfig, intent: Intent): Boolean
}
