/*
 * Holds the state for a room-creation screen and sends room-service requests on an IO thread, with
 * results posted to LiveData on the main thread. createRoom posts the new room to createdRoom or
 * its failure to error. updatePrivacy fetches the user's room and posts it, together with the
 * requested flag, to createResult. fetchProtocolStatus marks the protocol as viewed on the local
 * profile and then reports it. startRealNameVerification passes a biometric request to
 * BiometricChecker, whose RealNameListener hands the outcome to the caller's consumers. All
 * subscriptions share one CompositeDisposable, which onCleared clears.
 */
package room.viewmodel

import app.network3.ErrorManager
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.logging2.ModuleLogger
import app.logging2.Logger2
import app.room.api2.ServiceRegistry
import biometric.BiometricChecker
import biometric.BiometricRequest
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kuaishou.athena.model.CreateRoomParams
import com.kwai.hisense.live.module.createroom.model.CreateRoomInfo
import com.kwai.middleware.facerecognition.DefaultOnFaceRecognitionListener
import com.kwai.logger.KwaiLog
import com.kwai.robust.PatchProxy
import com.kwai.yoda.kernel.cookie.YodaCookie
import app.util8.ThreadUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.locator.ServiceLocator
import java.util.HashMap

class CreateRoomViewModel : ViewModel() {

    /**
     * Every request subscription is added here, so onCleared can dispose any that are still
     * pending.
     */
    private val disposables = CompositeDisposable()

    val hint: MutableLiveData<String> = MutableLiveData<String>()//输入框内提示
    /**
     * The Boolean is the isPrivate argument given to updatePrivacy, not a success flag.
     */
    val createResult = MutableLiveData<Pair<CreateRoomInfo, Boolean>>()//发送成功回调
    val createdRoom = MutableLiveData<CreateRoomInfo>()//发送成功后建房间
    val error = MutableLiveData<Throwable>()//发送失败回调

    init {
        // Set in init so observers get the room-name placeholder as soon as they subscribe.
        hint.value = "给你的房间取一个名字"

    }


    /**
     * 创建房间
     */
    fun createRoom(title: String) {
        // When PatchProxy reports the call as handled, the method returns without sending a
        // request; every method in this class opens with a similar guard.
        if (PatchProxy.applyVoidOneRefs(title,
                this, CreateRoomViewModel::class.java, "5")) return
        // The request runs on Schedulers.io and both callbacks run on the main thread, which is
        // required for assigning LiveData.value.
        disposables.add(
                ServiceRegistry.roomService.createPublicRoom(CreateRoomParams(title, null, 0, null))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ info ->
                            createdRoom.value = info
                            // createdRoom is always set first; a toast appears only when
                            // auditToast is non-null and non-empty.
                            val auditToast: String? = info.auditToast
                            if (!auditToast.isNullOrEmpty()) {
                                ToastUtil.showToast(auditToast)
                            }
                        }, { error.value = it }
                        )
        )
    }

    /**
     * The default of true means a call with no argument requests the private room.
     */
    fun updatePrivacy(isPrivate: Boolean = true) {
        if (PatchProxy.isSupport(CreateRoomViewModel::class.java) && PatchProxy.applyVoidOneRefs(isPrivate,
                this, CreateRoomViewModel::class.java, "3")) return
        disposables.add(
                ServiceRegistry.roomService.getMyRoom(isPrivate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ info ->
                            createResult.value = Pair(info, isPrivate);

                        }, {
                            // Failures here go only to ErrorManager and are not posted to error,
                            // so error observers see only createRoom failures.
                            ErrorManager.handleError(it)
                        })
        )
    }

    /**
     * 标记已查看新协议
     */
    fun fetchProtocolStatus() {
        if (PatchProxy.applyVoid(null, this, CreateRoomViewModel::class.java, "4")) return
        // The safe calls skip the assignment if there is no provider or profile. The flag is set
        // before the report is sent, and both callbacks below are empty, so it stays set even if
        // the report fails.
        service.ServiceLocator.getProvider(UserProfileProvider::class.java).get()?.getProfile()?.viewedNewProtocol = true

        disposables.add(ServiceRegistry.roomService.reportViewNewProtocol()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {

                })
        )
    }

    /**
     * 创建房间时主播实名认证
     */
    fun startRealNameVerification(activity: Activity, verificationUrl: String?,
                                  success: Consumer<HashMap<String, String>>, error: Consumer<Int>) {
        if (PatchProxy.applyVoidFourRefs(activity, verificationUrl, success, error, this,
                CreateRoomViewModel::class.java, "2")) return
        Logger2.DEFAULT.log("CreateRoomRealName", "url: $verificationUrl")
        YodaCookie.f.y()
        // BiometricChecker runs the flow from the start call onward and reports back only through
        // RealNameListener, which wraps the caller's two consumers.
        val request: BiometricRequest = BiometricRequest.Builder().setActivity(activity)
                .setUrl(verificationUrl).setListener(RealNameListener(error, success)).build()
        BiometricChecker.getInstance().start(request)
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, CreateRoomViewModel::class.java, "1")) return
        super.onCleared()
        // Clearing disposes all pending requests, so no callback can write to this ViewModel's
        // LiveData after it is cleared.
        disposables.clear()
    }

    /**
     * Adapts face-recognition callbacks to the two consumers, delivering each result through
     * ThreadUtils2.post instead of directly on the callback's thread.
     */
    private class RealNameListener constructor(
        private val errorConsumer: Consumer<Int>,
        private val successConsumer: Consumer<HashMap<String, String>>,
    ) : DefaultOnFaceRecognitionListener() {
        /**
         * Only the code i is logged and forwarded; str is dropped, so the error consumer receives
         * just the integer.
         */
        override fun onFailed(i: Int, str: String?) {
            if (PatchProxy.isSupport(RealNameListener::class.java) &&
                    PatchProxy.applyVoidTwoRefs(i, str, this, RealNameListener::class.java, "1")) return
            KwaiLog.f("OnFaceRecognitionListener", "onFailed $i")
            ThreadUtils2.post { notifyFailed(errorConsumer, i) };
        }

        override fun onValidated(params: HashMap<String, String>) {
            if (PatchProxy.applyVoidOneRefs(params, this, RealNameListener::class.java, "2")) return
            // The base handling runs first, and then the same map is posted to the success
            // consumer.
            super.onValidated(params)
            ThreadUtils2.post { notifyValidated(successConsumer, params) }
        }

        companion object {
            /**
             * An exception thrown by the consumer is caught and printed, so it does not escape the
             * posted runnable.
             */
            private fun notifyFailed(consumer: Consumer<Int>, i: Int) {
                if (PatchProxy.isSupport2(RealNameListener::class.java, "3") &&
                        PatchProxy.applyVoidTwoRefsWithListener(consumer, i, null,
                            RealNameListener::class.java, "3")) return
                try {
                    consumer.accept(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached after both normal return and a caught exception.
                PatchProxy.onMethodExit(RealNameListener::class.java, "3")
            }

            private fun notifyValidated(consumer: Consumer<HashMap<String, String>>, map: HashMap<String, String>) {
                if (PatchProxy.applyVoidTwoRefsWithListener(consumer, map, null,
                        RealNameListener::class.java, "4")) return
                try {
                    consumer.accept(map)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                PatchProxy.onMethodExit(RealNameListener::class.java, "4")
            }
        }
    }
}
