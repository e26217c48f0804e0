/*
 * Holds beauty adjustment state as effect data: a nullable coefficient list plus four string-keyed
 * maps, which Gson turns into the stored JSON.
 */
package com.kwai.report.model

import androidx.annotation.Keep
import com.kwai.report.model.effect.BaseEffectData

/**
 * 智能美颜参数
 */
@Keep
class AdjustParams {
    //智能美颜系数
    var effectSetting: MutableList<BaseEffectData>? = null

    //微调状态
    var tuneSetting: HashMap<String, BaseEffectData> = hashMapOf()

    //美颜状态
    var beautySetting: HashMap<String, BaseEffectData> = hashMapOf()

    var bodySetting: HashMap<String, BaseEffectData> = hashMapOf()
    var makeupSetting: HashMap<String, BaseEffectData> = hashMapOf()
}
