package app.galnelor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.UserProfileProvider
import app.network3.ErrorManager
import app.task3.CacheDirs
import app.transfer.FileUploadManager
import app.util6.AppContextHolder
import app.util6.SystemAlbumPathUtils
import com.facebook.imagepipeline.request.ImageRequest
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.module.galnelor.produce.model.GalneLorProduceEffect
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import com.selnovel.image.ImageLoader
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import media2.MediaStoreHelper
import service.ServiceLocator
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The AI avatar page's work. The chosen picture is uploaded (a picture that came with its key, the user's own head, is
 * not), the styles are listed after the picture itself, a style is made on the server (submitted, its result asked
 * for until it is done, then downloaded), and the part of a result inside the crop frame becomes the user's head.
 * States: upload 0 uploading, 1 ready, -1 failed; making 0 running, 1 done, 1000 cancelled, -1 failed; head upload
 * 0 uploading, 1 done, -1 failed.
 */
class GalneLorProduceViewModel : ViewModel() {
    private val sourcePath = MutableLiveData<String>()
    private val savedPath = MutableLiveData<String>()
    private val uploadState = MutableLiveData<Int>()
    private val progress = MutableLiveData<Int>()
    private val effects = MutableLiveData<ArrayList<GalneLorProduceEffect>>()
    private val saveResult = MutableLiveData<Int>()
    private val uploadResult = MutableLiveData<Int>()
    private val disposables = CompositeDisposable()
    private var producing: Disposable? = null
    private var sourceKey = ""
    private var botId = ""
    private var avatarSaved = false
    private var awaitTime = 0L
    private var downloadTime = 0L

    fun parseIntent(intent: Intent) {
        sourcePath.value = intent.getStringExtra("source_path").orEmpty()
        sourceKey = intent.getStringExtra("source_key").orEmpty()
        botId = intent.getStringExtra("bot_id").orEmpty()
        if (getSourcePath().isNotEmpty()) reload()
    }

    fun getSourcePath(): String = sourcePath.value.orEmpty()
    fun getSourcePathLiveData(): MutableLiveData<String> = sourcePath
    fun getSavedPathLiveData(): MutableLiveData<String> = savedPath
    fun getUploadStateLiveData(): MutableLiveData<Int> = uploadState
    fun getEffectsLiveData(): MutableLiveData<Int> = progress
    fun getTaskStatusLiveData(): MutableLiveData<ArrayList<GalneLorProduceEffect>> = effects
    fun getSaveResultLiveData(): MutableLiveData<Int> = saveResult
    fun getUploadResultLiveData(): MutableLiveData<Int> = uploadResult
    fun getAwaitTime(): Long = awaitTime
    fun getDownloadTime(): Long = downloadTime
    fun isAvatarSaved(): Boolean = avatarSaved
    fun setAvatarSaved(saved: Boolean) {
        avatarSaved = saved
    }

    /** Uploads the picture when it has no key yet, then lists the styles. */
    fun reload() {
        uploadState.value = 0
        if (sourceKey.isNotEmpty()) {
            loadEffects()
            return
        }
        FileUploadManager().uploadFile(getSourcePath(), KSUploaderKitCommon.MediaType.Image,
            object : FileUploadManager.UploadCallback {
                override fun onTaskPrepared(uri: String, taskId: Long, url: String) {
                    sourceKey = uri
                    AndroidSchedulers.mainThread().scheduleDirect { loadEffects() }
                }

                override fun onFail(code: Int, reason: String) {
                    uploadState.postValue(-1)
                }
            })
    }

