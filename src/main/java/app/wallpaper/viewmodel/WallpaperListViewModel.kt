/*
 * Loads wallpaper pages for categoryId through ApiClient with a cursor and publishes each page,
 * plus a load state, as LiveData. refresh clears the cursor so the request starts over, and
 * loadNextPage reuses the cursor returned by the last successful response.
 */
package app.wallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uu.ApiClient
import viewmodel.DisposableViewModel
import service.ServiceLocator

/**
 * 壁纸列表的ViewModel
 */
class WallpaperListViewModel : DisposableViewModel() {
    private val galleryLiveData: MutableLiveData<Pair<Boolean, List<GalleryImageInfo>>> =
        MutableLiveData()
    private var nextCursor: String = ""
    var categoryId: String = "0"
    /**
     * Gets 1 after a successful page and -1 after a failure.
     */
    private val loadStateLiveData = MutableLiveData<Int>()

    fun getLoadState(): MutableLiveData<Int> {
        return loadStateLiveData
    }

    fun getGalleryList(): MutableLiveData<Pair<Boolean, List<GalleryImageInfo>>> {
        return galleryLiveData
    }

    fun loadNextPage() {
        requestList()
    }

    fun refresh() {
        nextCursor = ""
        requestList()
    }

    /**
     * 请求数据接口
     */
    fun requestList() {
        disposables.add(
            ApiClient.getInstance().api.getWallpaperList(categoryId, nextCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Read before the cursor is replaced, so the flag is true only when this
                    // request was sent with a non-empty cursor, and false after refresh or the
                    // first load.
                    val hasNext = nextCursor.isNotEmpty()
                    nextCursor = it.nextCursor ?: ""
                    // Every item is marked with type 1 before it is published; a null list is
                    // posted as it is.
                    it.list?.forEach { info ->
                        info.type = 1
                    }
                    galleryLiveData.postValue(Pair(hasNext, it.list))
                    loadStateLiveData.postValue(1)
                }, {
                    ServiceLocator.get(AppFeatureApi::class.java)?.showError(it)
                    loadStateLiveData.postValue(-1)
                })
        )
    }

}
