/*
 * Fetches, per music id, the gallery images, gallery videos and style templates suggested by the
 * match endpoint, and keeps them in memory for later lookup. Both request methods call the
 * endpoint on the io scheduler and pass the images to downloadImages, which writes each loaded
 * bitmap as a JPEG under the cache dir, and the videos to downloadVideos. requestSuggestions also
 * stores the first template of each kind, prepares its files and hands the rest to
 * VideoStyleCache. pendingMusicIds is shared by the requests and the download callbacks, so a
 * second request for an id is dropped while one is still marked pending. The getters only read the
 * maps, so they return null until a request has stored data.
 */
package welvatix

import app.analytics.KanasReporter
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.kwai.hisense.features.record.service.RecordDataService
import app.util6.AppContextHolder
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.record.service.response.MaterialSugResponseV2
import app.image.ImageLoadListener
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import com.kwai.sun.hisense.util.util.ListUtils
import service.ServiceLocator
import app.logging2.ModuleLogger
import app.logging2.Logger2
import app.wallpaper.WallpaperResourceUtils
import app.task3.CacheDirs
import video.style.TemplateUtil
import video.style2.VideoStyleCache
import app.util8.ThreadUtils2
import java.io.File
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * The maps and the set are synchronized wrappers because the response handlers run on the io
 * scheduler while the getters are called from the caller's own thread.
 */
object WelvaTixManager {

