/*
 * Fetches the room's guide info, picks the text for one of three guide types and serves the labels
 * an editing screen shows, then saves an edited text back. parseArguments must run first, since
 * getDefaultGuideText, getHintText and saveGuideText read the stored type, while the other getters
 * take the type as a parameter. subscribeGuideInfo loads on an io thread, caches the result and
 * signals on the main thread through one of two LiveData streams. Both requests are held in one
 * CompositeDisposable that is cleared with the ViewModel.
 */
package evvanix.guide

import app.network3.ErrorManager
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.evvanix.model.EvvaNixGuideInfo
import app.bridge6.AppFeatureApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator

class EvvaNixGuideViewModel : ViewModel() {
    /**
     * 当前引导界面的类型，会通过bundle参数传递
     * 1：上麦引导语，2：互动玩法规则，3：嘉宾介绍提示
     */
    var guideType = -1
        /**
         * Only parseArguments writes this; it stays -1 until then, and saveGuideText returns at
         * once while it is -1.
         */
        private set

    /**
     * Null until the first successful load, so both text getters return an empty string before
     * that; each later load replaces it.
     */
    private var evvaNixGuideInfo: EvvaNixGuideInfo? = null

    val typeLiveData = MutableLiveData<Int>()

    /**
     * 用于注册引导界面信息的流
     */
    val guideTypeLiveData = MutableLiveData<Int>()

    /**
     * 用于注册引导界面信息的流
     */
    val guideTextLiveData = MutableLiveData<Pair<String, String>>()

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // Disposing here drops pending loads and saves, so neither their result handlers nor the
        // save action run after the ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }

    fun subscribeGuideInfo(guideType: Int) {
        disposables.add(
            ServiceRegistry.getRoomService().getEvvaNixGuideInfo(IxreNixManager.getInstance().roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    evvaNixGuideInfo = it
                    // When both manager flags are false, the finished title and text are
                    // published; any other combination publishes only the type.
                    if (!IxreNixManager.getInstance().isAutoPlay && !IxreNixManager.getInstance().isNetworkOk) {
                        // setValue delivers the pair to active observers at once and the posted
                        // null arrives later on the main thread, so observers must skip null and
                        // each load acts as a one-shot event.
                        guideTextLiveData.value = getGuideTitle(guideType) to getGuideText(guideType)
                        guideTextLiveData.postValue(null)
                    } else {
                        guideTypeLiveData.value = guideType
                        guideTypeLiveData.postValue(null)
                    }
                }, { ErrorManager.handleError(it) })
        )
    }

    fun getGuideText(guideType: Int): String {
        val guideInfo = evvaNixGuideInfo ?: return ""
        return when (guideType) {
            3 -> {
                // A null or empty custom text falls back to the default, and a null default
                // becomes an empty string through the trailing elvis; e.g. type 1 with an empty
                // micGuide returns defaultMicGuide.
                if (guideInfo.introGuide.isNullOrEmpty()) guideInfo.defaultIntroGuide
                else guideInfo.introGuide
            }

            1 -> {
                if (guideInfo.micGuide.isNullOrEmpty()) guideInfo.defaultMicGuide
                else guideInfo.micGuide
            }

            2 -> {
                if (guideInfo.interactGuide.isNullOrEmpty()) guideInfo.defaultInteractGuide
                else guideInfo.interactGuide
            }

            else -> {
                ""
            }
        } ?: ""
    }

    fun getDefaultGuideText(): String {
        val guideInfo = evvaNixGuideInfo ?: return ""
        // Unlike getGuideText, this reads the stored guideType and ignores any custom text.
        return when (guideType) {
            3 -> {
                guideInfo.defaultIntroGuide
            }

            1 -> {
                guideInfo.defaultMicGuide
            }

            2 -> {
                guideInfo.defaultInteractGuide
            }

            else -> {
                ""
            }
        } ?: ""
    }

    fun getHintText(): String {
        return when (guideType) {
            3 -> {
                "让嘉宾能根据提示自然流畅的介绍自己，描述个人基本信息，说明交友意愿"
            }

            1 -> {
                "引导大家积极上麦，需至少2人上麦才能开启一轮互动"
            }

            2 -> {
                "设置玩法规则引导嘉宾破冰互动。\n在此环节中给心仪嘉宾赠送礼物可以增加对方心动值，心动值高的男嘉宾和女嘉宾将在本轮展示「魅力标签」。同时嘉宾间互赠产生的心动值将记录入房间的心动榜排名。"
            }

            else -> {
                ""
            }
        }
    }

    fun getEmptyErrorText(guideType: Int): String {
        return when (guideType) {
            3 -> {
                "提示不能为空"
            }

            1 -> {
                "引导语不能为空"
            }

            2 -> {
                "规则不能为空"
            }

            else -> {
                ""
            }
        }
    }

    fun getInputHint(guideType: Int): String {
        return when (guideType) {
            3 -> {
                "填写嘉宾介绍自己的提示文案"
            }

            1 -> {
                "填写上麦引导语"
            }

            2 -> {
                "填写互动玩法规则"
            }

            else -> {
                ""
            }
        }
    }

    fun getGuideTitle(guideType: Int): String {
        return when (guideType) {
            3 -> {
                "编辑提示"
            }

            1 -> {
                "引导提示"
            }

            2 -> {
                "互动玩法规则"
            }

            else -> {
                ""
            }
        }
    }

    fun getTextLimit(guideType: Int): Int {
        // Type 2 allows 500 characters; types 1 and 3, and any other value such as -1, allow 200.
        return when (guideType) {
            2 -> {
                500
            }

            else -> {
                200
            }
        }
    }

    fun parseArguments(arguments: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so -1 comes only from a null bundle, and 0
        // matches none of the types.
        guideType = arguments?.getInt("KEY_TYPE") ?: -1
    }

    fun saveGuideText(content: String?, action: (Boolean?)->Unit) {
        if (guideType == -1) return
        val params = hashMapOf<String, Any?>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        // A type other than 1, 2, 3 or -1 sends only the room id; a null content is sent as an
        // empty string.
        when (guideType) {
            3 -> {
                params["introGuide"] = content ?: ""
            }

            1 -> {
                params["micGuide"] = content ?: ""
            }

            2 -> {
                params["interactGuide"] = content ?: ""
            }

        }
        disposables.add(
            ServiceRegistry.getRoomService().updateEvvaNixGuide(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs on the main thread with true on success, or with false before the error
                    // is handled.
                    action.invoke(true)
                }, {
                    action.invoke(false)
                    ErrorManager.handleError(it)
                })
        )
    }
}
