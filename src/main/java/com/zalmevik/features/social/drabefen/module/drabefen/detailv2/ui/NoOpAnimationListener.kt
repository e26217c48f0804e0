/*
 * Playback callback whose four handlers do nothing; it is set on the gift effect view before
 * decoding.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import app.cache3.PlaybackCallback

class NoOpAnimationListener : PlaybackCallback {
  override fun onStart() {}
  override fun onStep(frameIndex: Int, percentage: Double) {}
  override fun onFinished() {}
  override fun onPause() {}
}
