/*
 * Builds and sends Azeroth custom stat events. Common params use the fixed biz "azeroth" and the
 * caller's sample ratio, and they are wrapped into an event under the caller's key before being
 * handed to the custom stat service.
 */
package app.stat

import androidx.annotation.FloatRange
import androidx.annotation.RestrictTo
import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.logger.CommonParams
import com.kwai.middleware.azeroth.logger.CustomStatEvent
import com.google.gson.JsonObject

/**
 * [Azeroth] 埋点上报工具类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
object AzerothStatReporter {

    /** [CommonParams] 构建器 */
    fun buildCommonParams(@FloatRange(from = .0, to = 1.0) sampleRatio: Float): CommonParams.Builder {
        return CommonParams.builder()
            .setBiz("azeroth")
            .sampleRatio(sampleRatio)
    }

    /** [CustomStatEvent] 构建器 */
    fun buildCustomStatEvent(key: String, @FloatRange(from = .0, to = 1.0) sampleRatio: Float): CustomStatEvent.Builder {
        // A fresh CommonParams is built for each event, so the sample ratio given here applies to
        // this event only.
        return CustomStatEvent.builder().setKey(key).setCommonParams(buildCommonParams(sampleRatio).build())
    }

    /** 上报自定义埋点数据 */
    fun reportCustomStat(key: String, value: JsonObject, @FloatRange(from = .0, to = 1.0) sampleRatio: Float) {
        // Any Exception from getting Azeroth, from buildChecked or from adding the event is caught
        // here and its stack trace printed, so it does not reach the caller.
        try {
            Azeroth.get().customStatService.addCustomStatEvent(
                buildCustomStatEvent(key, sampleRatio)
                    .setValueEnum(value)
                    .buildChecked()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
