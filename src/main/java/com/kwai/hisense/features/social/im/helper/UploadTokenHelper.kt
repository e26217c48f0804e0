package com.kwai.hisense.features.social.im.helper

import com.kwai.hisense.features.social.im.bridge.model.JsUploaderParam
import com.kwai.imsdk.internal.util.HttpHelper
import com.kwai.imsdk.internal.util.RickonFileHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * The upload token of a web page's file: applied for with the page's own login (sid, token, userId)
 * at the page's uploadTokenApi (a URL, or a path on the sub-biz's resource host), as the IM SDK
 * applies for a chat file's token (RickonFileHelper.tokenRequest, with the page's login cookie).
 */
object UploadTokenHelper {

    class UploadTokenResult(val request: Request)

    /** The file token and the HTTP endpoint that the file goes to. */
    class UploadInfo(val fileToken: String, val endpoint: String)

    fun createToken(prams: JsUploaderParam.UploadTokenPrams, file: File): UploadTokenResult {
        val api = prams.uploadTokenApi
        val url = api?.toHttpUrlOrNull() ?: HttpHelper.getUrlBuilder(prams.subBiz,
            if (api.isNullOrEmpty()) RickonFileHelper.TOKEN_API else api, HttpHelper.getHost(prams.subBiz)).build()
        // The page's picks are compressed before they go (JsUploaderHelper), so none is the original image.
        return UploadTokenResult(RickonFileHelper.tokenRequest(url, prams.appId ?: "", prams.subBiz, prams.target ?: "",
            prams.targetType, HttpHelper.matchVerifyType(prams.targetType, prams.publicGroup), file, false)
            .addHeader("Cookie", "${prams.sid}_st=${prams.token}; userId=${prams.userId}").build())
    }

    /** Applies for the token on the io thread; no answer is an error. */
    fun fetchToken(request: () -> UploadTokenResult): Observable<RickonFileHelper.ApplyTokenResponse> {
        return Observable.fromCallable {
            HttpHelper.execute(HttpHelper.getHttpClient(), request().request, RickonFileHelper.ApplyTokenResponse::class.java)
                ?: throw IOException("applyToken is null")
        }.subscribeOn(Schedulers.io())
    }

    fun toUploadInfo(response: RickonFileHelper.ApplyTokenResponse): UploadInfo {
        val endpoint = response.httpEndpoints?.firstOrNull()
        if (response.mFileToken.isNullOrEmpty() || endpoint.isNullOrEmpty()) {
            throw IOException("FileToken or httpEndpointList is empty")
        }
        return UploadInfo(response.mFileToken, endpoint)
    }
}
