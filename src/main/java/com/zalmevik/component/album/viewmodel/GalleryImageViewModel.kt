/*
 * Pages images from a GalleryMediaRepository into a LiveData list. init runs asynchronously: it
 * fills the shared selection map from the intent's SelectGalleryParams, passes it to the
 * repository, derives the page count and requests the first page. loadNextPage fetches one 80-item
 * page at a time, appends it to getData() and publishes the whole list. reset switches bucket,
 * clears the list and restarts paging, while a generation counter makes loads started before the
 * reset drop their results.
 */
package com.zalmevik.component.album.viewmodel

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import base.BaseGalleryViewModel
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.framework.common.tools.barrage.extension.runAsync
import com.zalmevik.framework.common.tools.barrage.extension.runAsyncWithResult
import com.kwai.robust.PatchProxy
import repository.GalleryMediaRepository

class GalleryImageViewModel: BaseGalleryViewModel() {

    private var pageCount = 0
    private var currentPage = 0
    private var isLoading = false
    private var loadGeneration = 0

    private val mediaLiveData: MutableLiveData<ArrayList<BaseGalleryMedia>> = MutableLiveData()
    private val repository: GalleryMediaRepository = GalleryMediaRepository()
    private var bucketId: Long = -1L

    fun init(intent: Intent?) {
        if (PatchProxy.applyVoidOneRefs(intent, this, GalleryImageViewModel::class.java, "1")) {
            return
        }
        runAsync({
            var selected: List<BaseGalleryMedia>? = null
            intent?.run {
                var selectParams = getParcelableExtra<Parcelable>("select_params")
                if (selectParams is SelectGalleryParams) {
                    selected = selectParams.selectList
                }
                selected?.forEach {
                    // Entries are keyed by hashCode, so items with equal hashes keep only the last
                    // one.
                    mSelected[it.hashCode()] = it
                }
                repository.setSelectedMedia(mSelected)
                repository.setExtraControlEnabled((selectParams as? SelectGalleryParams)?.extraControl == 2)
            }

            // Pages hold 80 items each.
            var count = repository.getTotalCount()
            // Integer division, and pages 0 through pageCount are requested: 170 items gives
            // pageCount 2 and three loads of up to 80.
            pageCount = count / 80
            loadNextPage()
        })

    }

    override fun getMediaList(): MutableLiveData<ArrayList<BaseGalleryMedia>> = mediaLiveData

    override fun loadNextPage() {
        if (PatchProxy.applyVoid(null, this, GalleryImageViewModel::class.java, "3")) {
            return
        }
        // Only one load runs at a time, and calls made while one is pending are ignored, not
        // queued.
        if (isLoading) {
            return
        }

        if (currentPage > pageCount) {
            return
        }

        isLoading = true
        val generation = loadGeneration

        runAsyncWithResult({
            repository.loadImages(bucketId, currentPage, 80)
        }, {
            // A stale callback leaves isLoading and currentPage alone, since reset has already
            // cleared the flag and rewound the page.
            if (generation != loadGeneration) return@runAsyncWithResult
            // The page advances even on a null result, so that page is skipped.
            currentPage++
            isLoading = false
            it?.let {
                getData().addAll(it)
                mediaLiveData.value = getData()
            }
        })

    }

    fun reset(bucketId: Long) {
        if (PatchProxy.isSupport(GalleryImageViewModel::class.java)
            && PatchProxy.applyVoidOneRefs(bucketId, this, GalleryImageViewModel::class.java, "2")) {
            return
        }
        getData().clear()
        mediaLiveData.value = getData()
        currentPage = 0
        loadGeneration++
        isLoading = false
        this.bucketId = bucketId
        loadNextPage()
    }

}
