/*
 * Holds one shared tag string constant, read through this singleton object.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.view

object VideoItemFrameViewTags {
    val TAG = "VideoItemFrameView"
}
