/*
 * Takes a finished recording from MomentAudioRecordPopWindow, stores it in the activity's model,
 * then refreshes the activity's image, audio and publish states in that order.
 */
package com.kwai.sun.hisense.ui.moment

import android.text.TextUtils
import analytics.events.PublishEventLogger
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.moment.popwindow.MomentAudioRecordPopWindow

class AudioRecordListener(private val activity: MomentEditActivityNew) : MomentAudioRecordPopWindow.IListener {
    override fun onSucceed(audioPath: String, duration: Int) {
        if (PatchProxy.isSupport(AudioRecordListener::class.java) && PatchProxy.applyVoidTwoRefs(audioPath, duration, this, AudioRecordListener::class.java, "1")) {
            return
        }
        // This reads the old mAudioPath before updateAudio runs, so the replace event is logged
        // only when an earlier audio already existed.
        if (!TextUtils.isEmpty(activity.model.mAudioPath)) {
            PublishEventLogger.logReplaceMaterialButton("audio")
        }
        activity.model.updateAudio(audioPath, duration)
        activity.updateImageState()
        activity.updateAudioState()
        activity.updatePublishState()
    }
}
