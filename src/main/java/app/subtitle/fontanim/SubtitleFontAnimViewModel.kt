package app.subtitle.fontanim

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.subtitle.SubtitleStyleRepository
import com.kwai.sun.hisense.ui.upload.model.SubtitleFontAnimResponse
import app.util6.CollectionUtils2
import app.editor.transform.ResultCallback
import app.process2.ResourcesHelper
import io.reactivex.disposables.Disposable
import org.wysaid.nativePort.CGESubTitleEffect

/**
 * @description: 字体动画vm
 */
class SubtitleFontAnimViewModel : ViewModel() {
    private var requestDisposable: Disposable? = null
    /**
     * Maps each server-side effectType string to a native effect; an effectType not listed here
     * looks up as null.
     */
    private val effectTypeMap = mapOf(
        "NONE" to CGESubTitleEffect.EffectType.NONE,
        "Star" to CGESubTitleEffect.EffectType.STAR,
        "GradualAppear" to CGESubTitleEffect.EffectType.GRADUALAPPEAR,
        "GradualIn" to CGESubTitleEffect.EffectType.GRADUALIN,
        "RotateAppear" to CGESubTitleEffect.EffectType.ROTATEAPPEARUP,
        "RotateAppear2" to CGESubTitleEffect.EffectType.ROTATEAPPEARDOWN,
        "JumpAppear" to CGESubTitleEffect.EffectType.JUMPAPPEAR,
        "GRADUAL" to CGESubTitleEffect.EffectType.GRADUAL,
        "APPREAR_IN_TURN" to CGESubTitleEffect.EffectType.APPEAR_IN_TURN,
        "ENLAGRE_IN_TURN" to CGESubTitleEffect.EffectType.ENLARGE_IN_TURN,
        "FLY_IN_WITH_BLUR" to CGESubTitleEffect.EffectType.FLY_IN_WITH_BLUR,
        "FLIP" to CGESubTitleEffect.EffectType.FLIP,
        "HYPER COLOR" to CGESubTitleEffect.EffectType.HYPER_COLOR,
        "ROLLING" to CGESubTitleEffect.EffectType.ROLLING,
        "FALL" to CGESubTitleEffect.EffectType.FALL,
        "SHADOW" to CGESubTitleEffect.EffectType.SHADOW,
        "Messin" to CGESubTitleEffect.EffectType.MESSIN,
        "TypeWriter" to CGESubTitleEffect.EffectType.TYPEWRITER,
        "SuperCool" to CGESubTitleEffect.EffectType.SUPERCOOL,
        "StarsShining" to CGESubTitleEffect.EffectType.STARSSHINING,
        "BrokenStyle" to CGESubTitleEffect.EffectType.BROKENSTYLE,
        "KTV" to CGESubTitleEffect.EffectType.PROGRESSCOLOR,
        "FLYINWITHFADE" to CGESubTitleEffect.EffectType.FLYINWITHFADE,
        "FADEWITHBLUR" to CGESubTitleEffect.EffectType.FADEWITHBLUR,
    )

    companion object {
        // 加载失败
        const val STATE_FAILED = 0

        // 成功
        const val STATE_SUCCESS = 1
    }

    /**
     * Holds STATE_FAILED or STATE_SUCCESS.
     */
    val loadState = MutableLiveData<Int>()
    val items = MutableLiveData<List<IModel>>()

    fun loadFontAnimations() {
        // Keeps the handle so onCleared can dispose it.
        requestDisposable = SubtitleStyleRepository.loadAnimStyles(object :
            ResultCallback<SubtitleFontAnimResponse?> {
            override fun onSuccess(response: SubtitleFontAnimResponse?) {
                // A null or empty config list is reported as a failure, not as a list holding only
                // the "NONE" entry.
                if (response == null || CollectionUtils2.isListEmpty(response.configs)) {
                    loadState.postValue(STATE_FAILED)
                    return
                }


                val subtitleStyles = mutableListOf<IModel>()
                // The local "NONE" entry is always first, ahead of every server config.
                subtitleStyles += SubtitleFontAnimResponse.createItem(
                    "NONE", "无",
                    ResourcesHelper.getResourceUri(R.drawable.icon_toolbar_none),
                    effectTypeMap["NONE"]
                )
                response.configs?.forEach {
                    // An unmapped effectType leaves type null for that config.
                    it.type = effectTypeMap[it.effectType]
                    it.buildLyric()

                    "it.effectType : ${it.effectType}  type: ${it.type}"
                }
                response.configs?.let { it1 -> subtitleStyles += it1 }

                // Items are posted before the success state.
                items.postValue(subtitleStyles)
                loadState.postValue(STATE_SUCCESS)
            }

            override fun onFailed(errorCode: Int) {
                loadState.postValue(STATE_FAILED)
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the request handle once the ViewModel is cleared.
        requestDisposable?.dispose()
    }
}
