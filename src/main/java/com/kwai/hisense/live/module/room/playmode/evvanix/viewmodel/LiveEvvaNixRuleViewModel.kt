/*
 * Holds the state behind this room mode's guide and rule screens. It fetches the current room's
 * guide info, then either signals an owner or admin with the type or gives other viewers a title
 * and guide text. It also sends edited guide text back. Texts, hints and limits are chosen by a
 * type of 1, 2 or 3, which maps to the mic, interact and intro guide fields. Requests are kept in
 * one CompositeDisposable, which onCleared disposes.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.viewmodel

import app.network3.ErrorManager
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.evvanix.model.EvvaNixGuideInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import locator.ServiceLocator

class LiveEvvaNixRuleViewModel : ViewModel() {

    val typeLiveData = MutableLiveData<Int>()
    /**
     * Both work as one-shot signals: a value is set and then null is posted, so observers get the
     * event once and then null.
     */
    val showTypeLiveData = MutableLiveData<Int>()
    val ruleLiveData = MutableLiveData<Pair<String, String>>()

    /**
     * A value of -1 means no type has been restored, and updateEvvaNixGuide then sends nothing.
     */
    var ruleType = -1
    var guideInfo: EvvaNixGuideInfo? = null
    private val disposables = CompositeDisposable()

    /**
     * The request runs on the io scheduler and its result is handled on the main thread, where
     * setting value directly is allowed. guideInfo is replaced before the branch, so getGuideText
     * reads the fresh data.
     */
    fun getEvvaNixAndShowDialog(type: Int) {
        if (PatchProxy.isSupport(LiveEvvaNixRuleViewModel::class.java) &&
            PatchProxy.applyVoidOneRefs(type, this, LiveEvvaNixRuleViewModel::class.java, "4")
        ) {
            return
        }
        disposables.add(
            IxreNixDataClient.dataClient.getEvvaNixGuideInfo(IxreNixManager.getInstance().roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateGuideInfo(it)
                    if (IxreNixManager.getInstance().isRoomOwner() ||
                        IxreNixManager.getInstance().isAdmin()) {
                        showTypeLiveData.value = type
                        // postValue queues null behind the value that was just set, so the type is
                        // delivered first and then cleared.
                        showTypeLiveData.postValue(null)
                    } else {
                        ruleLiveData.value = Pair(
                            getDialogTitle(type),
                            getGuideText(type)
                        )
                        ruleLiveData.postValue(null)
                    }
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * Returns the room's own guide text for the type, or the default text when that is null or
     * empty. For example, type 2 with an empty interactGuide gives defaultInteractGuide. It
     * returns an empty string when no guide info is loaded or the type is not 1 to 3.
     */
    fun getGuideText(type: Int): String {
        if (PatchProxy.isSupport(LiveEvvaNixRuleViewModel::class.java)) {
            val patchProxyResult = PatchProxy.applyOneRefs(
                type,
                this,
                LiveEvvaNixRuleViewModel::class.java,
                "2"
            )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as String
            }
        }
        val guideInfo = guideInfo ?: return  ""
        return when (type) {
            1 -> if (guideInfo.micGuide.isNullOrEmpty()) guideInfo.defaultMicGuide ?: "" else guideInfo.micGuide ?: ""
            2 -> if (guideInfo.interactGuide.isNullOrEmpty()) guideInfo.defaultInteractGuide ?: "" else guideInfo.interactGuide ?: ""
            3 -> if (guideInfo.introGuide.isNullOrEmpty()) guideInfo.defaultIntroGuide ?: "" else guideInfo.introGuide ?: ""
            else -> ""
        }
    }

    fun getDialogTitle(type: Int): String {
        return when (type) {
            1 -> "引导提示"
            2 -> "互动玩法规则"
            3 -> "编辑提示"
            else -> ""
        }
    }

    fun getInputHint(type: Int): String {
        return when (type) {
            1 -> "填写上麦引导语"
            2 -> "填写互动玩法规则"
            3 -> "填写嘉宾介绍自己的提示文案"
            else -> ""
        }
    }

    fun getEmptyHint(type: Int): String {
        return when (type) {
            1 -> "引导语不能为空"
            2 -> "规则不能为空"
            3 -> "提示不能为空"
            else -> ""
        }
    }

    /**
     * Type 2 allows 500 characters, and every other type allows 200.
     */
    fun getMaxLength(type: Int): Int {
        return if (type == 2) {
            500
        } else {
            200
        }
    }

    /**
     * Unlike the getters that take a type argument, this method and getDefaultGuideText read the
     * stored ruleType.
     */
    fun getRuleDescription(): String {
        return when(ruleType) {
            1 -> {
                return "引导大家积极上麦，需至少2人上麦才能开启一轮互动"
            }
            2 -> {
                return "设置玩法规则引导嘉宾破冰互动。\n在此环节中给心仪嘉宾赠送礼物可以增加对方心动值，心动值高的男嘉宾和女嘉宾将在本轮展示「魅力标签」。同时嘉宾间互赠产生的心动值将记录入房间的心动榜排名。"
            }
            3 -> {
                return "让嘉宾能根据提示自然流畅的介绍自己，描述个人基本信息，说明交友意愿"
            }
            else -> ""
        }
    }

    /**
     * Returns only the default text and ignores any guide the room has set. It returns an empty
     * string when guideInfo is null.
     */
    fun getDefaultGuideText(): String {
        val patchProxyResult = PatchProxy.apply(null, this, LiveEvvaNixRuleViewModel::class.java, "3")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as String
        }
        return when (ruleType) {
            1 -> guideInfo?.defaultMicGuide ?: ""
            2 -> guideInfo?.defaultInteractGuide ?: ""
            3 -> guideInfo?.defaultIntroGuide ?: ""
            else -> ""
        }
    }

    fun restoreType(bundle: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, LiveEvvaNixRuleViewModel::class.java, "1")) {
            return
        }
        // A null bundle gives -1. A bundle without KEY_TYPE gives 0 from getInt, which matches no
        // type.
        ruleType = bundle?.getInt("KEY_TYPE") ?: -1
    }

    fun updateGuideInfo(guideInfo: EvvaNixGuideInfo?) {
        this.guideInfo = guideInfo
    }

    /**
     * Sends roomId plus the one guide field chosen by ruleType, with a null text sent as an empty
     * string. For a ruleType outside 1 to 3, other than -1, only roomId is sent. The callback runs
     * on the main thread and gets true on success or false on error.
     */
    fun updateEvvaNixGuide(guideText: String?, action: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(guideText, action, this, LiveEvvaNixRuleViewModel::class.java, "5")) {
            return
        }
        if (ruleType == -1) return
        val map = HashMap<String, Any>()
        map.put("roomId", IxreNixManager.getInstance().roomId)
        when (ruleType) {
            1 -> {
                map.put("micGuide", guideText ?: "")
            }
            2 -> {
                map.put("interactGuide", guideText ?: "")
            }
            3 -> {
                map.put("introGuide", guideText ?: "")
            }
        }
        disposables.add(
                IxreNixDataClient.dataClient.updateEvvaNixGuide(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            action.invoke(true)
                        }, {
                            action.invoke(false)
                            ErrorManager.handleError(it)
                        })
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

}
