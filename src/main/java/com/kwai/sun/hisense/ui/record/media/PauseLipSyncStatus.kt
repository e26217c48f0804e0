/*
 * Pausing stops the preview player, the camera recording and the record icon, then clears
 * isFirstFrame on the shared context. LipSyncRecordContext.pause sets isPause and clears
 * isInitRecord before calling this.
 */
package com.kwai.sun.hisense.ui.record.media

import com.kwai.robust.PatchProxy

class PauseLipSyncStatus(fragment: LipSyncFragment, context: LipSyncRecordContext):SimpleLipSyncStatus(fragment, context) {

  override fun pause() {
    if (PatchProxy.applyVoid(null, this, PauseLipSyncStatus::class.java, "1")) {
      return
    }
    context.mPlayer?.pause()
    fragment.getCameraFragment().stopRecord()
    fragment.getRecordIV().pause()
    context.isFirstFrame = false
  }
}
