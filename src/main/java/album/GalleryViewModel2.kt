/*
 * Tracks a gallery picker's selection state and publishes it through LiveData for screens to
 * observe. init reads SelectGalleryParams from the intent, seeds the selection and starts loading
 * album folders. toggleSelect, swapMedia and removeMissingMedia change selectedMediaList, and
 * refreshState then recomputes the duration flag, the add-more flag and the numbered selection
 * info from that list and the params limits. applyFilter can rewrite the first selected item's
 * path with a class named in the params before handing control back through a callback.
 */
package album

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.album.AlbumFolder
import app.gallery.StringResolver
import app.gallery2.ImageMediaLoader
import com.zalmevik.component.album.constants.GalleryMediaType
import com.zalmevik.component.album.loader.BucketMediaLoaderHelper
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.GalleryVideoMedia
import com.zalmevik.component.album.model.GallerySelectedInfo
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.framework.common.tools.barrage.extension.launchTask
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import display.FileUtils2
import gallery.preview.GalleryPreviewData
import java.io.File
import java.util.Collections

class GalleryViewModel2 : ViewModel() {

    @JvmField
    val selectedMediaLiveData = MutableLiveData<ArrayList<BaseGalleryMedia>>()
    val currentMediaLiveData = MutableLiveData<BaseGalleryMedia>()
    val operationLiveData = MutableLiveData<GalleryPreviewData>()
    val canAddMoreLiveData = MutableLiveData<Boolean>()
    val shortDurationLiveData = MutableLiveData<Boolean>()
    val selectionInfoLiveData = MutableLiveData<GallerySelectedInfo>()
    val mediaListLiveData = MutableLiveData<List<AlbumFolder>>()

    private var params: SelectGalleryParams? = null
    @JvmField
    var selectDuration: Int = 0
    var producePageName: String = ""
    var produceTaskId: String = ""

    /**
     * Single source of truth for the selection; every derived LiveData value is computed from this
     * list's order and contents.
     */
    val selectedMediaList = ArrayList<BaseGalleryMedia>()
    @JvmField
    val selectionInfo: GallerySelectedInfo = GallerySelectedInfo(0, 0, false, GalleryMediaType.Image)

    fun selectParams(): SelectGalleryParams? = params

    /**
     * True only when the params allow exactly one image and extraControl is 1; with no params it
     * is false.
     */
    fun isSingleImageMode(): Boolean {
        val p = params
        return p != null && p.maxSelectImageCount == 1 && p.extraControl == 1
    }

