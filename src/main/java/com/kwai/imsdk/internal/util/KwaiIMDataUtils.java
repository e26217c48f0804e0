/*
 * Builds a KwaiIMException from an internal packet result, preferring the response's error code
 * and message over the result's own code.
 */
package com.kwai.imsdk.internal.util;

import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class KwaiIMDataUtils {

    public static KwaiIMException convertResultToException(ImInternalResult<PacketData> result) {
        Object patchResult = PatchProxy.applyOneRefs(result, null, KwaiIMDataUtils.class, "1");
        // Any value other than PatchProxyResult.class is returned in place of the normal logic.
        if (patchResult != PatchProxyResult.class) {
            return (KwaiIMException) patchResult;
        }
        if (null == result) {
            return new KwaiIMException(1004, "result is null");
        }
        // With a response, a null message becomes empty; without one, the result code is paired
        // with the fixed text "request failed".
        int errorCode = null != result.getResponse() ? result.getResponse().getErrorCode() : result.getResultCode();
        String errorMessage = null != result.getResponse() ? TextUtils
                .emptyIfNull(result.getResponse().getErrorMsg()) : "request failed";
        return new KwaiIMException(errorCode, errorMessage);
    }
}
