/*
 * Holds the gallery picker's selection state. initData reads the SelectGalleryParams extra, seeds
 * the selected list and starts loading media directories into loadedListData. toggleSelect adds or
 * removes one item, then refreshState recomputes the duration and capacity flags and renumbers
 * items through updateIndexAndInfo, which publishes the shared SelectionInfo. selectedMedia is
 * handed out by reference, so callers that reorder it, such as swapMedia, need updateIndexAndInfo
 * afterwards to keep item indexes right. Every assignment to a LiveData value here must run on the
 * main thread; only the background repository load uses postValue.
 */
package com.zalmevik.component.album.viewmodel

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.album.constants.GalleryMediaType
import com.zalmevik.component.album.loader.LocalMediaLoader
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.GalleryVideoMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.framework.common.tools.barrage.extension.launchInBackground
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import fileutil.GalleryUtils
import imagefilter.SingleImageFilter
import mediafolder.MediaDirectory
import mediasource.GalleryMediaRepository
import selection.SelectResult
import selection.SelectionInfo
import java.io.File
import java.util.Collections

class GallerySelectorViewModel : ViewModel() {

    private var selectParams: SelectGalleryParams? = null
    private var selectDuration = 0

    private val mediaListData = MutableLiveData<ArrayList<BaseGalleryMedia>>()
    private val currentMediaData = MutableLiveData<BaseGalleryMedia>()
    private val resultData = MutableLiveData<SelectResult>()
    private val canAddMoreData = MutableLiveData<Boolean>()
    private val durationShortData = MutableLiveData<Boolean>()
    private val selectionInfoData = MutableLiveData<SelectionInfo>()

    private val loadedListData = MutableLiveData<List<MediaDirectory>>()

    private var producePageName: String = ""
    private var produceTaskId: String = ""

    private val selectedMedia = ArrayList<BaseGalleryMedia>()
    /**
     * One instance is mutated and re-published on every update, so observers receive the same
     * object each time.
     */
    private val selectionInfo = SelectionInfo(0, 0, false, GalleryMediaType.Image)

    fun getLoadedListData(): MutableLiveData<List<MediaDirectory>> {
        return loadedListData
    }

    fun getCurrentMediaData(): MutableLiveData<BaseGalleryMedia> {
        return currentMediaData
    }

    fun getAspectRatio(): Pair<Int, Int> {
        return Pair(selectParams?.aspectX ?: 0, selectParams?.aspectY ?: 0)
    }

    /**
     * Returns Video if any selected item is a GalleryVideoMedia and Image otherwise, so an empty
     * selection yields Image.
     */
    fun getMediaType(): GalleryMediaType {
        var type = GalleryMediaType.Image
        selectedMedia.forEach {
            if (it is GalleryVideoMedia) {
                type = GalleryMediaType.Video
            }
        }
        return type
    }

    fun getSelectionInfoData(): MutableLiveData<SelectionInfo> = selectionInfoData

    fun getMaxImageCount(): Int {
        return selectParams?.maxSelectImageCount ?: 0
    }

    fun getMaxVideoCount(): Int {
        return selectParams?.maxSelectVideoCount ?: 0
    }

    fun getProducePageName(): String {
        return producePageName
    }

    fun getProduceTaskId(): String {
        return produceTaskId
    }

    /**
     * Sums video durations and counts each non-video item as 4000. For example, one 7000 video
     * plus two images gives 15000.
     */
    fun getTotalDuration(): Long {
        var duration = 0L
        getSelectedMedia().forEach {
            duration += (if (it is GalleryVideoMedia) it.duration else 4 * 1000L)
        }
        return duration
    }

    fun getSelectParams(): SelectGalleryParams? {
        return selectParams
    }

    fun countVideos(): Int {
        var videoCount = 0
        getSelectedMedia().forEach {
            if (it is GalleryVideoMedia) {
                videoCount++
            }
        }
        return videoCount
    }

    fun getSelectedMedia(): ArrayList<BaseGalleryMedia> {
        return selectedMedia
    }

    fun getResultData(): MutableLiveData<SelectResult> {
        return resultData
    }

    /**
     * With a null intent the params stay unset, so both max counts read 0, but the directory load
     * still starts. A non-empty preselected list is appended to selectedMedia and its last item
     * becomes current.
     */
    fun initData(intent: Intent?, activity: FragmentActivity) {
        intent?.let {
            val params = intent.getParcelableExtra<Parcelable>("select_params") as? SelectGalleryParams
            selectParams = params
            selectDuration = params?.selectDuration ?: 0
            producePageName = selectParams?.producePageName ?: ""
            produceTaskId = selectParams?.produceTaskId ?: ""
            val list = selectParams?.selectList
            if (!list.isNullOrEmpty()) {
                selectedMedia.addAll(list)
                currentMediaData.value = selectedMedia.lastOrNull()
                refreshState()
            } else {
                updateIndexAndInfo()
            }
        }
        // On SDK 29 the directories come from LocalMediaLoader, whose callback sets the value
        // directly. On every other level the repository load runs through launchInBackground and
        // its result is delivered with postValue.
        if (Build.VERSION.SDK_INT == 29) {
            LocalMediaLoader(
                activity,
                2,
                0L,
                1000L.toInt().toLong()
            ).load {
                getLoadedListData().value = it
            }
        } else {
            launchInBackground {
                getLoadedListData().postValue(GalleryMediaRepository.load())
            }
        }
    }

