/*
 * Loads a gallery of recommended images for a music id, either from a JSON string handed in or
 * from the network, and publishes the outcome through galleryData. setParams must run first,
 * because both load paths read musicId, selectedImages and cachedGalleryJson. loadCachedGallery
 * parses the cached JSON and only falls back to a network request when that string is null or
 * empty. When the network returns a non-empty image list, the first selected image may be put at
 * its front, and a new response wrapping a copy of that list is posted on the default EventBus as
 * an AiImageCacheEvent.
 */
package gallery

import androidx.lifecycle.MutableLiveData
import com.kwai.sun.hisense.ui.photo.event.AiImageCacheEvent
import com.kwai.sun.hisense.ui.photo.model.GalleryInfo
import com.kwai.sun.hisense.ui.photo.model.GalleryInfoResponse
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo
import app.util6.JsonUtils
import org.greenrobot.eventbus.EventBus
import app.service.api.NetworkClient
import viewmodel.DisposableViewModel

class GalleryRecommendViewModel : DisposableViewModel() {

    val galleryData: MutableLiveData<GalleryInfoResponse?> = MutableLiveData()

    private var musicId = ""
    private var selectedImages: ArrayList<SelectedImageInfo>? = null
    private var cachedGalleryJson: String? = null

    fun setParams(musicId: String, selectedImages: ArrayList<SelectedImageInfo>?, cachedJson: String?) {
        this.musicId = musicId
        this.selectedImages = selectedImages
        this.cachedGalleryJson = cachedJson
    }

    fun loadCachedGallery() {
        val cached = cachedGalleryJson
        if (!cached.isNullOrEmpty()) {
            galleryData.value = JsonUtils.fromJson(cached, GalleryInfoResponse::class.java)
        } else {
            loadRecommendImages()
        }
    }

    fun loadRecommendImages(ignoreLastImageId: Boolean = false) {
        // The id is 0 when the caller asks to ignore it or when cached JSON exists. Otherwise it
        // is the id of the first selected image's gallery info, and 0 if any link in that chain is
        // null.
        val lastImgId = if (ignoreLastImageId || !cachedGalleryJson.isNullOrEmpty()) {
            0L
        } else {
            selectedImages?.firstOrNull()?.galleryImageInfo?.id ?: 0L
        }
        subscribeSafely(
            NetworkClient.getInstance().apiService.getGalleryRecommendImages(
                musicId,
                1,
                lastImgId
            ),
            { result ->
                result?.galleryInfo?.images?.let {
                    if (it.isNotEmpty()) {
                        // The selected image, which may itself be null, is prepended only when a
                        // real id was sent. The list is then trimmed from the tail to at most 4;
                        // for example, 4 results plus 1 prepended gives 5, and the last one is
                        // dropped.
                        if (lastImgId > 0) {
                            it.add(0, selectedImages?.firstOrNull()?.galleryImageInfo)
                            if (it.size > 4) {
                                it.removeLast()
                            }
                        }
                        val galleryInfoResponse = GalleryInfoResponse().apply {
                            galleryInfo = GalleryInfo().apply {
                                // A new ArrayList holds the same elements, so later changes to the
                                // result's own list don't resize the list in the posted event.
                                images = ArrayList<GalleryImageInfo?>().apply {
                                    addAll(it)
                                }
                            }
                        }
                        EventBus.getDefault().post(AiImageCacheEvent(galleryInfoResponse))
                    }
                }
                // The raw result is published even when its images are null or empty; a failed
                // request publishes null instead.
                galleryData.value = result
            },
            {
                galleryData.value = null
            }
        )
    }
}
