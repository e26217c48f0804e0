/*
 * Pages video gallery items into the inherited items list. init copies the preselected media into
 * mediaMap, hands the map to the pager and computes pageCount from the total, all in the
 * background. loadNextPage fetches 80 items per page from cursor and pageIndex, appends them, and
 * publishes the whole list through pageData.
 */
package com.zalmevik.component.album.viewmodel

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.framework.common.tools.barrage.extension.launchInBackground
import com.zalmevik.framework.common.tools.barrage.extension.launchInBackgroundWithResult
import gallerybase.BaseGalleryViewModel
import mediasource.GalleryPager

class GalleryVideoViewModel : BaseGalleryViewModel() {
    private var pageCount = 0
    private var pageIndex = 0
    private var loading = false

    private val pageData = MutableLiveData<ArrayList<BaseGalleryMedia>>()
    private val pager = GalleryPager()

    private var cursor = -1L

    override fun getPageData(): MutableLiveData<ArrayList<BaseGalleryMedia>> {
        return pageData
    }

    /**
     * The loading flag drops calls while a page is in flight. pageIndex can reach pageCount
     * inclusive: with a total of 160, pageCount is 2 and pages 0 to 2 are requested.
     */
    override fun loadNextPage() {
        if (loading) return
        if (pageIndex > pageCount) return

        loading = true
        // 80 items per page
        launchInBackgroundWithResult({
            pager.loadPage(cursor, pageIndex, 80)
        }, {
            pageIndex++
            loading = false
            it?.let {
                items.addAll(it)
                pageData.value = items
            }
        })
    }

    fun init(intent: Intent?) {
        launchInBackground {
            intent?.let {
                val params = it.getParcelableExtra<Parcelable>("select_params") as? SelectGalleryParams
                params?.selectList?.forEach {
                    mediaMap[it.hashCode()] = it
                }
                pager.setMediaMap(mediaMap)
            }
            val total = pager.getTotal()
            pageCount = total / 80
        }
    }

}
