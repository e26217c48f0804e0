/*
 * Loads gallery media in pages of 80 from a MediaRepository and publishes the growing list through
 * mediaLiveData. init runs first: off the main thread it hands the intent's preselected media to
 * the repository and derives totalPages from the total count.
 */
package com.kwai.hisense.album.viewmodel

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import galleryrepo.MediaRepository
import com.zalmevik.framework.common.tools.barrage.extension.launchOnIo
import com.zalmevik.framework.common.tools.barrage.extension.launchWithResult
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.kwai.hisense.album.model.SelectGalleryParams
import com.zalmevik.framework.page.viewmodel.BaseViewModel

class GalleryVideoViewModel : BaseViewModel() {

    private var totalPages = 0
    private var currentPage = 0
    private var loading = false

    override val mediaLiveData: MutableLiveData<ArrayList<BaseGalleryMedia>> = MutableLiveData()

    private val mediaRepository = MediaRepository()
    private var cursor: Long = -1

    override fun loadNextPage() {
        // Calls are dropped while a page is loading. Until init sets totalPages it is 0, so only
        // page 0 passes. With 200 items totalPages is 2, so pages 0, 1 and 2 are requested.
        if (loading) return
        if (currentPage > totalPages) return
        loading = true
        launchWithResult({
            mediaRepository.loadGalleryMedia(cursor, currentPage, 80)
        }, {
            // The page number advances and loading clears even when the result is null, so that
            // page is not requested again.
            currentPage += 1
            loading = false
            it?.let {
                mediaList.addAll(it)
                mediaLiveData.value = mediaList
            }
        })
    }

    fun init(intent: Intent?) {
        launchOnIo {
            if (intent != null) {
                intent.getParcelableExtra<Parcelable>("select_params")
                    ?.let { it as? SelectGalleryParams }?.let { params ->
                        params.selectList?.forEach {
                            selectedMediaMap.put(it.hashCode(), it)
                        }
                    }
                mediaRepository.selectedMedia = selectedMediaMap
            }
            val totalCount = mediaRepository.getTotalCount()
            // Media is loaded in pages of 80 items
            totalPages = totalCount / 80
        }
    }

}
