/*
 * Callbacks for playback starting, seeking to a given time, and stopping.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

interface PlaybackListener {

  fun onStart()

  fun onSeek(currentTime: Long)

  fun onStop()

}
