/*
 * Holds the gallery's current selection. initData reads SelectGalleryParams from the intent, seeds
 * selectedList from it, and posts the default filters in the background. toggleSelect adds or
 * removes an item. updateSelectState then recomputes the duration-short and can-select-more flags,
 * writing each LiveData only when its value changes. refreshUiState renumbers the items from 1 and
 * publishes a single reused SelectState. Limits come from the params and are 0 when no params are
 * set. The canSelectMore and isDurationShort getters read an unset LiveData as true.
 */
package com.kwai.hisense.album.viewmodel

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import medialoader.MediaSelector
import com.kwai.video.krtc.ActionEvent
import selectstate.SelectState
import com.zalmevik.framework.common.tools.barrage.extension.runAsync
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.album.constants.GalleryMediaType
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.kwai.hisense.album.model.GalleryVideoMedia
import com.kwai.hisense.album.model.SelectGalleryParams
import filters.FilterItem
import fileutil.FileUtils
import mediafilter.MediaFilter
import java.io.File
import java.util.Collections

class GallerySelectorViewModel : ViewModel() {
    private var params: SelectGalleryParams? = null
    fun getSelectParams(): SelectGalleryParams? = params
    fun setSelectParams(value: SelectGalleryParams?) { params = value }
    var selectDuration: Int = 0

    /**
     * For example, one 10000 video plus two images totals 18000.
     */
    fun getTotalDuration(): Long {
        var totalDuration = 0L
        for (media in selectedList) {
            // an image counts as four seconds
            totalDuration += if (media is GalleryVideoMedia) {
                media.duration
            } else {
                4000L
            }
        }
        return totalDuration
    }

    fun getVideoCount(): Int {
        var result = 0
        for (media in selectedList) {
            if (media is GalleryVideoMedia) {
                result++
            }
        }
        return result
    }

    val mediaChangeLive: MutableLiveData<BaseGalleryMedia> = MutableLiveData()

    val actionLive: MutableLiveData<ActionEvent> = MutableLiveData()
    val canSelectMoreLive: MutableLiveData<Boolean> = MutableLiveData()
    val durationShortLive: MutableLiveData<Boolean> = MutableLiveData()
    val uiStateLive: MutableLiveData<SelectState> = MutableLiveData()
    val filterLive: MutableLiveData<List<FilterItem>> = MutableLiveData()
    
    var producePageName: String = ""
    var produceTaskId: String = ""

    fun initData(intent: Intent?) {
        if (intent != null) {
            params = intent.getParcelableExtra<Parcelable>("select_params") as? SelectGalleryParams
            selectDuration = params?.selectDuration ?: 0
            producePageName = params?.producePageName ?: ""
            produceTaskId = params?.produceTaskId ?: ""
            val selectList = params?.selectList 
            if (selectList != null && selectList.isNotEmpty()) {
                selectedList.addAll(selectList)
                // The last preset item is published as the current media change, and then the
                // flags and state are recomputed.
                mediaChangeLive.value = selectedList.last()
                updateSelectState()
            } else {
                // With no preset list, both flag LiveData values stay unset, so canSelectMore and
                // isDurationShort read true.
                refreshUiState()
            }
        }
        runAsync {
            // postValue is used because this block runs off the main thread.
            filterLive.postValue(MediaSelector.defaultFilters())
        }
    }

    val canSelectMore: Boolean
        get() = canSelectMoreLive.value == null || canSelectMoreLive.value == true

    val isDurationShort: Boolean
        get() = durationShortLive.value == null || durationShortLive.value == true

    val isSingleImageMode: Boolean
        get() = params?.maxSelectImageCount == 1 && params?.extraControl == 1

    private val selectedList: ArrayList<BaseGalleryMedia> = ArrayList()

    fun getSelectedList(): ArrayList<BaseGalleryMedia> = selectedList

    fun swapItems(from: Int, to: Int) {
        // from and to must be valid indexes, or Collections.swap throws. The index fields are not
        // updated until the next refreshUiState call.
        Collections.swap(selectedList, from, to)
    }