    //配乐id-图片信息
    private val imageInfos = Collections.synchronizedMap(HashMap<String, MutableList<GalleryImageInfo>>())
    //配乐id-图片视频信息
    private val videoInfos = Collections.synchronizedMap(HashMap<String, MutableList<GalleryImageInfo>>())
    //配乐id-第一个图片模版
    private val pictureTemplates = Collections.synchronizedMap(HashMap<String, VideoStyleTemplate>())
    //配乐id-互动模版
    private val solmelixTemplates = Collections.synchronizedMap(HashMap<String, VideoStyleTemplate>())
    //配乐id-第一个视频模版
    private val videoTemplates = Collections.synchronizedMap(HashMap<String, VideoStyleTemplate>())
    //配乐id-选中的图片模版
    private val selectedPictureTemplates = Collections.synchronizedMap(HashMap<String, VideoStyleTemplate>())
    //记录遍排队中的配乐id
    private val pendingMusicIds: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())
    //是否开启gallery视频
    private val galleryVideoEnabled: Boolean =
        ServiceLocator.getService(UserProfileProvider::class.java).getIntOr("galleryVideoExp", 0) == 1

    /**
     * 获取壁纸信息
     */
    fun getSelectedImages(musicId: String?): List<SelectedImageInfo>? {
        // A null or empty id returns null rather than an empty list, and no map is read.
        if (musicId == null || TextUtils.isEmpty(musicId)) return null
        val videos = videoInfos[musicId]
        // Videos are used only when the experiment flag is on and the id has video entries;
        // galleryVideoEnabled is read once, when the object is first initialized.
        if (!ListUtils.isEmpty(videos) && galleryVideoEnabled) {
            val videoInfo = ArrayList<SelectedImageInfo>()
            var exists = false
            videos?.forEach {
                // The on-disk path of each video comes from the AppFeatureApi service, and only
                // entries whose file exists are kept.
                val file = File(ServiceLocator.getService(AppFeatureApi::class.java).getImagePath(it));
                if (file.exists()) {
                    exists = true
                    videoInfo.add(SelectedImageInfo(it))
                }
            }
            // exists is true exactly when videoInfo is non-empty; for example, with 3 videos but 1
            // file on disk the result has 1 entry, and with 0 files the code falls back to images.
            if (exists) {
                return videoInfo
            }
        }

        val infos = imageInfos.get(musicId)
        // While downloads are still running the entry can be the empty list set by downloadImages,
        // so this returns null.
        if (infos == null || infos.size == 0) return null
        // This can still be an empty list if the recorded JPEGs were removed from disk.
        return mapImageInfo(infos)
    }

    /**
     * Turns each recorded image into a SelectedImageInfo that carries its absolute JPEG path, and
     * drops any whose file is missing.
     */
    private fun mapImageInfo(infos: MutableList<GalleryImageInfo>): MutableList<SelectedImageInfo> {
        val imageInfo = ArrayList<SelectedImageInfo>()
        for (info in infos) {
            val localPath = getImageFilePath(info)
            val file = File(localPath)
            if (file.exists()) {
                imageInfo.add(SelectedImageInfo(info, file.absolutePath))
            }
        }
        return imageInfo
    }

    /**
     * 获取配乐页模板
     */
    fun getPictureTemplate(musicId: String?): VideoStyleTemplate? {
        if (musicId == null || TextUtils.isEmpty(musicId)) return null
        // Filled only by requestSuggestions, with the first picture template whose styleId is
        // positive.
        return pictureTemplates.get(musicId)
    }

    /**
     * 获取视频模板
     */
    fun getVideoTemplate(musicId: String?): VideoStyleTemplate? {
        if (musicId == null || TextUtils.isEmpty(musicId)) return null
        // Filled only by requestSuggestions, from the first video template whose styleId is
        // positive.
        return videoTemplates.get(musicId)
    }

    /**
     * 获取互动模板
     */
    fun getSolmelixTemplate(musicId: String?): VideoStyleTemplate? {
        if (musicId == null || TextUtils.isEmpty(musicId)) return null
        // Filled by requestSuggestions or by prepareSolmelixTemplate once the template is ready.
        return solmelixTemplates.get(musicId)
    }

    /**
     * 获取选用模板
     */
    fun getSelectedPictureTemplate(musicId: String?): VideoStyleTemplate? {
        if (musicId == null || TextUtils.isEmpty(musicId)) return null
        // Set only when requestSuggestions was called with needPictureTemplate true.
        return selectedPictureTemplates.get(musicId)
    }

    /**
     * 请求配乐关联壁纸
     */
    fun requestMaterial(musicId: String, produceTaskId: String?) {
        // The pending set stops duplicate requests for the same musicId. The id stays pending
        // until the request errors, returns no images, or every image reports back.
        if (!pendingMusicIds.add(musicId)) return //已有此请求，不重复请求
        // This request sends only musicId, unlike requestSuggestions.
        val param = HashMap<String, Any>()
        param["musicId"] = musicId
        RecordDataService.apiService.matchMaterialV2(param)
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer<MaterialSugResponseV2> { response ->
                val images = response.images
                // With no images, no download callback will ever clear the id, so it is cleared
                // here.
                if (images.isEmpty()) {
                    pendingMusicIds.remove(musicId)
                    postFailure(musicId, produceTaskId, null, "request return empty")
                } else {
                    // The id stays pending until downloadImages has counted every image.
                    downloadImages(musicId, produceTaskId, response.images)
                }

                // Video downloads run on their own and do not affect the pending mark.
                if (!ListUtils.isEmpty(response.videos)) {
                    downloadVideos(musicId, produceTaskId, response.videos)
                }

            }, Consumer<Throwable> { throwable ->
                pendingMusicIds.remove(musicId)
                // Request errors are reported with no url.
                postFailure(musicId, produceTaskId, null, "request failed")
            })

    }

    /**
     * 请求配乐关联壁纸和模板
     */
    fun requestSuggestions(
        musicId: String,
        produceTaskId: String?,
        activityId: String?,
        topicId: Long,
        needSolmelixTemplate: Boolean,
        needPictureTemplate: Boolean
    ) {
        // Only checks here, so that the cache checks below can return without marking the id.
        if (pendingMusicIds.contains(musicId)) return //已有此请求，不重复请求
        //已拿到全部数据，无需重复请求
        if (imageInfos.containsKey(musicId) &&
            pictureTemplates.containsKey(musicId) &&
            videoTemplates.containsKey(musicId) &&
            !needSolmelixTemplate
        ) return
        //已有互动模版，无需重复请求
        if (needSolmelixTemplate && solmelixTemplates.containsKey(musicId)) return

        // add returns false if another caller marked the id after the check at the top, so only
        // one request goes out.
        if (!pendingMusicIds.add(musicId)) return
        val param = HashMap<String, Any>()
        param["musicId"] = musicId
        // activityId is sent only when non-null, and topicId only when positive.
        if (activityId != null) {
            param["activityId"] = activityId
        }
        if (topicId > 0) {
            param["topicId"] = topicId
        }
        RecordDataService.apiService.matchMaterialV2(param)
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer<MaterialSugResponseV2> { response ->
                if (response.images.isEmpty()) {
                    // Unlike requestMaterial, the pending mark is not cleared here; it is cleared
                    // at the end of this handler.
                    postFailure(musicId, produceTaskId, null, "request return empty")
                } else {
                    downloadImages(musicId, produceTaskId, response.images)
                }

                if (!ListUtils.isEmpty(response.videos)) {
                    downloadVideos(musicId, produceTaskId, response.videos)
                }

                //取数据缓存到内存
                if (response.pictureTemplates != null &&
                    response.pictureTemplates.isNotEmpty() &&
                    response.pictureTemplates.get(0).styleId > 0
                ) {
                    //配乐页模板
                    pictureTemplates[musicId] = response.pictureTemplates.get(0)
                    // The selected map is written only when the caller asked for a picture
                    // template.
                    if (needPictureTemplate) {
                        selectedPictureTemplates[musicId] = response.pictureTemplates.get(0)
                    }
                    // Triggers a style fetch when the template is absent from the category cache,
                    // then starts preparing its files.
                    removeTemplateIfMissing(response.pictureTemplates.get(0), musicId)
                    saveTemplate(response.pictureTemplates.get(0), musicId)
                    // Removing the head changes the response list, so VideoStyleCache gets only
                    // the rest; for example, [A,B,C] stores A here and caches (musicId, [B,C]).
                    response.pictureTemplates.removeAt(0)
                    VideoStyleCache.cachedStyleSecond = Pair(musicId, response.pictureTemplates)
                }

                if (response.videoTemplates != null &&
                    response.videoTemplates.isNotEmpty() &&
                    response.videoTemplates.get(0).styleId > 0
                ) {
                    //第一个视频模板
                    videoTemplates[musicId] = response.videoTemplates.get(0)
                    removeTemplateIfMissing(response.videoTemplates.get(0), musicId)
                    saveTemplate(response.videoTemplates.get(0), musicId)
                    // Same split as for picture templates: the head is stored here and the rest
                    // goes to the third cache slot.
                    response.videoTemplates.removeAt(0)
                    VideoStyleCache.cachedStyleThird = Pair(musicId, response.videoTemplates)
                }

                if (response.solmelixTemplates != null &&
                    response.solmelixTemplates.isNotEmpty() &&
                    response.solmelixTemplates.get(0).styleId > 0
                ) {
                    //互动模板
                    solmelixTemplates[musicId] = response.solmelixTemplates.get(0)
                    removeTemplateIfMissing(response.solmelixTemplates.get(0), musicId)
                    saveTemplate(response.solmelixTemplates.get(0), musicId)
                    // The head becomes the interactive template, and the rest goes to the first
                    // cache slot.
                    response.solmelixTemplates.removeAt(0)
                    VideoStyleCache.cachedStyleFirst = Pair(musicId, response.solmelixTemplates)
                }
                // Clears the pending mark once the response has been handled, without waiting for
                // the image downloads started above.
                pendingMusicIds.remove(musicId)
            }, Consumer<Throwable> { throwable ->
                pendingMusicIds.remove(musicId)
                postFailure(musicId, produceTaskId, null, "request failed")
            })
    }

    private fun downloadImages(
        musicId: String,
        produceTaskId: String?,
        images: MutableList<GalleryImageInfo>
    ) {
        //是否所有壁纸下载完成
        val total = images.size
        // One counter is shared by every listener of this batch, and whichever callback brings it
        // to total clears the pending mark; for example, with 3 images, 2 successes and 1 error
        // reach 3.
        val completed = AtomicInteger(0)
        // A fresh list replaces any earlier one for this id; CopyOnWriteArrayList lets listeners
        // append while getters iterate without ConcurrentModificationException.
        imageInfos[musicId] = CopyOnWriteArrayList()
        for (item in images) {
            var request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(item.url)).build()
            ImageLoader.load(
                request, object : ImageLoadListener{
                    override fun onCompletedBitmap(bitmap: Bitmap?) {
                        // A null or recycled bitmap is not saved but still counts toward
                        // completion below.
                        if (bitmap != null && bitmap.isRecycled == false) {
                            val localPath = getImageFilePath(item)
                            try {
                                // Writes the bitmap at quality 100 to the path derived from the
                                // item id.
                                image.ImageCompressor.compressToFile(bitmap, localPath, 100)
                            } catch (e: Exception) {
                                // On compression failure the bitmap is recycled and onError does
                                // the counting and reporting; the return keeps the counter from
                                // being raised twice.
                                bitmap.recycle()
                                onError(e)
                                return
                            }
                            bitmap.recycle()
                            val infos = imageInfos[musicId]
                            // The item is recorded only after its file is written, so mapImageInfo
                            // only sees images that reached disk.
                            infos?.add(item)
                        }

                        //全部下完了，就从排队中移除
                        if (completed.incrementAndGet() == total) {
                            pendingMusicIds.remove(musicId)
                        }
                    }

                    override fun onError(e: Exception?) {
                        //全部下完了，就从排队中移除
                        if (completed.incrementAndGet() == total) {
                            pendingMusicIds.remove(musicId)
                        }

                        // Each failed image is reported with its own url and the exception
                        // message.
                        postFailure(musicId, produceTaskId, item.url, e?.message)
                    }

                }
            )
        }
    }

    private fun downloadVideos(
        musicId: String,
        produceTaskId: String?,
        videos: MutableList<GalleryImageInfo>
    ) {
        // Replaces any earlier video list for this id.
        videoInfos[musicId] = CopyOnWriteArrayList()

        for (item in videos) {
            // Entries are recorded before their download finishes, so getSelectedImages depends on
            // its file-exists check.
            videoInfos[musicId]?.add(item)
            Logger2.DEFAULT.info("MusicInfoManager", "downLoadWallpaper id ${item.galleryId} ${item.videoUrl} start download")
            WallpaperResourceUtils.observeDownload(item)
                .subscribe(Consumer<GalleryImageInfo> {
                    // On success the same item object held in videoInfos is marked with type 1;
                    // download errors are ignored.
                    item.type = 1
                    Logger2.DEFAULT.info("MusicInfoManager", "downLoadWallpaper id ${item.galleryId} ${item.videoUrl} download success")
                    if (AppContextHolder.isDebuggable()) {
                        // The toast is shown only in debuggable builds.
                        ToastUtil.showToast("下载资源${item.galleryId}成功")
                    }
                }, Consumer<Throwable> {
                    //nothing
                })
        }
    }

    /**
     * @param solmelixCallback 需要互动模板的回调
     */
    fun prepareSolmelixTemplate(
        template: VideoStyleTemplate,
        musicId: String,
        solmelixCallback: (Boolean) -> Unit
    ){
        // solmelixTemplates is written only once the template is ready. On failure the callback gets
        // false and the map is left as it was.
        if (!TemplateUtil.isTemplateReady(template, musicId)) {
            // On success the template passed in is stored, not the emitted value, and the callback
            // gets true.
            TemplateUtil.prepareTemplateObservable(template, musicId)
                .subscribe(Consumer<VideoStyleTemplate> { downloadTemplate ->
                    //作为互动模版
                    solmelixTemplates[musicId] = template
                    solmelixCallback.invoke(true)
                }, Consumer<Throwable> {
                    solmelixCallback.invoke(false)
                })
        }else{
            // An already ready template is stored and the callback runs right away, on the
            // caller's thread.
            solmelixTemplates[musicId] = template
            solmelixCallback.invoke(true)
        }
    }

    /**
     * 保存模板
     */
    private fun saveTemplate(template: VideoStyleTemplate, musicId: String) {
        // Both the emitted value and any error are ignored, so a failed prepare has no effect
        // here.
        if (!TemplateUtil.isTemplateReady(template, musicId)) {
            TemplateUtil.prepareTemplateObservable(template, musicId)
                .subscribe(Consumer<VideoStyleTemplate> { saveTemplate ->
                    //nothing
                }, Consumer<Throwable> {
                    //nothing
                })
        }
    }

    /**检查模版是否在分类缓存中，不在则重新拉取模版*/
    private fun removeTemplateIfMissing(template: VideoStyleTemplate, musicId: String) {
        // The template counts as present when any category in the full cache has a resource with
        // the same styleId; a null cache, categories or resources count as missing.
        val templateValid = TemplateUtil.readFullCache()?.let {
            it.categories?.any { category -> category.resources?.any { style -> style.styleId == template.styleId } == true } == true
        } ?: false
        if (!templateValid) {
            // Fetches the style templates for this music id when the template was not found in the
            // cache.
            TemplateUtil.fetchStyleTemplates(musicId, null, null)
        }
    }

    private fun postFailure(
        musicId: String,
        produceTaskId: String?,
        item: String?,
        msg: String?
    ) {
        // The report is built and sent on the ThreadUtils2 executor, not on the calling thread.
        ThreadUtils2.execute {
            val params = HashMap<String, String>()
            params["music_id"] = musicId
            // Null values become empty strings, because the map holds String values.
            params["produce_task_id"] = produceTaskId ?: ""
            params["url"] = item ?: ""
            params["error_msg"] = msg ?: ""
            KanasReporter.reportCustomStatWithMap("DOWNLOAD_DEFAULT_IMAGE_FAILED", params, false)
        }
    }

    private fun getImageFilePath(item: GalleryImageInfo): String {
        // The images directory under the cache dir is created the first time it is needed.
        val localDir = "${CacheDirs.getCacheDir().absolutePath}/images/"
        val dir = File(localDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The file name depends only on item.id, so the same id always maps to the same JPEG and a
        // later download overwrites it.
        return localDir + "${item.id}.jpg"
    }
}
