/*
 * Caches the default material for each music ID, all fetched by one recommendation request:
 * gallery images saved as JPEG files, wallpaper entries, and the first picture, video and solmelix
 * style template of each response. A fetch marks the musicId as loading, and the request's success
 * consumer then hands images to downloadGalleryImages. That method clears the mark once every
 * image callback has fired, while wallpapers and templates are cached and preloaded alongside.
 * Templates after the first are posted to AudioEffectItem. The getters return only what is already
 * cached and, for images, only files that exist, so callers must fetch before they read.
 */
package com.kwai.sun.hisense.ui.music

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.record.service.RecordDataService
import video.style.TemplateUtil
import media.player.MainThreadRunner
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import j6.BitmapLoadCallback
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics
import qb0.CollectionChecks
import debugconfig.DebugConfig
import uk.ErrorReporter
import uk.UserService2
import app.audioeffect.AudioEffectItem
import by.Logger2
import by.LogHolder
import bw.AppDirs
import tv.BitmapUtils
import java.io.File
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * A single instance; every map and set here is a synchronized wrapper because request and loader
 * callbacks write to them while getters may read from other threads.
 */
object MusicInfoManager {

    // musicId -> 图片信息
    private val downloadedImages=Collections.synchronizedMap(HashMap<String,MutableList<GalleryImageInfo>>())
    // musicId -> 新版壁纸photo(目前写死videos)
    private val wallpaperInfos=Collections.synchronizedMap(HashMap<String,MutableList<GalleryImageInfo>>())
    // musicId -> 图文模板样式
    private val pictureTemplates=Collections.synchronizedMap(HashMap<String,VideoStyleTemplate>())
    // musicId -> 音乐协拍模板样式
    private val solmelixTemplates=Collections.synchronizedMap(HashMap<String,VideoStyleTemplate>())
    // musicId -> 视频模板样式
    private val videoTemplates=Collections.synchronizedMap(HashMap<String,VideoStyleTemplate>())
    // 正在下载资源的musicId
    private val loadingMusicIds=Collections.synchronizedSet(HashSet<String>())

    /**
     * Read once, when the object is first initialized; only the value 1 enables the wallpaper
     * preference in getSelectedImages, and the default 0 or any other value disables it.
     */
    private val isGalleryVideoExpEnabled=
            ServiceLocator.getService(UserService2::class.java).getInt("galleryVideoExp", 0)==1

