/*
 * Gathers the avatar images and zipped frame sequences a video share needs, downloads them, and
 * hands their local paths to the shared context. start2 rebuilds context.overlays from avatar and
 * pendant entries plus sequence-zip entries, then sends each to an image load or a zip download.
 * Every finishing path sets the entry's filePath and calls checkDownloadComplete. Once every entry
 * reports done, that method writes paths onto the barrages, fills the chains models and frame-path
 * templates in dataStore, and emits true on subject. onDestroy pauses the zip downloads still
 * tracked.
 */
package video.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import app.bitmap2.BitmapUtils
import app.bridge6.FeatureFlags
import app.digest.HashUtils
import app.progress.FileUtil2
import download.DownloadFileUtils
import app.image.ImageLoadListener
import app.resource.ResourceInfo
import service.ServiceLocator
import app.util6.CollectionUtils2
import image.ImageCompressor
import utils.StringUtils2
import app.videoshare.VideoShareContext
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.components.feed.common.model.SingChainsVoiceVO
import com.zalmevik.features.feed.main.barrage.module.videosharemaker.assemblyline.model.ChainsUserModel
import com.zalmevik.framework.common.model.common.LoadResourceInfo
import com.kwai.async.Async
import com.kwai.logger.KwaiLog
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class ShareResourceLoader(videoShareContext: VideoShareContext, subject: PublishSubject<Boolean>) : ShareMaker(videoShareContext, subject) {

    /**
     * Zip tasks in flight, added in downloadZip and removed by their completed callback; iterating
     * a copy-on-write list walks a snapshot, so removals from callbacks during onDestroy's loop do
     * not disturb it.
     */
    var downloadTasks = CopyOnWriteArrayList<BaseDownloadTask>()
    /**
     * Set in start2 to the same list object as context.overlays, not a copy; checkDownloadComplete
     * reads the done state from it.
     */
    private var resourceItems: List<ResourceInfo>? = null
    /**
     * Filled by buildZipResources from the feature flag's resource info; both finder methods
     * return null until then.
     */
    private var sequenceResources: List<LoadResourceInfo.OneResource>? = null
    /**
     * Makes sure the paths are applied and true is emitted at most once per start2 run, even when
     * several callbacks each find every entry done.
     */
    private var completeNotified = false

    override fun onDestroy() {
        super.onDestroy()

        // Only zip downloads are tracked, so image loads already handed to ImageLoader are not
        // paused here.
        for (t in downloadTasks) {
            t.pause()
        }
    }

    override fun start2() {
        // Resetting the list, the tasks and the flag lets a repeated start2 begin without entries,
        // tasks or a finished state left from an earlier run.
        context.overlays.clear()
        downloadTasks.clear()
        completeNotified = false

        // Avatar entries go in first; buildZipResources must run before any sequence lookup
        // because it is what loads sequenceResources.
        context.overlays.addAll(buildAvatarResources())
        context.overlays.addAll(buildZipResources())

        resourceItems = context.overlays

        // With nothing to fetch, completion is signalled straight away and no download starts.
        if (resourceItems!!.isEmpty()) {
            subject.onNext(true)
            return
        }

        // Each entry built above matches exactly one of these two branches, so every entry is
        // dispatched once.
        resourceItems!!.forEach {
            if (it.resType == "PENDANT_URL" || it.resType == "HEAD_URL") {
                downloadImage(it)
            }

            if (it.resType == "TYPE_LOCAL_RESOURCE_ZIP") {
                downloadZip(it)
            }
        }
    }

    /**
     * Maps a voice count to a sequence id, and only counts 5 through 8 can match; for example 6
     * voices find the sequence with id "6", while 4 voices or a missing sequence list give null.
     */
    private fun findSequenceResource(index: Int): LoadResourceInfo.OneResource? {
        sequenceResources?.forEach {
            if (index == 5 && "5" == it.id) {
                return it
            }
            if (index == 6 && "6" == it.id) {
                return it
            }
            if (index == 7 && "7" == it.id) {
                return it
            }
            if (index == 8 && "8" == it.id) {
                return it
            }
        }
        return null
    }

    /**
     * Fixed mapping from zip name to sequence id: chains_zip_3 to "1", chains_zip_2 to "3",
     * chains_zip_1 to "2", chains_zip_11 to "11"; the first matching sequence in list order wins.
     */
    private fun findResourceFor(resourceInfo: ResourceInfo) : LoadResourceInfo.OneResource?{
        sequenceResources?.forEach {
            if (TextUtils.equals(resourceInfo.resId, "chains_zip_3") && "1" == it.id) {
                return  it
            }
            if (TextUtils.equals(resourceInfo.resId, "chains_zip_2") && "3" == it.id) {
                return  it
            }
            if (TextUtils.equals(resourceInfo.resId, "chains_zip_1") && "2" == it.id) {
                return  it
            }
            if (TextUtils.equals(resourceInfo.resId, "chains_zip_11") && "11" == it.id) {
                return  it
            }
        }
        return null
    }

    // Finishes once every resource is done; an empty or missing list finishes at once
    @Synchronized
    private fun checkDownloadComplete() {
        resourceItems?.let {
            if (it.isNotEmpty()) {
                // One entry that is not done keeps the whole set waiting.
                var done = true
                for (rs in it) {
                    if (!rs.isDone) {
                        done = false
                        break
                    }
                }

                // Progress is set to 100 and the paths are applied before onNext, so subscribers
                // run after barrages and dataStore are filled.
                if (done && !completeNotified) {
                    completeNotified = true
                    KwaiLog.c("VideoShareMaker", "checkDownloadAvatar ok")
                    context.avatarProgress = 100f
                    context.updateProgress()

                    applyAvatarPaths()
                    subject.onNext(true)
                }
            } else {
                subject.onNext(true)
            }
        } ?: kotlin.run {
            subject.onNext(true)
        }
    }

    private fun buildZipResources(): ArrayList<ResourceInfo> {
        val zips = ArrayList<ResourceInfo>()

        val flags = ServiceLocator.get(FeatureFlags::class.java)
        // Loading the sequences here is a side effect that findResourceFor, findSequenceResource
        // and later lookups rely on.
        sequenceResources = flags.resourceInfo?.imageSequences

        val vo: SingChainsVoiceVO? = context.feedInfo.mSequencedVoiceVO

        if (CollectionUtils2.isListEmpty(vo?.voiceList)) {
            //非连听歌曲
            return zips
        } else {
            // Without configured sequences no zip entry is built, even for a sequenced song.
            if (!CollectionUtils2.isListEmpty(sequenceResources)) {
                //显示sequence资源
                val voice2 = ResourceInfo("chains_zip_11", "TYPE_LOCAL_RESOURCE_ZIP")

                // When no sequence matches, url, version and size keep whatever ResourceInfo
                // starts with, but savePath is still built.
                val sequenceResource = findResourceFor(voice2)
                if (sequenceResource != null) {
                    voice2.url = sequenceResource.url
                    voice2.version = sequenceResource.md5
                    voice2.size = StringUtils2.parseInt(sequenceResource!!.fileCnt)
                }
                // The folder is named by a hash of the url, so a new url extracts into a fresh
                // folder; size is later compared with the extracted file count.
                voice2.savePath = context.getChainsDir() + "/" + HashUtils.safeMd5Hex(voice2.url)
                zips.add(voice2)

                val sequencedVoiceVO = context.feedInfo.mSequencedVoiceVO
                // Status 1 adds chains_zip_11 and one zip named by the voice count, e.g. 6 voices
                // give chains_zip_11 and chains_zip_6; any other status adds chains_zip_11 plus
                // chains_zip_1, 2 and 3.
                if (sequencedVoiceVO!!.status == 1) {
                    val size = context.feedInfo.mSequencedVoiceVO?.voiceList!!.size

                    val voice = ResourceInfo("chains_zip_$size", "TYPE_LOCAL_RESOURCE_ZIP")
                    val sequenceResource = findSequenceResource(size)

                    if (sequenceResource != null) {
                        voice.url = sequenceResource.url
                        voice.version = sequenceResource.md5
                        voice.size = StringUtils2.parseInt(sequenceResource!!.fileCnt)
                    }
                    voice.savePath = context.getChainsDir() + "/" + HashUtils.safeMd5Hex(voice.url)
                    zips.add(voice)
                } else {
                    val voice1 = ResourceInfo("chains_zip_1", "TYPE_LOCAL_RESOURCE_ZIP")

                    val sequenceResource1 = findResourceFor(voice1)
                    if (sequenceResource1 != null) {
                        voice1.url = sequenceResource1.url
                        voice1.version = sequenceResource1.md5
                        voice1.size = StringUtils2.parseInt(sequenceResource1!!.fileCnt)
                    }
                    voice1.savePath = context.getChainsDir() + "/" + HashUtils.safeMd5Hex(voice1.url)
                    zips.add(voice1)

                    val voice2 = ResourceInfo("chains_zip_2", "TYPE_LOCAL_RESOURCE_ZIP")
                    val sequenceResource2 = findResourceFor(voice2)
                    if (sequenceResource2 != null) {
                        voice2.url = sequenceResource2.url
                        voice2.version = sequenceResource2.md5
                        voice2.size = StringUtils2.parseInt(sequenceResource2!!.fileCnt)
                    }
                    voice2.savePath = context.getChainsDir() + "/" + HashUtils.safeMd5Hex(voice2.url)
                    zips.add(voice2)

                    val voice3 = ResourceInfo("chains_zip_3", "TYPE_LOCAL_RESOURCE_ZIP")
                    val sequenceResource3 = findResourceFor(voice3)
                    if (sequenceResource3 != null) {
                        voice3.url = sequenceResource3.url
                        voice3.version = sequenceResource3.md5
                        voice3.size = StringUtils2.parseInt(sequenceResource3!!.fileCnt)
                    }
                    voice3.savePath = context.getChainsDir() + "/" + HashUtils.safeMd5Hex(voice3.url)
                    zips.add(voice3)
                }
            }
            return zips
        }
    }

    private fun buildAvatarResources(): ArrayList<ResourceInfo> {
        val resources = ArrayList<ResourceInfo>()

        val barrages = context.barrages
        if (barrages != null) {
            for (barrage in barrages) {
                // Each barrage user can add up to two entries keyed by the user id string, which
                // applyAvatarPaths later uses to look them up.
                if (!barrage.mUser?.pendantUrl.isNullOrEmpty()) {
                    val resource = ResourceInfo(barrage.mUser?.id.toString(), "PENDANT_URL")
                    resource.url = barrage.mUser?.pendantUrl
                    // Pendant files are named by a hash of their url, while head images are named
                    // by user id.
                    resource.savePath = context.getPendantDir() + "/" + HashUtils.safeMd5Hex(resource.url) + ".png"
                    resources.add(resource)
                }

                if (!barrage.mUser?.headUrl.isNullOrEmpty()) {
                    val resource = ResourceInfo(barrage.mUser?.id.toString(), "HEAD_URL")
                    resource.url = barrage.mUser?.headUrl
                    resource.savePath = context.getItemDir() + "/" + barrage.mUser?.id + ".png"
                    resources.add(resource)
                }
            }
        }

        // The feed author's head and pendant are added after all barrage users.
        if (!context.feedInfo.authorInfo?.headUrl.isNullOrEmpty()) {
            val resource = ResourceInfo(context.feedInfo.authorInfo?.id.toString(), "HEAD_URL")
            resource.url = context.feedInfo.authorInfo?.headUrl
            resource.savePath = context.getItemDir() + "/" + context.feedInfo.authorInfo?.id + ".png"
            resources.add(resource)
        }

        if (!context.feedInfo.authorInfo?.pendantUrl.isNullOrEmpty()) {
            val resource = ResourceInfo(context.feedInfo.authorInfo?.id.toString(), "PENDANT_URL")
            resource.url = context.feedInfo.authorInfo?.pendantUrl
            resource.savePath = context.getPendantDir() + "/" + HashUtils.safeMd5Hex(resource.url) + ".png"
            resources.add(resource)
        }

        return resources
    }

    /**
     * Returns the first entry matching both id and type, so when a user appears in several
     * barrages every lookup resolves to that first entry.
     */
    fun findResource(id: String, resourceType: String): ResourceInfo? {
        context.overlays.forEach {
            if (TextUtils.equals(it.resId, id) && TextUtils.equals(it.resType, resourceType)) {
                return it
            }
        }
        return null
    }

    fun getResourcePath(id: String, resourceType: String): String {
        // A missing entry or a null filePath turns into the string "null" through toString, not
        // into null.
        return findResource(id, resourceType)?.filePath.toString()
    }

    private fun downloadImage(info: ResourceInfo) {
        // Without a url or a target path the entry ends with an empty filePath but still counts
        // toward completion.
        if (info.url.isNullOrEmpty() || info.savePath.isNullOrEmpty()) {
            info.filePath = ""
            checkDownloadComplete()
            return
        }

        val builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(info.url))
        val file = File(info.savePath)
        // A file already at savePath is reused without loading the image again.
        if (file.exists()) {
            //已经下载过了
            info.filePath = info.savePath
            checkDownloadComplete()
            return
        }
        // The callback writes the bitmap to file and then reports completion.
        ImageLoader.load(builder.build(), BitmapCallback(info, this, file))
    }

    private fun downloadZip(info: ResourceInfo) {

        // An empty target path leaves the entry with that empty value as its filePath and counts
        // it as finished.
        if (TextUtils.isEmpty(info.savePath)) {
            info.filePath = info.savePath
            checkDownloadComplete()
            return
        }

        // An already extracted folder with the expected number of files is reused
        val outDir = File(info.savePath!!)
        // For example, a sequence whose fileCnt is "24" gives size 24, so an existing folder
        // holding exactly 24 files is reused.
        if (outDir.exists() && outDir.listFiles().size == info.size) {
            info.filePath = info.savePath
            checkDownloadComplete()
            return
        }

        // A folder whose file count does not match is removed, so a stale or partial extraction is
        // replaced by a fresh download.
        outDir.apply {
            if (exists()) {
                FileUtil2.deleteRecursively(outDir)
            }
        }

        // The archive lands inside the target folder and is deleted after unzipping, so it does
        // not add to the file count checked next time.
        val dest = File(info.savePath, "temp.zip")
        // The sequence md5 is attached as the task tag.
        val task = FileDownloader.getImpl().create(
            info.url
        ).setPath(dest.absolutePath).setTag(
            info.version
        ).setListener(object : FileDownloadListener() {
            override fun pending(baseDownloadTask: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            }

            override fun progress(baseDownloadTask: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            }

            override fun paused(baseDownloadTask: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            }

            override fun warn(baseDownloadTask: BaseDownloadTask) {
            }

            override fun completed(baseDownloadTask: BaseDownloadTask) {
                // The finished task is dropped from the list so onDestroy no longer pauses it.
                downloadTasks.remove(baseDownloadTask)

                val from = File(baseDownloadTask.path)
                try {
                    DownloadFileUtils.unzip(from, info.savePath)
                    info.filePath = info.savePath
                    FileUtil2.deleteRecursively(dest)
                    checkDownloadComplete()
                } catch (e: Exception) {
                    info.filePath = ""
                    checkDownloadComplete()
                }
            }

            // A download error likewise ends with an empty path and a completion check.
            override fun error(baseDownloadTask: BaseDownloadTask, throwable: Throwable) {
                info.filePath = ""
                checkDownloadComplete()
            }
        })
        task.start()
        // The task is tracked only after start is called.
        downloadTasks.add(task)
    }

    /**
     * Builds the chains data in dataStore from the voice list, reading the paths of entries that
     * have finished downloading.
     */
    private fun fillChainsModels() {

        if (CollectionUtils2.isListEmpty(context.feedInfo.mSequencedVoiceVO?.voiceList)) {
            return
        }

        context.dataStore.userModels = ArrayList<ChainsUserModel>()

        for ((index, voice) in context.feedInfo.mSequencedVoiceVO!!.voiceList!!.withIndex()) {
            val sliceStatus = voice.sliceStatus
            // Only voices whose sliceStatus is 1 become models, yet index keeps the position in
            // the full list, so model indexes can have gaps.
            if (null != sliceStatus && sliceStatus == 1) {
                val model = ChainsUserModel()
                // Times are seconds relative to the sung part: a begin of 15000 ms with
                // singBeginMs 5000 gives (15000 − 5000) / 1000 = 10.0; a missing begin counts as
                // 0.
                model.startTime =
                    ((voice.begin?.toFloat() ?: 0f) - context.feedInfo.singBeginMs) / 1000f
                model.endTime =
                    ((voice.end?.toFloat() ?: 0f) - context.feedInfo.singBeginMs) / 1000f
                model.avatarPath = getResourcePath(voice.author?.id.toString(), "HEAD_URL")
                model.index = index
                context.dataStore.userModels!!.add(model)
            }
        }

        val size = context.feedInfo.mSequencedVoiceVO!!.voiceList!!.size
        // The line image is picked by voice count from the chains_zip_11 folder, e.g. 4 voices
        // give "<folder>/img_4.png".
        context.dataStore.linePath = getResourcePath("chains_zip_11", "TYPE_LOCAL_RESOURCE_ZIP") + "/img_" + size + ".png"

        if (context.feedInfo.mSequencedVoiceVO!!.status == 1) {
            val resourceInfo = findResource("chains_zip_" + size, "TYPE_LOCAL_RESOURCE_ZIP")

            // The %d is left for the frame number, and the frame count comes from the zip entry's
            // size, or 0 when no chains_zip_<count> entry exists.
            context.dataStore.successAnimPath = resourceInfo?.filePath + "/img_%d.png"
            context.dataStore.successAnimSeqNum = resourceInfo?.size ?: 0
        } else {

            //圆圈资源
            context.dataStore.safaPath = getResourcePath("chains_zip_2", "TYPE_LOCAL_RESOURCE_ZIP") + "/img_%d.png"
            // These three templates read the folders of chains_zip_2, chains_zip_3 and
            // chains_zip_1, the entries built for any status other than 1.
            context.dataStore.bubbleSeqPath = getResourcePath("chains_zip_3", "TYPE_LOCAL_RESOURCE_ZIP") + "/img_%d.png"
            context.dataStore.dragonSeqPath = getResourcePath("chains_zip_1", "TYPE_LOCAL_RESOURCE_ZIP") + "/img_%d.png"
        }

    }

    /**
     * Runs only from checkDownloadComplete, once every entry is done, so each lookup sees the
     * final filePath.
     */
    private fun applyAvatarPaths() {
        context.barrages?.forEach {
            it.avatarPath = getResourcePath(it.mUser?.id.toString(), "HEAD_URL")
            it.pendantPath = getResourcePath(it.mUser?.id.toString(), "PENDANT_URL")
        }
        fillChainsModels()
    }

    /**
     * Receives the result of one image load and saves it to disk according to the entry's type,
     * then reports completion through the loader.
     */
    private class BitmapCallback(
        private val info: ResourceInfo,
        private val loader: ShareResourceLoader,
        private val file: File
    ) : ImageLoadListener {
        override fun onCompletedDrawable(drawable: Drawable?) {
        }

        override fun onCompletedUrl(url: String?) {
            super.onCompletedUrl(url)
        }

        override fun onProgress(progress: Float) {
        }

        override fun onError(e: Exception?) {
            super.onError(e)
        }

        /**
         * A null bitmap ends the entry with an empty path; head images are processed on a
         * background thread, while pendants are compressed at quality 85 on the callback's own
         * thread.
         */
        override fun onCompletedBitmap(bitmap: Bitmap?) {
            if (bitmap == null) {
                info.filePath = ""
                loader.checkDownloadComplete()
            } else {
                val filePath = info.savePath
                if (info.resType == "HEAD_URL") {
                    Async.execute {
                        processBitmap(bitmap, info, loader, filePath)
                    }
                } else if (info.resType == "PENDANT_URL") {
                    try {
                        ImageCompressor.compressToFile(bitmap, file.absolutePath, 85)
                    } catch (ex: Exception) {
                    }
                    info.filePath = file.absolutePath
                    loader.checkDownloadComplete()
                } else {
                    info.filePath = ""
                    loader.checkDownloadComplete()
                }
            }
        }

        companion object {
            // Crops the avatar to a square and saves it off the calling thread
            private fun processBitmap(
                bitmap: Bitmap,
                info: ResourceInfo,
                loader: ShareResourceLoader,
                filePath: String?
            ) {
                // Both target sides use the source width, giving a width-by-width square; a null
                // result ends the entry with an empty path.
                val thumb = BitmapUtils.scaleBitmap(
                    bitmap,
                    bitmap.width,
                    bitmap.width
                )
                if (thumb == null) {
                    info.filePath = ""
                    loader.checkDownloadComplete()
                } else {
                    try {
                        ImageCompressor.compressToFile(thumb, filePath, 85)
                    } catch (e: Exception) {
                    }
                    info.filePath = filePath
                    loader.checkDownloadComplete()
                }
            }
        }
    }
}
