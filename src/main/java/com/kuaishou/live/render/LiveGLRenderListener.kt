/*
 * Worker-thread callbacks for each drawn frame, and for the first and then all render nodes
 * becoming ready.
 */
package com.kuaishou.live.render

import androidx.annotation.WorkerThread

interface LiveGLRenderListener {
    @WorkerThread
    fun onDrawFrame()

    @WorkerThread
    fun onAllRenderNodeReady()

    @WorkerThread
    fun onFirstRenderNodeReady()
}
