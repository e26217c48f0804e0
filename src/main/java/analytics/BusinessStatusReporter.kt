/*
 * Sends business-status events to KanasReporter under the key UPLOAD_BUSINESS_STATUS as a string
 * map of state, scene and failure details; reportSuccess is the shorthand for state 1 with empty
 * failure fields.
 */
package analytics

import app.analytics.KanasReporter
import java.util.HashMap

object BusinessStatusReporter {


    /**
     * 上报业务状态
     *
     * @param state 状态码
     * @param scene 业务埋点key
     * @param failType 失败类型
     * @param failDetail 失败详情
     */
    fun reportStatus(state: Int, scene: String, failType: String?, failDetail: String?) {
        val status: HashMap<String, String> = HashMap<String, String>()
        status["state"] = state.toString()
        status["scene"] = scene
        // Null failure fields become empty strings, so all four keys are present in every map
        // sent.
        status["failType"] = failType ?: ""
        status["failDetail"] = failDetail ?: ""
        KanasReporter.reportCustomStatWithMap("UPLOAD_BUSINESS_STATUS", status, false)
    }


    fun reportSuccess(scene: String) {
        reportStatus(1,scene,"","")
    }
}
