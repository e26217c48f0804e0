/*
 * Loads gallery media from MediaSelector into mediaList one page at a time. Call init first: it
 * copies preselected items from the intent into the shared selected map, sets single mode, derives
 * pageCount from the total count, and requests the first page. loadNextPage appends each 80-item
 * page when its result arrives, and the loading flag blocks overlapping requests. resetAndLoad
 * clears the list, sets a new cursor time and increments loadGeneration, so a result from an older
 * request is dropped.
 */
package com.kwai.hisense.album.viewmodel

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import medialoader.MediaSelector
import com.zalmevik.framework.common.tools.barrage.extension.runAsync
import com.zalmevik.framework.common.tools.barrage.extension.runAsyncWithResult
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.kwai.hisense.album.model.SelectGalleryParams
import gallerybase.GalleryBaseViewModel

class GalleryImageViewModel : GalleryBaseViewModel() {
    private var pageCount = 0
    private var currentPage = 0
    private var loading = false
    override val mediaList: MutableLiveData<ArrayList<BaseGalleryMedia>> = MutableLiveData()
    private val mediaSelector: MediaSelector = MediaSelector()
    private var cursorTime: Long = -1L
    private var loadGeneration = 0

    override fun loadNextPage() {
        if (loading) return
        // pageCount is totalCount divided by 80, rounded down, so pages 0 through pageCount are
        // requested. For example, 170 items give pageCount 2 and three requests of 80, 80 and 10
        // items.
        if (currentPage > pageCount) return
        loading = true
        val generation = loadGeneration
        runAsyncWithResult({
            // pages hold 80 items
            mediaSelector.loadPage(cursorTime, currentPage, 80)
        }, { result: ArrayList<BaseGalleryMedia>? ->
            if (generation != loadGeneration) return@runAsyncWithResult
            currentPage++
            loading = false
            result?.let {
                currentList().addAll(result)
                mediaList.value = currentList()
            }
        })
    }

    fun resetAndLoad(cursorTime: Long) {
        currentList().clear()
        mediaList.value = currentList()
        currentPage = 0
        this.cursorTime = cursorTime
        loadGeneration++
        loading = false
        loadNextPage()
    }

    fun init(intent: Intent?) {
        runAsync {
            if (intent != null) {
                val params = intent.getParcelableExtra<Parcelable>("select_params") as? SelectGalleryParams
                params?.selectList?.let {
                    for (m in it) {
                        // Entries are keyed by hashCode, so of two items with equal hash codes
                        // only the last one is kept.
                        selectedMap()[m.hashCode()] = m
                    }
                }

                mediaSelector.setSelectedMap(selectedMap())
                mediaSelector.setSingleMode(params != null && params.extraControl == 2)
            }
            // This runs on the background thread, so the first loadNextPage call also starts from
            // there.
            val total: Int = mediaSelector.totalCount() / 80
            pageCount = total
            loadNextPage()
        }
    }
}
