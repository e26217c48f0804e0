/*
 * Applies speed, mirror and rotation edits to a single track in the project held by a
 * VideoEditService, then calls reset() on the service. Each method walks trackAssets with a
 * counter that is compared before it increments, so index 0 selects the first track. A null
 * service or project skips everything. A null asset list or an index outside the list changes
 * nothing, but reset() is still called.
 */
package com.kwai.sun.hisense.ui.new_editor.video_edit

import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

object VideoEditProjectHelper {

    fun setTrackSpeed(
        editService: VideoEditService?,
        speed: Float,
        applySoundSpeed: Boolean,
        index: Int
    ) {
        if (editService != null) {
            var editorProject = editService.project
            if (editorProject != null) {
                var trackIndex = 0
                val tracks = editorProject.trackAssets
                if (tracks != null) {
                    for (track in tracks) {
                        if (trackIndex++ == index) {
                            // The Float speed is widened to Double to fit assetSpeed.
                            track.assetSpeed = speed.toDouble()
                            break
                        }
                    }
                }

                // Audio is matched by the same position, so index counts into audioAssets as it
                // does into trackAssets.
                if (applySoundSpeed) {
                    var soundIndex = 0
                    val sounds = editorProject.audioAssets
                    if (sounds != null) {
                        for (sound in sounds) {
                            if (soundIndex++ == index) {
                                sound.assetSpeed = speed.toDouble()
                                break
                            }
                        }
                    }
                }

                // Any Exception from reset() is caught and dropped, and the edit above stays in
                // the project either way.
                try {
                    editService.reset()
                } catch (e: Exception) {
                }
            }
        }
    }

    fun mirrorTrack(editService: VideoEditService?, mirrored: Boolean, index: Int) {
        if (editService != null) {
            var editorProject = editService.project
            if (editorProject != null) {
                var trackIndex = 0
                val tracks = editorProject.trackAssets
                if (tracks != null) {
                    for (track in tracks) {
                        if (trackIndex++ == index) {
                            // A track without a transform gets a fresh one so the flip can be
                            // written.
                            if (track.assetTransform == null) {
                                track.assetTransform = EditorSdk2.AssetTransform()
                            }
                            // Two calls restore flipX. Any earlier flipY or rotate value is
                            // cleared each time and does not come back.
                            track.assetTransform.flipX = !track.assetTransform.flipX
                            track.assetTransform.flipY = false
                            track.assetTransform.rotate = 0.0
                            break
                        }
                    }
                }

                try {
                    editService.reset()
                } catch (e: Exception) {
                }
            }
        }
    }

    fun rotateTrack(editService: VideoEditService?, degree: Int, index: Int, right: Boolean) {
        if (editService != null) {
            var editorProject = editService.project
            if (editorProject != null) {
                var trackIndex = 0
                val tracks = editorProject.trackAssets
                if (tracks != null) {
                    for (track in tracks) {
                        if (trackIndex++ == index) {
                            // Kotlin % keeps the sign of the dividend. Going right from 270 gives
                            // 360 % 360 = 0, and going left from 0 gives -90, so values stay
                            // between -270 and 270.
                            if (right) {
                                track.rotationDeg = (track.rotationDeg + 90) % 360
                            } else {
                                track.rotationDeg = (track.rotationDeg - 90) % 360
                            }
                            break
                        }
                    }
                }

                try {
                    editService.reset()
                } catch (e: Exception) {
                }
            }
        }
    }
}
