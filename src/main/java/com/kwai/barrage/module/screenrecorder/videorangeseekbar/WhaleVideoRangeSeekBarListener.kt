/*
 * Callbacks from the range seek bar, where the handler index is 0 for left and 1 for right and
 * positions are track fractions.
 */
package com.kwai.barrage.module.screenrecorder.videorangeseekbar

interface WhaleVideoRangeSeekBarListener {
  fun onStartDrag(
    handler: Int,
    leftHandlerPercent: Float,
    rightHandlerPercent: Float
  )

  fun onHandlerDrag(
    handler: Int,
    leftHandlerPercent: Float,
    rightHandlerPercent: Float
  )

  fun onEndDrag(leftHandlerPercent: Float, rightHandlerPercent: Float)
}