    fun init(intent: Intent?, activity: FragmentActivity) {
        intent?.let {
            // Everything below reads params, so a missing or wrongly typed extra leaves defaults:
            // duration 0, empty names and zero limits.
            params = intent.getParcelableExtra<Parcelable>("select_params") as? SelectGalleryParams
            selectDuration = params?.selectDuration ?: 0
            producePageName = params?.producePageName ?: ""
            produceTaskId = params?.produceTaskId ?: ""
            // A non-empty preselected list is copied in and its last item becomes the current
            // media; otherwise only the selection info is published.
            params?.selectList?.takeIf { it.isNotEmpty() }?.let { item ->
                selectedMediaList.addAll(item)
                currentMediaLiveData.value = selectedMediaList.lastOrNull()
                refreshState()
            } ?: run {
                updateSelectionInfo()
            }
        }
        // On Android Q folders come through BucketMediaLoaderHelper's callback; other versions
        // load inside launchTask and use postValue, which LiveData accepts from any thread.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            BucketMediaLoaderHelper(activity, 2, 0, 1000).loadLocalMedia { data -> postBucketList(data) }
        } else {
            launchTask {
                mediaListLiveData.postValue(ImageMediaLoader.loadBuckets())
            }
        }
    }

    private fun postBucketList(list: List<AlbumFolder>) {
        mediaListLiveData.value = list
    }

    /**
     * A null value counts as true, so before the first refreshState adding is allowed.
     */
    fun isCanAddMore(): Boolean = canAddMoreLiveData.value == null || canAddMoreLiveData.value!!

    fun isShortDuration(): Boolean = shortDurationLiveData.value == null || shortDurationLiveData.value!!

    /**
     * Item indexes are not renumbered here; they follow the new order only after
     * updateSelectionInfo runs, and out-of-range positions throw.
     */
    fun swapMedia(i: Int, j: Int) {
        Collections.swap(selectedMediaList, i, j)
    }

    fun toggleSelect(media: BaseGalleryMedia?) {
        media?.let {
            // Deselects only when the flag is set and the item is in the list; otherwise it
            // selects, but first checks the file still exists and returns without any state change
            // if not.
            if (it.isSelected && selectedMediaList.contains(it)) {
                it.isSelected = false
                selectedMediaList.remove(it)
            } else {
                if (!FileUtils2.fileExists(it.path)) {
                    ToastUtil.showToast("图片已被删除")
                    return
                }
                it.isSelected = true
                selectedMediaList.add(it)
            }
            currentMediaLiveData.value = it
            refreshState()
        }
    }

    fun removeMissingMedia() {
        val missingMedia = selectedMediaList.filter { !File(it.path).exists() }
        if (missingMedia.isNotEmpty()) {
            missingMedia.forEach { it.isSelected = false }
            selectedMediaList.removeAll(missingMedia)
            ToastUtil.showToast("部分选中图片已被移除")
        }
    }

    fun updateSelectionInfo() {
        // Indexes are 1-based in list order, so the third selected item shows 3.
        selectedMediaList.forEachIndexed { index, media ->
            media.index = index + 1
        }
        val type = getMediaType()
        selectionInfo.selectMediaType = type
        // The limit follows the media type: any video in the selection switches to the video
        // maximum.
        selectionInfo.maxCount = if (type == GalleryMediaType.Image) getMaxImageCount() else getMaxVideoCount()
        selectionInfo.selectCount = selectedMediaList.size
        selectionInfo.isStuckPointMode = false
        selectionInfoLiveData.value = selectionInfo
    }

    fun refreshState() {
        val duration = getTotalDuration()
        // Example: with an empty selection the total is 0, so the flag is true whenever
        // selectDuration is above 0.
        val isShort = duration < selectDuration && selectedMediaList.isEmpty()
        // LiveData is only set when the value changes, so observers are not re-notified with the
        // same flag.
        if (isShort != shortDurationLiveData.value) {
            shortDurationLiveData.value = isShort
        }
        // Example: with a maximum of 9 and three images this is true; any selected video makes it
        // false.
        val canAdd = selectedMediaList.size < getMaxImageCount() && getVideoCount() == 0
        if (canAdd != canAddMoreLiveData.value) {
            canAddMoreLiveData.value = canAdd
        }
        updateSelectionInfo()
    }

    fun getMediaType(): GalleryMediaType {
        var type = GalleryMediaType.Image
        selectedMediaList.forEach {
            if (it is GalleryVideoMedia) type = GalleryMediaType.Video
        }
        return type
    }

    fun getAspectRatio(): Pair<Int, Int> = Pair(params?.aspectX ?: 0, params?.aspectY ?: 0)

    fun getVideoCount(): Int = selectedMediaList.count { it is GalleryVideoMedia }

    fun getMaxVideoCount(): Int = params?.maxSelectVideoCount ?: 0

    fun getMaxImageCount(): Int = params?.maxSelectImageCount ?: 0

    fun getTotalDuration(): Long {
        // Each image counts as 4000 in the same units as a video's duration, so two images and a
        // 10000 video give 18000.
        return selectedMediaList.sumOf { if (it is GalleryVideoMedia) it.duration else 4000L }
    }

    fun applyFilter(callback: () -> Unit) {
        val className = params?.singleFilterClass
        // With no filter class or nothing selected the callback runs at once on the caller's
        // thread.
        if (className.isNullOrEmpty() || selectedMediaList.isEmpty()) {
            callback()
            return
        }

        launchTask { applySingleFilter(callback) }
    }

    private fun applySingleFilter(callback: () -> Unit) {
        try {
            // Instantiated by reflection with its no-argument constructor; only the first selected
            // item's path is replaced, and a null result keeps the old path.
            val clazz = Class.forName(params?.singleFilterClass)
            val filter = clazz.newInstance() as? StringResolver
            if (filter != null) {
                val first = selectedMediaList[0]
                val newPath = filter.resolve(first.path)
                if (newPath != null) {
                    first.path = newPath
                }
            }
            callback()
        } catch (e: Throwable) {
            callback()
        }
    }
}
