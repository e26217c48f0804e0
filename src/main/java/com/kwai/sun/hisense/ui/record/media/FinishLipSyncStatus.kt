/*
 * At finish, pauses the preview player and stops the camera fragment's recording, in that order.
 */
package com.kwai.sun.hisense.ui.record.media

import com.kwai.robust.PatchProxy

class FinishLipSyncStatus(fragment: LipSyncFragment, context: LipSyncRecordContext):SimpleLipSyncStatus(fragment, context) {

  override fun finish() {
    if (PatchProxy.applyVoid(null, this, FinishLipSyncStatus::class.java, "1")) {
      return
    }
    context.mPlayer?.pause()
    fragment.getCameraFragment().stopRecord()
  }
}
