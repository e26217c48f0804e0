/*
 * Holds waveform points and beat times; empty only when both are.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

data class AudioCollection(val wavePoints: List<Pair<Float, Float>>,
                           val beats: Set<Long>) {
  fun isEmpty() = wavePoints.isEmpty() && beats.isEmpty()
}