    fun fetchMusicDefaultMaterial(musicId: String, produceTaskId: String?, activityId: String?, topicId: Long, forceReload: Boolean) {
        // Skips while a request or its image downloads for this musicId are in flight. The flag
        // clears when all image callbacks finish, the request returns no images, or it fails.
        if (loadingMusicIds.contains(musicId)) return
        // Counts as cached only when images, picture and video templates all exist. Solmelix
        // templates are not required, and forceReload bypasses this check.
        if (downloadedImages.containsKey(musicId)
            && pictureTemplates.containsKey(musicId)
            && videoTemplates.containsKey(musicId)
            && !forceReload
        ) return

        // With forceReload, an existing solmelix template for this music stops the refetch.
        if (forceReload && solmelixTemplates.containsKey(musicId)) return

        // Set before the request is sent; every exit path (empty images, request error, last image
        // callback) removes it, otherwise later fetches for this musicId would always return
        // early.
        loadingMusicIds.add(musicId)
        val params: MutableMap<String, Any> = HashMap()
        params["musicId"] = musicId
        if (activityId != null) params["activityId"] = activityId
        // Sent only when positive; a topicId of 0 or below is left out of the request.
        if (topicId > 0) params["topicId"] = topicId
        // There is no observeOn, so both consumers run on the io scheduler; this is why
        // postImageDownloadFailure hops to the main thread.
        RecordDataService.getStickerReco().matchMaterialV2(params)
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer {
                    if (it.images.isNotEmpty()) {
                        downloadGalleryImages(musicId, produceTaskId, it.images)
                    } else {
                        loadingMusicIds.remove(musicId)
                        postImageDownloadFailure(musicId, produceTaskId, null, "request return empty")
                    }
                    if (!CollectionChecks.isEmpty(it.videos)) cacheWallpapers(musicId,produceTaskId, it.videos)
                    // 图集模板
                    if (!it.pictureTemplates.isNullOrEmpty() && it.pictureTemplates[0].styleId > 0) {
                        // Only a first entry with a positive styleId is cached; a list like
                        // [styleId 0, styleId 7] caches nothing and posts nothing.
                        pictureTemplates[musicId] = it.pictureTemplates[0]
                        releaseTemplateIfUnlisted(it.pictureTemplates[0], musicId)
                        preloadTemplate(it.pictureTemplates[0], musicId)
                        // Removing the cached entry from the response list leaves only the
                        // alternatives to post; with three templates, one is cached and two are
                        // posted.
                        it.pictureTemplates.removeAt(0)
                        AudioEffectItem.postPictureTemplates(musicId to it.pictureTemplates)
                    }
                    // 视频模板
                    if (!it.videoTemplates.isNullOrEmpty() && it.videoTemplates[0].styleId > 0) {
                        videoTemplates[musicId] = it.videoTemplates[0]
                        releaseTemplateIfUnlisted(it.videoTemplates[0], musicId)
                        preloadTemplate(it.videoTemplates[0], musicId)
                        it.videoTemplates.removeAt(0)
                        AudioEffectItem.postVideoTemplates(musicId to it.videoTemplates)
                    }
                    // 音乐协拍模板
                    if (!it.solmelixTemplates.isNullOrEmpty() && it.solmelixTemplates[0].styleId > 0) {
                        // Stored here whether or not the template is ready, unlike
                        // downloadDuetVideoTemplate, which stores it only after it is ready.
                        solmelixTemplates[musicId] = it.solmelixTemplates[0]
                        releaseTemplateIfUnlisted(it.solmelixTemplates[0], musicId)
                        preloadTemplate(it.solmelixTemplates[0], musicId)
                        it.solmelixTemplates.removeAt(0)
                        AudioEffectItem.postSolmelixTemplates(musicId to it.solmelixTemplates)
                    }
                }, Consumer {
                    loadingMusicIds.remove(musicId)
                    postImageDownloadFailure(musicId, produceTaskId, null, "request failed")
                })
    }

    /**
     * Same request as fetchMusicDefaultMaterial but with only musicId and no cache check;
     * templates in the response are ignored. It shares loadingMusicIds, so an in-flight fetch of
     * either kind blocks the other for the same musicId.
     */
    fun fetchDuetDefaultMaterial(musicId: String, produceTaskId: String?) {
        if (loadingMusicIds.contains(musicId)) return

        loadingMusicIds.add(musicId)
        val params: MutableMap<String, Any> = HashMap()
        params["musicId"] = musicId
        RecordDataService.getStickerReco().matchMaterialV2(params)
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer {
                    if (it.images.isNotEmpty()) {
                        downloadGalleryImages(musicId, produceTaskId, it.images)
                    } else {
                        loadingMusicIds.remove(musicId)
                        postImageDownloadFailure(musicId, produceTaskId, null, "request return empty")
                    }
                    if (!CollectionChecks.isEmpty(it.videos)) cacheWallpapers(musicId, produceTaskId, it.videos)
                }, Consumer {
                    loadingMusicIds.remove(musicId)
                    postImageDownloadFailure(musicId, produceTaskId, null, "request failed")
                })
    }

    fun clearDownloadedImages(musicId: String?) {
        if (TextUtils.isEmpty(musicId)) return

        // Only the image list is dropped; templates and wallpapers stay. A later
        // fetchMusicDefaultMaterial without forceReload then fails its cache check and requests
        // everything again.
        downloadedImages.remove(musicId)
    }
    fun getPictureTemplate(musicId: String?) :VideoStyleTemplate? {
        if(TextUtils.isEmpty(musicId)) return null
        return pictureTemplates[musicId]
    }
    fun getSolmelixTemplate(musicId: String?) :VideoStyleTemplate? {
        if(TextUtils.isEmpty(musicId)) return null
        return solmelixTemplates[musicId]
    }
    fun getVideoTemplate(musicId: String?) :VideoStyleTemplate? {
        if(TextUtils.isEmpty(musicId)) return null
        return videoTemplates[musicId]
    }
    /**
     * 判断当前模板是否还在缓存的分类模板列表内
     * 不在则交给 TemplateUtil.fetchStyleTemplates 处理
     */
    private fun releaseTemplateIfUnlisted(dynamicTemplateMaterialData: VideoStyleTemplate, musicId: String) {
        // return@forEach only ends the current lambda call, so iteration goes on over the
        // remaining entries; once has is true it stays true, and that alone decides the result.
        var has = false
        // A null cache leaves has false, so a fetch of style templates is triggered.
        val categoryModel = TemplateUtil.readFullCache()
        categoryModel?.categories?.forEach {
            it.resources?.forEach {
                if (it.styleId == dynamicTemplateMaterialData.styleId) {
                    has = true
                    return@forEach
                }
            }
            if (has) {
                return@forEach
            }
        }
        if (!has) {
            TemplateUtil.fetchStyleTemplates(musicId, null, null)
        }
    }

    private fun preloadTemplate(template: VideoStyleTemplate, musicId: String){
        if (!TemplateUtil.isTemplateReady(template, musicId)) {
            // Result and errors are discarded; the subscription only starts the download so that
            // later isTemplateReady checks can pass.
            TemplateUtil.prepareTemplateObservable(template, musicId).subscribe(Consumer {
            }, Consumer {
            })
        }
    }

    private fun downloadGalleryImages(musicId: String, produceTaskId: String?, list: List<GalleryImageInfo>) {
        val total = list.size;
        // Counts finished callbacks, successful or not: with three images where one fails, the
        // counts run 1, 2, 3 and the third callback clears the loading flag.
        val successCount = AtomicInteger(0)
        // Replaces any earlier list, so a reload starts empty; a CopyOnWriteArrayList tolerates
        // adds from concurrent callbacks.
        downloadedImages[musicId] = CopyOnWriteArrayList()
        list.forEach {
            ImageLoader.loadBitmap(ImageRequestBuilder.newBuilderWithSource(Uri.parse(it.url)).build(), object : BitmapLoadCallback {

                override fun onCompletedBitmap(bitmap: Bitmap?) {
                    // A null or recycled bitmap still counts toward total, but it is neither
                    // listed nor reported as a failure.
                    if (bitmap != null && !bitmap.isRecycled) {
                        // 保存为 jpg 文件
                        val filePath = getImageFilePath(it)
                        try {
                            BitmapUtils.saveBitmap(bitmap, filePath, 100)
                        } catch (e: Exception) {
                            bitmap.recycle()
                            onError(e)
                            return
                        }
                        bitmap.recycle()
                        // Safe call because clearDownloadedImages may have removed the entry
                        // meanwhile; the file is then saved but not listed.
                        downloadedImages[musicId]?.add(it)
                    }

                    // 所有图片下载完成后移除加载中标记
                    if (successCount.incrementAndGet() == total) {
                        loadingMusicIds.remove(musicId)
                    }
                }

                override fun onError(e: Exception?) {
                    if (successCount.incrementAndGet() == total) {
                        loadingMusicIds.remove(musicId)
                    }
                    // Reported once per failed image, with that image's url.
                    postImageDownloadFailure(musicId, produceTaskId, it.url, e?.message)
                }
            })
        }
    }

    fun downloadDuetVideoTemplate(videoStyleTemplate: VideoStyleTemplate,  musicId: String,
                                  action: (Boolean) -> Unit) {
        // The solmelix template is stored only once ready. When already ready, action runs
        // synchronously; otherwise it runs after the download.
        if (TemplateUtil.isTemplateReady(videoStyleTemplate, musicId)) {
            solmelixTemplates[musicId] = videoStyleTemplate
            action(true)
        } else {
            // No scheduler is given, so action runs on whatever thread the template observable
            // emits on.
            TemplateUtil.prepareTemplateObservable(videoStyleTemplate,musicId).subscribe(Consumer {
                solmelixTemplates[musicId] = videoStyleTemplate
                action(true)
            }, Consumer {
                // On failure the cached solmelix template is left unchanged.
                action(false)
            })
        }
    }

    /**
     * The file name depends only on the image id, so images from different music with the same id
     * share one file: id 42 gives <base>/images/42.jpg.
     */
    private fun getImageFilePath(it: GalleryImageInfo): String {
        var path = AppDirs.getBaseDir().absolutePath + "/images/"
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        path += "${it.id}.jpg"
        return path
    }

    private fun postImageDownloadFailure(musicId: String, produceTaskId: String?, url: String?, errorMsg: String?) {
        MainThreadRunner.post{
            val params=HashMap<String,String>()
            params["music_id"]=musicId
            // Null produceTaskId, url or message are logged as empty strings.
            params["produce_task_id"]=produceTaskId ?: ""
            params["url"]=url ?: ""
            params["error_msg"]=errorMsg ?: ""
            Analytics.logEvent("DOWNLOAD_DEFAULT_IMAGE_FAILED", params, false)
        }
    }

    /**
     * Returns null for an empty musicId or when no images are cached. It can return an empty list
     * when images are listed but their files are gone.
     */
    fun getSelectedImages(musicId: String?): List<SelectedImageInfo>? {
        if(TextUtils.isEmpty(musicId)) return null
        var downloaded=false
        var photos = wallpaperInfos[musicId]
        // 优先使用新版壁纸
        if(!CollectionChecks.isEmpty(photos) && isGalleryVideoExpEnabled) {
            val images=ArrayList<SelectedImageInfo>()
            photos!!.forEach {
                val path=ServiceLocator.getService(ErrorReporter::class.java).getWallpaperPath(it)
                val file= File(path)
                if(file.exists()) {
                    // Wallpaper entries are wrapped without a path, whereas old images below carry
                    // their absolute file path.
                    images.add(SelectedImageInfo(it))
                    downloaded=true
                }
            }
            if(downloaded) return images
        }
        // 老版图片
        photos=downloadedImages[musicId]
        if(photos.isNullOrEmpty()) return null
        else {
            val images=ArrayList<SelectedImageInfo>()
            photos.forEach {
                val path=getImageFilePath(it)
                val file= File(path)
                if(file.exists()) images.add(SelectedImageInfo(it, file.absolutePath))
            }
            return images
        }
    }

    private fun cacheWallpapers(musicId: String, produceTaskId: String?, list: List<GalleryImageInfo>) {
        // Entries are listed before their download finishes; getSelectedImages checks that each
        // file exists, so unfinished wallpapers are skipped.
        wallpaperInfos[musicId] = CopyOnWriteArrayList()
        list.forEach{ wallpaperInfo ->
            wallpaperInfos[musicId]?.add(wallpaperInfo)
            Logger2.log(LogHolder.DEFAULT,"MusicInfoManager","downLoadWallpaper id ${wallpaperInfo.galleryId} ${wallpaperInfo.videoUrl} start download")
            ServiceLocator.getService(ErrorReporter::class.java).downloadWallpaper(wallpaperInfo).subscribe(Consumer {
                // type is set to 1 only on success; on error the wallpaper stays listed with its
                // type unchanged.
                wallpaperInfo.type=1
                Logger2.log(LogHolder.DEFAULT,"MusicInfoManager","downLoadWallpaper id ${wallpaperInfo.galleryId} ${wallpaperInfo.videoUrl} download success")
                if(DebugConfig.isDebug()) ToastUtil.showToast("下载资源${wallpaperInfo.galleryId}成功")
            }, Consumer {})
        }
    }
}
