package media

import android.content.Context
import com.kwai.opensdk.sdk.model.base.BaseReq
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI
import java.io.File

/**
 * Turns a local file into an asset entry of an open SDK share request (KwaiShareActivity's picture
 * posts): the file's absolute path, or "" when the file is missing or there is no API to send
 * through, which the caller drops.
 */
object FeedMediaUploader {
    @JvmStatic
    fun prepareMediaAsset(context: Context, file: File, req: BaseReq, api: IKwaiOpenAPI?): String =
        if (api != null && file.isFile) file.absolutePath else ""
}
