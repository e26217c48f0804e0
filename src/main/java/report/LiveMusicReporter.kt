package report

import android.os.Bundle
import app.analytics.KanasReporter

/** Reports of the room's tuning sheet (LiveMusicOptionDialog): ears-back, volumes, pitch and sound effect. */
object LiveMusicReporter {

    /** The ears-back switch was tapped; type is the headset case (blue_tooth, noheadphone, factory_on, ...). */
    fun reportEarsBackClick(type: String, isOn: Boolean) {
        KanasReporter.reportOperationTaskWithParams("TUNE_EARS_BACK_BUTTON", Bundle().apply {
            putString("type", type)
            putString("status", if (isOn) "on" else "off")
        })
    }

    /** The vocal volume slider was let go at this value. */
    fun reportVocalVolume(volume: Int) {
        KanasReporter.reportOperationTaskWithParams("TUNE_VOCAL_VOLUME", Bundle().apply { putInt("value", volume) })
    }

    /** The accompaniment volume slider was let go at this value. */
    fun reportMusicVolume(volume: Int) {
        KanasReporter.reportOperationTaskWithParams("TUNE_MUSIC_VOLUME", Bundle().apply { putInt("value", volume) })
    }

    /** The pitch was raised ("add") or lowered ("sub") to this value. */
    fun reportToneAdjust(value: Long, action: String) {
        KanasReporter.reportOperationTaskWithParams("TUNE_PITCH_BUTTON", Bundle().apply {
            putLong("value", value)
            putString("action", action)
        })
    }

    /** A sound effect preset was picked. */
    fun reportPresetSelected(name: String?) {
        KanasReporter.reportOperationTaskWithParams("TUNE_SOUND_EFFECT", Bundle().apply { putString("name", name.orEmpty()) })
    }
}