    private fun loadEffects() {
        disposables.add(UserCenterApiService.getApiService().getGalneLorEffects()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                // The picture itself comes first: it is chosen without being made.
                val list = arrayListOf(GalneLorProduceEffect().apply {
                    name = "原图"
                    url = getSourcePath()
                    resultUrl = getSourcePath()
                })
                response.effects?.let { list.addAll(it) }
                effects.value = list
                uploadState.value = 1
            }, { error ->
                ErrorManager.handleError(error)
                uploadState.value = -1
            }))
    }

    /** Submits the picture in one style, asks for the result every checkIntervalMillis and downloads it when done. */
    fun produceEffect(effect: String) {
        cancelProduce(false)
        saveResult.value = 0
        progress.value = 0
        avatarSaved = false
        val start = SystemClock.elapsedRealtime()
        val params = hashMapOf<String, Any?>("sourceKey" to sourceKey, "effect" to effect, "botId" to botId)
        val api = UserCenterApiService.getApiService()
        producing = api.submitGalneLor(params)
            .flatMap { submit ->
                val expect = submit.expectCostMillis.coerceAtLeast(1L)
                Observable.interval(0, submit.checkIntervalMillis.coerceAtLeast(100L), TimeUnit.MILLISECONDS)
                    .concatMap { api.getGalneLorResult(submit.requestId.orEmpty()) }
                    .doOnNext { progress.postValue(((SystemClock.elapsedRealtime() - start) * 100 / expect).coerceAtMost(99L).toInt()) }
                    .filter { it.status != 0 }
                    .take(1)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                awaitTime = SystemClock.elapsedRealtime() - start
                if (result.status != 1 || result.generateHeadUrl.isNullOrEmpty()) {
                    saveResult.value = -1
                } else {
                    download(result.generateHeadUrl)
                }
            }, { error ->
                awaitTime = SystemClock.elapsedRealtime() - start
                ErrorManager.handleError(error)
                saveResult.value = -1
            })
    }

    private fun download(url: String) {
        val start = SystemClock.elapsedRealtime()
        val file = File(CacheDirs.getCacheDir(), "ai_avatar_result_" + System.currentTimeMillis() + ".jpg")
        ImageLoader.saveImage(AppContextHolder.getContext(), ImageRequest.fromUri(Uri.parse(url)), file.absolutePath,
            object : ImageLoader.LoadCallback {
                override fun onResult(result: Boolean) {
                    downloadTime = SystemClock.elapsedRealtime() - start
                    if (result) savedPath.postValue(file.absolutePath)
                    saveResult.postValue(if (result) 1 else -1)
                }

                override fun onError(throwable: Throwable?) {
                    downloadTime = SystemClock.elapsedRealtime() - start
                    saveResult.postValue(-1)
                }
            })
    }

    fun cancelProduce() = cancelProduce(true)

    private fun cancelProduce(report: Boolean) {
        val running = producing?.isDisposed == false
        producing?.dispose()
        if (report && running) saveResult.value = 1000
    }

    fun saveBitmapToAlbum(bitmap: Bitmap?) {
        bitmap ?: return
        val file = SystemAlbumPathUtils.getAlbumFile("ai_avatar_" + System.currentTimeMillis() + ".jpg")
        try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            MediaStoreHelper.scanFile(AppContextHolder.getContext(), file.absolutePath)
            ToastUtil.showToast("保存成功")
        } catch (e: Exception) {
            ToastUtil.showToast("保存失败")
        }
    }

    /**
     * Cuts what the crop frame (bounds, in view pixels) covers of the picture shown in displayRect out of the effect's
     * result, and uploads it as the user's head (type 1, the page's only use).
     */
    fun cropAndSaveEffect(effect: GalneLorProduceEffect, displayRect: RectF, bounds: RectF, type: Int) {
        val bitmap = BitmapFactory.decodeFile(effect.resultUrl) ?: return
        val scale = bitmap.width / displayRect.width()
        val left = ((bounds.left - displayRect.left) * scale).toInt().coerceIn(0, bitmap.width - 1)
        val top = ((bounds.top - displayRect.top) * scale).toInt().coerceIn(0, bitmap.height - 1)
        val width = (bounds.width() * scale).toInt().coerceIn(1, bitmap.width - left)
        val height = (bounds.height() * scale).toInt().coerceIn(1, bitmap.height - top)
        val head = File(CacheDirs.getCacheDir(), "ai_avatar_head_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(head).use {
            Bitmap.createBitmap(bitmap, left, top, width, height).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        uploadResult.value = 0
        FileUploadManager().apply { bizId = "userhead" }.uploadFile(head.absolutePath, KSUploaderKitCommon.MediaType.Image,
            object : FileUploadManager.UploadCallback {
                override fun onTaskPrepared(uri: String, taskId: Long, url: String) {
                    disposables.add(UserCenterApiService.getApiService()
                        .updateUserInfo(hashMapOf<String, Any?>("headImgTaskId" to taskId.toString()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            ServiceLocator.getService(UserProfileProvider::class.java).setProfile(it)
                            uploadResult.value = 1
                        }, { error ->
                            ErrorManager.handleError(error)
                            uploadResult.value = -1
                        }))
                }

                override fun onFail(code: Int, reason: String) {
                    ToastUtil.showToast("上传失败，请稍后再试")
                    uploadResult.postValue(-1)
                }
            })
    }

    override fun onCleared() {
        producing?.dispose()
        disposables.clear()
    }
}
