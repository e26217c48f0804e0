/*
 * Builds and sends analytics events for the identity check flow through KanasReporter. Every event
 * starts from buildParams, which fills the shared keys. Show and click events are converted to a
 * Bundle. Redirect and verify outcomes are merged with result and error fields in
 * reportRedirectResult and sent as a map via reportCustomStatWithMap. Those two outcomes share
 * that method and differ only in event name and in how they turn their inputs into strings.
 */
package app.identity.check

import android.os.Bundle
import app.analytics.KanasReporter
import com.zalmevik.framework.common.model.userinfo.IdentityCheckModel
import com.zalmevik.framework.dataclick.util.okhttp.ApiError

object IdentityCheckReporter {

    fun reportShow(model: IdentityCheckModel) {
        KanasReporter.reportElementShowWithBundle(
            "IDENTITY_CHECK_SHOW",
            toBundle(buildParams(model.checkAction?.toString(), model.checkSource?.toString(), model.verifyId))
        )
    }

    fun reportClick(model: IdentityCheckModel, buttonTitle: String?) {
        // Adds the pressed button's title on top of the shared keys; a null title is reported as
        // an empty string.
        val params = buildParams(model.checkAction?.toString(), model.checkSource?.toString(), model.verifyId).apply {
            put("button_title", buttonTitle.orEmpty())
        }
        KanasReporter.reportOperationTaskWithParams(
            "IDENTITY_CHECK_CLICK",
            toBundle(params)
        )
    }

    fun reportRedirectSuccess(checkAction: String, checkSource: String, verifyId: String) {
        reportRedirectResult(
            eventName = "IDENTITY_REDIRECT_RESULT",
            checkAction = checkAction,
            checkSource = checkSource,
            verifyId = verifyId,
            result = RESULT_SUCCESS,
            errorCode = ERROR_CODE_NONE,
            errorMsg = ""
        )
    }

    fun reportRedirectError(
        checkAction: String,
        checkSource: String,
        verifyId: String,
        throwable: Throwable
    ) {
        // Only an ApiError supplies a numeric code; any other throwable reports
        // ERROR_CODE_UNKNOWN, and a null message becomes an empty string.
        reportRedirectResult(
            eventName = "IDENTITY_REDIRECT_RESULT",
            checkAction = checkAction,
            checkSource = checkSource,
            verifyId = verifyId,
            result = RESULT_FAILURE,
            errorCode = (throwable as? ApiError)?.errorCode?.toString() ?: ERROR_CODE_UNKNOWN,
            errorMsg = throwable.message.orEmpty()
        )
    }

    /**
     * Takes nullable Ints, so a missing action or source becomes an empty string rather than the
     * text null; success always carries ERROR_CODE_NONE and an empty message.
     */
    fun reportVerifySuccess(checkAction: Int?, checkSource: Int?, verifyId: String?) {
        reportRedirectResult(
            eventName = "IDENTITY_VERIFY_RESULT",
            checkAction = checkAction?.toString().orEmpty(),
            checkSource = checkSource?.toString().orEmpty(),
            verifyId = verifyId.orEmpty(),
            result = RESULT_SUCCESS,
            errorCode = ERROR_CODE_NONE,
            errorMsg = ""
        )
    }

    fun reportVerifyFailure(
        checkAction: Int?,
        checkSource: Int?,
        verifyId: String?,
        errorCode: Int,
        errorMsg: String?
    ) {
        reportRedirectResult(
            eventName = "IDENTITY_VERIFY_RESULT",
            checkAction = checkAction?.toString().orEmpty(),
            checkSource = checkSource?.toString().orEmpty(),
            verifyId = verifyId.orEmpty(),
            result = RESULT_FAILURE,
            errorCode = errorCode.toString(),
            errorMsg = errorMsg.orEmpty()
        )
    }

    /**
     * Shared by the redirect and verify reporters despite its name; eventName decides which event
     * is recorded.
     */
    fun reportRedirectResult(
        eventName: String,
        checkAction: String,
        checkSource: String,
        verifyId: String,
        result: String,
        errorCode: String,
        errorMsg: String
    ) {
        val params = buildParams(checkAction, checkSource, verifyId).apply {
            put("result", result)
            put("error_code", errorCode)
            put("error_msg", errorMsg)
        }
        reportEvent(eventName, params)
    }

    fun reportEvent(event: String, params: HashMap<String, String>) {
        KanasReporter.reportCustomStatWithMap(event, params, true)
    }

    /**
     * verifyId is written under both session_id and verify_id. Every null argument becomes an
     * empty string, so the map holds no nulls, and report_type is always REPORT_TYPE_OTHER.
     */
    fun buildParams(
        checkAction: String?,
        checkSource: String?,
        verifyId: String?
    ): HashMap<String, String> {
        return hashMapOf<String, String>().apply {
            put("session_id", verifyId.orEmpty())
            put("check_action", checkAction.orEmpty())
            put("check_source", checkSource.orEmpty())
            put("verify_id", verifyId.orEmpty())
            put("report_type", REPORT_TYPE_OTHER)
        }
    }

    /**
     * Copies each entry as a string extra, for the KanasReporter calls that take a Bundle instead
     * of a map.
     */
    fun toBundle(params: Map<String, String>): Bundle {
        val bundle = Bundle()
        for ((key, value) in params) {
            bundle.putString(key, value)
        }
        return bundle
    }

    const val REPORT_TYPE_OTHER = "2"
    const val RESULT_SUCCESS = "1"
    const val RESULT_FAILURE = "0"
    const val ERROR_CODE_NONE = "0"
    const val ERROR_CODE_UNKNOWN = "-1"
}