    fun getCanAddMoreData(): MutableLiveData<Boolean> {
        return canAddMoreData
    }

    fun getDurationShortData(): MutableLiveData<Boolean> {
        return durationShortData
    }

    /**
     * An unset LiveData counts as true here and in isDurationShort, so both report true before the
     * first refreshState.
     */
    fun isCanAddMore(): Boolean {
        return canAddMoreData.value == null || canAddMoreData.value == true
    }

    fun isDurationShort(): Boolean {
        return durationShortData.value == null || durationShortData.value == true
    }

    /**
     * This is true only when the image cap is 1 and extraControl is 1. Null params give false.
     */
    fun isSingleImageMode(): Boolean {
        return (selectParams?.maxSelectImageCount == 1
                && selectParams?.extraControl == 1)
    }

    /**
     * An item is deselected only when it is flagged and also present in the list. Otherwise it is
     * added, even if it was already flagged but missing from the list. A missing file shows a
     * toast and returns before the current media or the state change.
     */
    fun toggleSelect(media: BaseGalleryMedia?) {

        if (media == null) {
            return
        }

        if (media.isSelected && selectedMedia.contains(media)) {
            media.isSelected = false
            selectedMedia.remove(media)
        } else {
            if (GalleryUtils.isFileExists(media.path)) {
                media.isSelected = true
                selectedMedia.add(media)
            } else {
                ToastUtil.showToast("图片已被删除")
                return
            }
        }

        currentMediaData.value = media
        refreshState()
    }


    /**
     * Both indexes must be valid for selectedMedia, or Collections.swap throws
     * IndexOutOfBoundsException. Item numbers stay stale until updateIndexAndInfo runs.
     */
    fun swapMedia(fromIndex: Int, toIndex: Int) {
        Collections.swap(selectedMedia, fromIndex, toIndex)
    }

    /**
     * Numbers items from 1 in list order, picks the image or video cap from the current media
     * type, and publishes the reused SelectionInfo with visibility off.
     */
    fun updateIndexAndInfo() {
        selectedMedia.forEachIndexed { index, galleryMedia -> galleryMedia.index = index + 1 }
        val type = getMediaType()
        selectionInfo.apply {
            setMediaType(type)
            setMaxCount(if (type == GalleryMediaType.Image) getMaxImageCount() else getMaxVideoCount())
            setSelectedCount(selectedMedia.size)
            setVisible(false)
            selectionInfoData.value = this
        }
    }

    private fun refreshState() {
        // An empty selection always totals 0, so this is true only when nothing is selected and
        // selectDuration is positive. For example, selectDuration 3000 with an empty list gives
        // true.
        val durationShort = getTotalDuration() < selectDuration && selectedMedia.isEmpty()

        // Comparing first avoids notifying observers with an unchanged value.
        if (durationShort != durationShortData.value) {
            durationShortData.value = durationShort
        }
        // More items may be added only while the count is below the image cap and no video is
        // selected. With a cap of 9 and 9 images selected, this becomes false.
        val canAddMore = selectedMedia.size < getMaxImageCount() && countVideos() == 0
        if (canAddMore != canAddMoreData.value) {
            canAddMoreData.value = canAddMore
        }
        updateIndexAndInfo()
    }

    /**
     * Indexes, SelectionInfo and the capacity flags are not recomputed here, so they keep their
     * previous values until another update runs.
     */
    fun removeMissingFiles() {
        selectedMedia.filter { !File(it.path).exists() }.apply {
            if (isNotEmpty()) {
                forEach {
                    it.isSelected = false
                }
                selectedMedia.removeAll(this)
                ToastUtil.showToast("部分选中图片已被移除")
            }
        }
    }

    /**
     * Runs the class named by singleFilterClass on the first selected item only, and replaces that
     * item's path when a non-null result comes back. The callback runs exactly once on every path,
     * including when the class cannot be loaded or throws. It runs synchronously when there is no
     * filter class or no selection, and on the background context otherwise.
     */
    fun filterSingleImage(callback: () -> Unit) {
        val singleFilterClass = selectParams?.singleFilterClass
        if (singleFilterClass.isNullOrEmpty() || selectedMedia.isEmpty()) {
            callback.invoke()
            return
        }
        launchInBackground {
            try {
                val processor = Class.forName(getSelectParams()?.singleFilterClass).newInstance()
                if (processor is SingleImageFilter) {
                    val processPath = processor.process(getSelectedMedia()[0].path)
                    if (processPath != null) {
                        getSelectedMedia()[0].path = processPath
                    }
                }
                callback.invoke()
            } catch (e: Throwable) {
                callback.invoke()
            }
        }
    }

}