    /**
     * 当前选择的媒体类型，图片或者视频；未选择时默认为图片模式
     */
    val mediaType: GalleryMediaType
        get() {
            // A single video anywhere in the list switches the type to Video.
            var mediaType = GalleryMediaType.Image
            for (media in selectedList) {
                if (media is GalleryVideoMedia) {
                    mediaType = GalleryMediaType.Video
                }
            }
            return mediaType
        }

    val maxImageCount: Int
        get() = params?.maxSelectImageCount ?: 0

    val maxVideoCount: Int
        get() = params?.maxSelectVideoCount ?: 0

    /**
     * This one instance is mutated and posted again on every refresh, so observers receive the
     * same object each time.
     */
    private val selectState = SelectState(0, 0, false, GalleryMediaType.Image)

    fun refreshUiState() {
        // indexes start at 1
        var i = 0
        for (it in selectedList) {
            it.index = ++i
        }
        val state: SelectState = this.selectState
        val mediaType = mediaType
        state.type = mediaType
        // For example, with maxImageCount 9 and only images selected, maxCount is 9.
        state.maxCount = if (mediaType === GalleryMediaType.Image) maxImageCount else maxVideoCount
        state.selectedCount = selectedList.size
        state.enabled = false
        uiStateLive.value = state
    }

    fun updateSelectState() {
        val totalDuration = getTotalDuration()
        // An empty list totals 0, so this is true only when nothing is selected and selectDuration
        // is positive. Any selection makes it false.
        val durationShort = totalDuration < selectDuration && selectedList.isEmpty()
        if (durationShort != durationShortLive.value) {
            durationShortLive.value = durationShort
        }
        // Needs room under maxImageCount and no selected videos, so one video blocks further
        // picks. For example, a max of 9 with 9 images gives false.
        val canSelectMore = (selectedList.size < maxImageCount) && getVideoCount() == 0
        if (canSelectMore != canSelectMoreLive.value) {
            canSelectMoreLive.value = canSelectMore
        }
        refreshUiState()
    }

    fun toggleSelect(media: BaseGalleryMedia?) {
        if (media == null) return
        
        // Removal needs both the flag and list membership. An item that is flagged but not in the
        // list takes the add path and is appended again.
        if (media.isSelected && selectedList.contains(media)) {
            media.isSelected = false
            selectedList.remove(media)
        } else {
            // Only additions are checked for a missing file. In that case the toast shows and no
            // selection state or LiveData changes.
            if (!FileUtils.isFileExist(media.path)) {
                ToastUtil.showToast("图片已被删除")
                return
            }
            media.isSelected = true
            selectedList.add(media)
        }
        mediaChangeLive.value = media
        updateSelectState()
    }

    /**
     * Missing items are collected first and removed afterwards, so the list is not modified while
     * it is being iterated. This method neither renumbers the items nor updates any LiveData.
     */
    fun removeMissingFiles() {
        val deleteList = ArrayList<BaseGalleryMedia>()
        for (media in selectedList) {
            if (!File(media.path).exists()) {
                deleteList.add(media)
            }
        }
        if (deleteList.isNotEmpty()) {
            for (deleteMedia in deleteList) {
                deleteMedia.isSelected = false
            }
            selectedList.removeAll(deleteList)
            ToastUtil.showToast("部分选中图片已被移除")
        }
    }

    fun filterSingleImage(callback: () -> Unit) {
        val filterClass = params?.singleFilterClass
        // Without a filter class name or any selection, the callback runs at once on the calling
        // thread.
        if (filterClass.isNullOrEmpty() || selectedList.isEmpty()) {
            callback()
            return
        }

        runAsync {
            try {
                // The class is loaded by name and needs a no-argument constructor. A class that is
                // not a MediaFilter, or a null filter result, leaves the first item's path
                // unchanged.
                val filter = Class.forName(params?.singleFilterClass).newInstance() as? MediaFilter
                filter?.filterPath(selectedList[0].path)?.let {
                    selectedList[0].path = it
                }
                // In the async path the callback always runs on the background thread, including
                // after any Throwable.
                callback()
            } catch (e: Throwable) {
                callback()
            }
        }
    }
}
