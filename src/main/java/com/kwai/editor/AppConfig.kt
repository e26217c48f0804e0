/*
 * Process-wide holder for an application Context and several directory paths, filled in by setters
 * and read back elsewhere. getContext throws if setContext has not run first, because mContext is
 * lateinit. Each path getter returns an empty string when its setter was never called.
 */
package com.kwai.editor

import android.annotation.SuppressLint
import android.content.Context

/**
 * The lint warning is suppressed because this singleton keeps a Context in a static field for the
 * life of the process.
 */
@SuppressLint("StaticFieldLeak")
object AppConfig {
    /**
     * context
     */
    private lateinit var mContext: Context

    private var mediaPath: String? = null

    /**
     * cache path
     */
    private var cachePath: String? = null

    /**
     * temp
     */
    private var tempPath: String? = null

    /**
     * 输出路径
     */
    private var outputPath: String? = null

    fun setContext(context: Context) {
        mContext = context
    }

    fun getContext(): Context = mContext

    fun setMediaPath(path: String) {
        mediaPath = path
    }

    fun setCachePath(path: String) {
        cachePath = path
    }

    fun getCachePath(): String = cachePath ?: ""

    fun getMediaPath(): String = mediaPath ?: ""

    fun setTempPath(path: String) {
        tempPath = path
    }

    fun getTempPath(): String = tempPath ?: ""

    fun setOutputPath(path: String) {
        outputPath = path
    }
}
