/*
 * Plain mutable record of a track's name, type, start time and duration.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

data class TrackLine(
    var name:String,
    var type:TrackLineType,
    var startTime:Long,
    var duration:Long
)
