/*
 * Callback interface that reports a player view's visibility changes as an Int.
 */
package com.kwai.sun.hisense.ui.podcast.playview

interface IPlayerViewStateListener {
    fun onVisibleChange(visibility: Int)
}
