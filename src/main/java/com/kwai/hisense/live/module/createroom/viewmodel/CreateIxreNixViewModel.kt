/*
 * Drives room creation by exposing LiveData that the UI observes. The data client's create and
 * check calls run on the IO scheduler and deliver their results on the main thread. verifyRealName
 * starts a face-recognition flow for real-name checks, and the nested listener hands its outcome
 * back to consumers supplied by the caller, on the main thread. Every Rx subscription goes into
 * one CompositeDisposable, which is cleared in onCleared so no LiveData is written after the view
 * model is discarded.
 */
package com.kwai.hisense.live.module.createroom.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kuaishou.athena.model.CreateRoomParams
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.createroom.model.CreateRoomInfo
import com.kwai.logger.KwaiLog
import com.kwai.middleware.facerecognition.DefaultOnFaceRecognitionListener
import com.kwai.yoda.kernel.cookie.YodaCookie
import facerecognition.FaceRecognitionManager
import facerecognition.FaceRecognitionParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import app.logging2.Logger2
import reporting.ErrorReporter
import service.ServiceLocator
import com.velbeno.drabelia.push.util.MainThreadRunner

class CreateIxreNixViewModel : ViewModel() {
    val nameHint = MutableLiveData<String>()
    /**
     * Pairs the check response with the justShow flag it was requested with, so observers can tell
     * which kind of check produced it.
     */
    val roomCheckResult = MutableLiveData<Pair<CreateRoomInfo, Boolean>>()
    val createRoomResult = MutableLiveData<CreateRoomInfo>()
    val createRoomError = MutableLiveData<Throwable>()

    private val disposables = CompositeDisposable()

    /**
     * Adapts face-recognition callbacks to the two consumers passed in from verifyRealName; both
     * outcomes are posted to the main thread before reaching them.
     */
    class CreateRoomRealNameListener(
        private val errorConsumer: Consumer<Int>,
        private val successConsumer: Consumer<HashMap<String, String>>
    ) :
        DefaultOnFaceRecognitionListener() {
        override fun onFailed(resultCode: Int, msg: String?) {
            KwaiLog.f("OnFaceRecognitionListener", "onFailed $resultCode")
            // Only the result code reaches the error consumer; msg is not forwarded.
            MainThreadRunner.runOnMainThread { notifyError(errorConsumer, resultCode) }
        }

        override fun onValidated(params: HashMap<String, String>) {
            // The base listener's handling runs first, then the params are posted to the success
            // consumer.
            super.onValidated(params)
            MainThreadRunner.runOnMainThread { notifySuccess(successConsumer, params) }
        }

        companion object {
            /**
             * Consumer.accept declares Exception, so a throwing consumer only has its stack trace
             * printed instead of propagating out of the posted runnable.
             */
            private fun notifyError(consumer: Consumer<Int>, code: Int) {
                try {
                    consumer.accept(code)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            private fun notifySuccess(
                consumer: Consumer<HashMap<String, String>>, params: HashMap<String, String>
            ) {
                try {
                    consumer.accept(params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    init {
        nameHint.value = "给你的房间取一个名字"
    }

    fun createRoom(title: String) {
        disposables.add(
            IxreNixDataClient.dataClient.createPublicRoom(CreateRoomParams(title))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    Consumer { info: CreateRoomInfo ->
                        createRoomResult.value = info
                        // The toast is shown only for a non-null, non-empty auditToast, and only
                        // after createRoomResult has already been set.
                        info.auditToast.takeIf { !it.isNullOrEmpty() }?.let {
                            ToastUtil.showToast(it)
                        }
                    }) { throwable ->
                    createRoomError.value = throwable
                })
    }

    /**
     * justShow defaults to true; it is both forwarded to the server call and echoed back in
     * roomCheckResult.
     */
    fun checkCreateRoom(justShow: Boolean = true) {
        disposables.add(
            IxreNixDataClient.dataClient.checkCreateRoom(justShow).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { roomInfo -> roomCheckResult.value = roomInfo to justShow }
                ) {
                    // Failures touch no LiveData; they are only passed to the reporter looked up
                    // from ServiceLocator, and are dropped if that reporter is null.
                    ServiceLocator.getService(
                        ErrorReporter::class.java
                    ).reporter?.report(it)
                })
    }

    fun verifyRealName(
        activity: Activity,
        url: String?,
        success: Consumer<HashMap<String, String>>,
        error: Consumer<Int>
    ) {
        Logger2.logger.log(
            "CreateRoomRealName",
            "url: $url"
        )
        // Cookies are synced to the WebView before the recognition flow is started with the url.
        YodaCookie.INSTANCE.syncYodaCookiesToWebView()
        val params = FaceRecognitionParams.Builder()
            .setActivity(activity)
            .setUrl(url)
            .setListener(
                CreateRoomRealNameListener(
                    error, success
                )
            )
            .build()
        // The outcome arrives later through CreateRoomRealNameListener, not as a return value of
        // this call.
        FaceRecognitionManager.getInstance().start(params)
    }
    override fun onCleared() {
        super.onCleared()
        // Disposes all pending subscriptions so their callbacks no longer set LiveData.
        disposables.clear()
    }
}
