package com.zalmevik.component.component.emoji.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.component.component.emoji.downloader.EmotionPackageDownloader
import com.zalmevik.framework.common.model.UrlManifest
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import java.io.File

class EmotionPackage: BaseItem()  {

    @SerializedName("packageIcon")
    var emotionIcon: UrlManifest? = null

    @SerializedName("packageZip")
    var emotionZipUrl: UrlManifest? = null

    var isEmoji = false

    var isLocal = false

    /**
     * Defaults to 200 when the JSON lacks this key, because Gson keeps initializer values from the
     * no-arg constructor.
     */
    @SerializedName("maxStickerCnt")
    var maxStickerCnt: Long = 200

    @SerializedName("packageId")
    var emotionPackageId: String? = null

    @SerializedName("packageName")
    var emotionPackageName: String? = null

    @SerializedName("stickers")
    var emotionList: List<EmotionInfo> = arrayListOf()
        set(value) {
            // When the patch proxy reports that it handled the call, the assignment is skipped and
            // the previous list stays.
            if (PatchProxy.applyVoidOneRefs(value, this, EmotionPackage::class.java, "1")) {
                return
            }
            field = value
        }

    open class EmotionInfo : IMBaseItem() {
        @SerializedName("stickerId")
        var emotionId: String? = null

        @SerializedName("packageId")
        var emotionPackageId: String? = null

        @SerializedName("stickerName")
        var emotionName: String? = null

        @SerializedName("stickerCover")
        var emotionCover: UrlManifest? = null

        @SerializedName("stickerGif")
        var emotionGif: UrlManifest? = null

        var isLocal = false

        /**
         * Gson skips transient fields, so isChecked and itemType are never read from or written to
         * JSON.
         */
        @Transient
        var isChecked: Boolean = false

        /**
         * Takes one of the TYPE_EMOTION, TYPE_TITLE or TYPE_ADD values from the companion below.
         */
        @Transient
        var itemType: Int = 0

        var system: Boolean? = false //是否是系统表情

        @SerializedName("customInfo")
        var customInfo: CustomInfo? = null

        fun getEmotionGifPath(): String {
            val patchResult = PatchProxy.apply(null, this, EmotionInfo::class.java, "1")
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as String
            }

            //优先使用已下载的本地文件，否则使用远程地址
            if (!isLocal && emotionPackageId != "0") {
                // If either id is null or empty, the result is an empty string rather than the
                // remote gif URL.
                if (!emotionPackageId.isNullOrEmpty() && !emotionId.isNullOrEmpty()) {
                    val emotionPath =
                        EmotionPackageDownloader.instance.getEmotionPath(emotionPackageId!!, emotionId!!)
                    // The sticker file is checked before the cover file, which is the reverse of
                    // getEmotionPreviewPath. For example, with package "5" and sticker "a", a
                    // missing sticker file but an existing cover gives the cover's file URI.
                    if (File(emotionPath).exists()) {
                        return "file://${emotionPath}"
                    } else {
                        val coverPath =
                            EmotionPackageDownloader.instance.getCoverPath(
                                emotionPackageId!!,
                                emotionId!!
                            )
                        if (File(coverPath).exists()) {
                            return "file://${coverPath}"
                        }
                    }
                    return emotionGif?.firstUrl() ?: ""
                }
                return ""
            }
            // Local items and package id "0" go straight to the gif's first URL, or to an empty
            // string if emotionGif is null.
            return emotionGif?.firstUrl() ?: ""
        }

        fun getEmotionPreviewPath(): String {
            val patchResult = PatchProxy.apply(null, this, EmotionInfo::class.java, "2")
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as String
            }

            // Unlike the gif getter, this also skips the local lookup for package id "999".
            if (!isLocal && emotionPackageId != "0" && emotionPackageId != "999") {
                //优先使用已下载的本地文件，否则使用远程地址
                if (!emotionPackageId.isNullOrEmpty() && !emotionId.isNullOrEmpty()) {
                    val coverFile =
                        EmotionPackageDownloader.instance.getCoverPath(emotionPackageId!!, emotionId!!)
                    // The cover file wins over the sticker file here, so a preview can load the
                    // lighter cover when both are downloaded.
                    if (File(coverFile).exists()) {
                        return "file://${coverFile}"
                    } else {
                        val emotionFile =
                            EmotionPackageDownloader.instance.getEmotionPath(
                                emotionPackageId!!,
                                emotionId!!
                            )
                        if (File(emotionFile).exists()) {
                            return "file://${emotionFile}"
                        }
                    }
                    return emotionCover?.firstUrl() ?: ""
                }
                return ""
            }
            return emotionCover?.firstUrl() ?: ""
        }

        companion object {
            const val TYPE_EMOTION = 0
            const val TYPE_TITLE = 1
            const val TYPE_ADD = 2

            const val TO_SEARCH_MOCK_ID = "-100000"
        }

        /**
         * Carries the size and privyLink that CustomEmotionInfo.fromEmotionInfo copies, defaulting
         * to 0 and null when absent.
         */
        open class CustomInfo : BaseItem() {
            @SerializedName("height")
            var height: Int = 0

            @SerializedName("width")
            var width: Int = 0

            @SerializedName("privyLink")
            var privyLink: String? = null
        }
    }

    companion object {
        const val TYPE_BASIC = "1001" //系统内置表情
        const val TYPE_CUSTOM = "1002" //自定义表情
    }
}
