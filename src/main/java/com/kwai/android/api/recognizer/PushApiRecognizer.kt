/*
 * Treats a call as successful only when the HTTP code is within 200..300 inclusive, a parsed
 * ApiResponse exists and its result equals 1.
 */
package com.kwai.android.api.recognizer

import android.net.Uri
import api.ApiResponse
import com.android.kwai.foundation.network.core.logicrecognize.ILogicRecognize

class PushApiRecognizer : ILogicRecognize<ApiResponse> {

    override fun recognize(requestUri: Uri?, bean: ApiResponse?, responseCode: Int): Boolean =
        responseCode in 200..300 && bean != null && bean.result == 1
}
