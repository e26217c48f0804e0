/*
 * Shows a circular record progress ring with a status icon over it, inflated from one layout.
 * Progress, the maximum and the listener calls are passed to the ring, and start and pause only
 * change the icon. If the ring is not found, calls on it do nothing and the maximum reads as 0.
 */
package com.kwai.sun.hisense.ui.record.media

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.kwai.sun.hisense.R

class RecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var progressBar: CircleProgressBar? = null
    var statusIcon: ImageView? = null

    var maxProgress: Int
        get() = progressBar?.maxProgress ?: 0
        set(value) {
            progressBar?.maxProgress = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_record_layout, this, true)
        progressBar = findViewById(R.id.progressBar)
        statusIcon = findViewById(R.id.statusIV)
    }

    fun setOnProgressChangedListener(listener: CircleProgressBar.OnProgressChangedListener) {
        progressBar?.setOnProgressChangedListener(listener)
    }

    fun setProgress(progress: Int) {
        progressBar?.setProgress(progress)
    }

    fun start() {
        statusIcon?.setImageResource(R.drawable.icon_record_start)
    }

    fun pause() {
        statusIcon?.setImageResource(R.drawable.icon_record_pause)
    }
}
