/*
 * Shares editing state between the editor's screens through one AndroidViewModel. Fragments post
 * values to a set of MutableLiveData fields and observe them. Three helpers (a ThumbnailManager, a
 * HolderRegistry and an EditorStore) are built lazily on the first read of their getters. Each
 * getter first lets PatchProxy supply a replacement and otherwise returns the lazy value. When the
 * owner is destroyed, onCleared clears the RootHistoryManager singleton and releases the three
 * helpers.
 */
package com.kwai.sun.hisense.ui.new_editor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.audio.effect.EffectDisplayItem
import app.editor.segment.Marker
import app.editor.segment.TimelineClip
import app.history.RootHistoryManager
import app.thumbnail.ThumbnailManager
import app.timeline.HolderRegistry
import store.EditorStore
import store.EditorStoreImpl
import com.zalmevik.features.feed.main.feed.model.FrameTemplate
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.new_editor.model.RatioModel
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterItem
import com.kwai.sun.hisense.ui.upload.model.UploadSubtitleAudioResponse

class EditorViewModel(application: Application) : AndroidViewModel(application) {

    var ratioData = MutableLiveData<RatioModel>()
    var filterData = MutableLiveData<KSLookupFilterItem>()
    var frameTemplateData = MutableLiveData<FrameTemplate>()
    var textData = MutableLiveData<String>()
    var floatData = MutableLiveData<Float>()
    var boolData = MutableLiveData<Boolean>()
    var progressData = MutableLiveData<Float>()
    var audioRecognitionData = MutableLiveData<List<UploadSubtitleAudioResponse.AudioRecgonitionItemData>>()
    var doubleData = MutableLiveData<Double>()
    var integerData = MutableLiveData<Int>()
    var subtitleStyleData = MutableLiveData<EffectDisplayItem>()
    /**
     * Captures the RootHistoryManager instance current at construction; this val keeps that
     * reference even after onCleared calls clearInstance.
     */
    val editorEvents = RootHistoryManager.instance
    var loadingData = MutableLiveData<Boolean>()
    var volumeData = MutableLiveData<Float>()
    var speedData = MutableLiveData<Float>()
    var visibleData = MutableLiveData<Boolean>()
    var recordingData = MutableLiveData<Boolean>()
    var playingData = MutableLiveData<Boolean>()
    var musicEffectData = MutableLiveData<TimelineClip>()
    var counterData = MutableLiveData<Int>()
    // Index of the subtitle track being edited; the multi-track editor seeds it with 0.
    var trackIndexLiveData = MutableLiveData<Int>()
    // Preview canvas width and height, from the edit service's preview size.
    var scaleLiveData = MutableLiveData<Float>()
    var alphaLiveData = MutableLiveData<Float>()

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create a single
     * ThumbnailManager, built from the application passed to the constructor.
     */
    private val dataSourceLazy = lazy {
        ThumbnailManager(application)
    }

    val dataSource: ThumbnailManager
        get() {
            val r = PatchProxy.apply(null, this, EditorViewModel::class.java, "20")
            if (r != PatchProxyResult::class.java) {
                return r as ThumbnailManager
            }
            return dataSourceLazy.value
        }

    private val filterManagerLazy = lazy {
        HolderRegistry()
    }

    val filterManager: HolderRegistry
        get() {
            val r = PatchProxy.apply(null, this, EditorViewModel::class.java, "21")
            if (r != PatchProxyResult::class.java) {
                return r as HolderRegistry
            }
            return filterManagerLazy.value
        }

    /**
     * Typed as the EditorStore interface, so callers see only that interface while EditorStoreImpl
     * is the concrete store.
     */
    private val editorHelperLazy = lazy<EditorStore> {
        EditorStoreImpl()
    }

    val editorHelper: EditorStore
        get() {
            val r = PatchProxy.apply(null, this, EditorViewModel::class.java, "22")
            if (r != PatchProxyResult::class.java) {
                return r as EditorStore
            }
            return editorHelperLazy.value
        }

    val taskData = MutableLiveData<Marker>()

    var videoTrackLiveData : MutableLiveData<VideoTrackData> = MutableLiveData<VideoTrackData>()

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, EditorViewModel::class.java, "24")) {
            return
        }
        super.onCleared()
        RootHistoryManager.clearInstance()
        // Reading the three getters here creates any helper that was never used, only to release
        // it at once.
        dataSource.release()
        filterManager.releaseAll(true)
        editorHelper.clear()
    }
}
