/*
 * Handles the recording step of lip sync: recording starts the camera writing to a new file and
 * updates the record button, and pausing passes control to the pause status.
 */
package com.kwai.sun.hisense.ui.record.media

import app.bridge6.AppFeatureApi
import service.ServiceLocator
import java.text.SimpleDateFormat
import java.util.Date

class RecordingLipSyncStatus(
    fragment: LipSyncFragment,
    context: LipSyncRecordContext
) : SimpleLipSyncStatus(fragment, context) {

    override fun record() {
        val curDraftId = ServiceLocator.getService(AppFeatureApi::class.java)
            .formatNumber(context.mEditData?.draftId)
        // The file name is the current local time in the pattern yyyy_MM_dd_HH_mm_ss with an .mp4
        // suffix, appended to the encoded draft path.
        val videoName = "${SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())}.mp4"

        fragment.cameraFragment.recordVideo(
            ServiceLocator.getService(AppFeatureApi::class.java)
                .encodeUrl(
                    curDraftId
                ) + videoName
        )
        fragment.recordIV.start()
    }

    override fun pause() {
        context.curStatus = context.pauseLipSyncStatus
        context.pause()
    }
}
