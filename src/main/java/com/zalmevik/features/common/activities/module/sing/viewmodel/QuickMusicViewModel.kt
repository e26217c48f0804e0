/*
 * Runs a voice test and a result upload, and publishes their outcomes through LiveData.
 * submitSoundInfo works in one coroutine: it encodes the recording, fetches an upload URL, uploads
 * the file, requests a test, then waits on checkSoundTestResultManager and posts the final URL to
 * jumpUrl. If encoding, the upload URL, the music id or the final URL comes back empty, the
 * coroutine posts false to isUploading and null to jumpUrl and stops there. Analytics events
 * record each stage, with elapsed times taken from startTime and checkStartTime. initFromIntent
 * should run first, because both submitSoundInfo and uploadResult send channelId, which is empty
 * until it is set.
 */
package com.zalmevik.features.common.activities.module.sing.viewmodel

import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.KanasReporter
import app.logging2.Logger2
import app.network.ServiceProvider
import app.network3.ErrorManager
import com.zalmevik.features.common.activities.exception.SoundCheckTestException
import com.zalmevik.features.common.activities.module.sing.model.QuickMusicListResponse
import com.zalmevik.features.common.activities.module.sing.model.SingResultResponse
import java.util.HashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import utils.StringUtils2
import viewmodel.DisposableViewModel

class QuickMusicViewModel : DisposableViewModel() {

    companion object {
        private const val TAG = "QuickMusicViewModel"
        val tag: String
            get() = TAG
    }

    var channelId: String = ""
        private set
    var testType : Int = 0
        private set
    var voicePageConfig = MutableLiveData<QuickMusicListResponse.VoicePageConfig>()
        private set
    val isUploading = MutableLiveData<Boolean>()
    val singResult = MutableLiveData<SingResultResponse>()
    private val errorCode = MutableLiveData<Int>()

    val jumpUrl = MutableLiveData<String>()

    /**
     * Owned by this view model, which stops its polling in onCleared.
     */
    val checkSoundTestResultManager = CheckSoundTestResultManager()

    fun initFromIntent(intent: Intent) {
        // A missing extra leaves channelId as an empty string rather than null.
        channelId = intent.getStringExtra("channelId") ?: ""
        testType = StringUtils2.parseInt(intent.getStringExtra("testType"))
    }

    fun submitSoundInfo(path: String, gender: Int) {
        val startTime = System.currentTimeMillis()
        val checkStartTime = Ref.LongRef()
        // Passing CoroutineExceptionHandler as the key uses that interface's companion key, so
        // launch finds this element and routes uncaught exceptions to handleException.
        val submitErrorHandler = SubmitErrorHandler(CoroutineExceptionHandler, checkStartTime, startTime)

        viewModelScope.launch(submitErrorHandler) {
            val encodePath = SoundTestUploader.encodeWavFile(path)

            KanasReporter.reportCustomStatWithMap(
                "IMV_AGE_TESTING_FLOW_START",
                mutableMapOf<String, String>(),
                false
            )
            Logger2.ImLogger.log(tag, "sourcePath : ${path} encodePath: ${encodePath}")
            // This and the other early exits post null to jumpUrl and send no analytics event.
            if (encodePath.isEmpty()) {
                isUploading.postValue(false)

                jumpUrl.postValue(null)
                return@launch
            }

            val uploadUrl = SoundTestUploader.fetchUploadSignature()
            if (uploadUrl.isEmpty()) {
                isUploading.postValue(false)
                jumpUrl.postValue(null)
                return@launch
            }

            val uploadResult =
                SoundTestUploader.uploadFile(
                    encodePath,
                    uploadUrl,
                    object : SoundTestUploader.ProgressListener {
                        override fun invoke(progress: Double) {
                            // upload progress is not used
                        }
                    })

            // Only the first element of the upload result is read, as the music id.
            val musicId = uploadResult.first
            if (musicId.isNullOrEmpty()) {
                isUploading.postValue(false)
                jumpUrl.postValue(null)
                return@launch
            }

            val requestId =
                SoundTestUploader.requestSoundTest(channelId, musicId, gender)

            val map = HashMap<String, String>()
            map["state"] = "1"
            // This cost covers everything since startTime: encoding, fetching the upload URL, the
            // upload and the test request.
            map["cost_ms"] = (System.currentTimeMillis() - startTime).toString()
            KanasReporter.reportCustomStatWithMap(
                "IMV_AGE_TESTING_UPLOAD_RESULT",
                map,
                false
            )

            // Reset just before waiting, so poll events and any SoundCheckTestException report
            // only the waiting time.
            checkStartTime.element = System.currentTimeMillis()
            val finalUrl =
                checkSoundTestResultManager.awaitSoundTestResult(
                    requestId,
                    object : CheckSoundTestResultManager.ProgressCallback {
                        override fun onProgress(progress: Double, text: String) {
                            Logger2.ImLogger.log(tag, "upload progress $progress")
                        }
                    })

            // An empty result is reported here with the fixed "url empty" message, not through
            // SubmitErrorHandler.
            if (finalUrl.isNullOrEmpty()) {
                isUploading.postValue(false)
                jumpUrl.postValue(null)

                Logger2.ImLogger.log(tag, "jump url error")
                val map = HashMap<String, String>()
                map["state"] = "0"
                map["cost_ms"] = (System.currentTimeMillis() - checkStartTime.element).toString()
                map["error_msg"] = "url empty"
                map["error_code"] = "url empty"

                KanasReporter.reportCustomStatWithMap(
                    "IMV_AGE_TESTING_POLL_RESULT",
                    map,
                    false
                )
                return@launch
            }
            Logger2.ImLogger.log(tag, "finish and jump $finalUrl")
            val resultMap = HashMap<String, String>()
            resultMap["state"] = "1"
            resultMap["cost_ms"] = (System.currentTimeMillis() - checkStartTime.element).toString()
            KanasReporter.reportCustomStatWithMap(
                "IMV_AGE_TESTING_POLL_RESULT",
                resultMap,
                false
            )

            // A non-empty URL from awaitSoundTestResult is the only case that posts a value other
            // than null to jumpUrl.
            jumpUrl.postValue(finalUrl)
        }
    }

