/*
 * Holds the video editor's shared UI state as LiveData fields that screens observe and post to,
 * together with an edit session taken from EditSessionHolder when the model is built. Three
 * helpers, a thumbnail manager, a thumbnail holder cache and an effect affinity manager, are
 * created lazily and reached through getters. Each getter, and onCleared, first asks PatchProxy,
 * and any result other than the PatchProxyResult class replaces the normal behaviour. When the
 * model is cleared, the session holder is released and each helper is released or emptied.
 */
package com.kwai.sun.hisense.ui.new_editor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.feed.main.feed.model.FrameTemplate
import com.kwai.editor.video_edit.thumbnail.VideoThumbnailManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.new_editor.model.RatioModel
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterItem
import com.kwai.sun.hisense.ui.upload.model.UploadSubtitleAudioResponse
import clip.session.EditSession
import editsession.EditSessionHolder
import editor.EditorState
import effect.EffectAffinityManager
import effect.EffectAffinityManagerImpl
import trackdata.StatusData
import trackdata.TrackData
import thumbnail.ThumbnailHolderCache

class VideoEditViewModel(application: Application) : AndroidViewModel(application) {
    var ratioModel = MutableLiveData<RatioModel>()
    var filterItem = MutableLiveData<KSLookupFilterItem>()
    var frameTemplate = MutableLiveData<FrameTemplate>()
    var text = MutableLiveData<String>()
    var scale = MutableLiveData<Float>()
    var enabled = MutableLiveData<Boolean>()
    var volume = MutableLiveData<Float>()
    var audioRecognitionItems: MutableLiveData<MutableList<UploadSubtitleAudioResponse.AudioRecgonitionItemData>> = MutableLiveData<MutableList<UploadSubtitleAudioResponse.AudioRecgonitionItemData>>()
    var duration = MutableLiveData<Double>()
    var index = MutableLiveData<Int>()
    var state = MutableLiveData<EditorState>()
    /**
     * Obtained once per model instance, and onCleared releases EditSessionHolder, so the session's
     * life is tied to this model's.
     */
    val repository: EditSession = EditSessionHolder.obtain()

    var loading = MutableLiveData<Boolean>()
    var progress = MutableLiveData<Float>()
    var position : MutableLiveData<Float> = MutableLiveData<Float>()
    var visible : MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var selected : MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var playing : MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var statusData : MutableLiveData<StatusData> = MutableLiveData<StatusData>()

    var count = MutableLiveData<Int>()

    /**
     * Built with the Application on the first getThumbnailManager call rather than in the
     * constructor.
     */
    private val thumbnailManager by lazy { VideoThumbnailManager(application) }
    private val thumbnailHolderCache by lazy { ThumbnailHolderCache() }
    private val effectAffinityManager: EffectAffinityManager by lazy { EffectAffinityManagerImpl() }
    val trackData = MutableLiveData<TrackData>()
    var videoTrackData: MutableLiveData<VideoTrackData> = MutableLiveData<VideoTrackData>()

    /**
     * Returns the object from PatchProxy.apply when it is anything other than the PatchProxyResult
     * class; otherwise it falls back to the lazy instance, creating it on first use. The other two
     * getters follow the same pattern with their own keys.
     */
    fun getEffectAffinityManager(): EffectAffinityManager {
        val result = PatchProxy.apply(null, this, VideoEditViewModel::class.java, "22")
        if (result != PatchProxyResult::class.java) {
            return result as EffectAffinityManager
        }
        return effectAffinityManager
    }

    fun getThumbnailHolderCache(): ThumbnailHolderCache {
        val result = PatchProxy.apply(null, this, VideoEditViewModel::class.java, "21")
        if (result != PatchProxyResult::class.java) {
            return result as ThumbnailHolderCache
        }
        return thumbnailHolderCache
    }

    fun getThumbnailManager(): VideoThumbnailManager {
        val result = PatchProxy.apply(null, this, VideoEditViewModel::class.java, "20")
        if (result != PatchProxyResult::class.java) {
            return result as VideoThumbnailManager
        }
        return thumbnailManager
    }

    override fun onCleared() {
        // A true result skips the whole body, including super.onCleared and every release below
        // it.
        if (PatchProxy.applyVoid(null, this, VideoEditViewModel::class.java, "24")) {
            return
        }
        super.onCleared()
        EditSessionHolder.release()
        getThumbnailManager().release()
        getThumbnailHolderCache().clear(true)
        getEffectAffinityManager().clear()
    }
}