    fun updateVoicePageConfig(config: QuickMusicListResponse.VoicePageConfig) {
        voicePageConfig.value = config
    }

    fun uploadResult(result: String) {
        viewModelScope.launch {
            // This uses setValue rather than postValue, because viewModelScope runs on the main
            // dispatcher by default.
            isUploading.value = true
            subscribeSafely(ServiceProvider.service.uploadSingResult(HashMap<String, String>().apply {
                put("channelId", channelId)
                put("result", result)
            }), {
                isUploading.value = false
                // setValue notifies active observers synchronously, so they receive the response
                // before it is replaced. An observer that becomes active later sees only null.
                singResult.value = it
                //监听结果是临时的事件分发，发出后立即清空
                singResult.value = null
            }, {
                isUploading.value = false
                ErrorManager.handleError(it)
            })
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Stops the manager's polling when the view model is destroyed.
        checkSoundTestResultManager.stopPolling()
    }

    // Reports failures of the upload, or of the result polling for SoundCheckTestException
    class SubmitErrorHandler(
        key: CoroutineContext.Key<*>,
        val checkStartTime: Ref.LongRef,
        val startTime: Long
    ) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        /**
         * Every exception first goes to ErrorManager. Its type then decides which analytics event
         * is sent and from which start time cost_ms is measured.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorManager.handleError(exception)

            // For example, if startTime is 1000 and an upload error arrives at 4000, the else
            // branch reports cost_ms "3000". A SoundCheckTestException would instead be timed from
            // checkStartTime.
            if (exception is SoundCheckTestException) {
                val map = HashMap<String, String>()
                map["state"] = "0"
                map["cost_ms"] = (System.currentTimeMillis() - checkStartTime.element).toString()
                map["error_msg"] = Log.getStackTraceString(exception)
                // A null exception message becomes an empty error_code.
                map["error_code"] = exception.message.orEmpty()

                KanasReporter.reportCustomStatWithMap(
                    "IMV_AGE_TESTING_POLL_RESULT",
                    map,
                    false
                )
            } else {
                val map = HashMap<String, String>()
                map["state"] = "0"
                map["cost_ms"] = (System.currentTimeMillis() - startTime).toString()
                map["error_msg"] = Log.getStackTraceString(exception)
                map["error_code"] = exception.message.orEmpty()

                KanasReporter.reportCustomStatWithMap(
                    "IMV_AGE_TESTING_UPLOAD_RESULT",
                    map,
                    false
                )
            }

            // The log always carries the full stack trace, whichever event was sent.
            Logger2.ImLogger.error(tag, "process error" + Log.getStackTraceString(exception))
        }
    }
}
