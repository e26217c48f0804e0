/*
 * Gson models for an emotion package and its stickers. The sticker class resolves display paths
 * from files that EmotionPackageDownloader has unpacked on disk, falling back to the first URL of
 * the server's UrlManifest. Items marked isLocal, or with package id "0", skip the disk lookup
 * entirely.
 */
package com.kwai.hisense.features.social.im.emotion.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.UrlManifest
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.features.social.im.emotion.downloader.EmotionPackageDownloader
import java.io.File

class EmotionPackage : BaseItem() {

    @SerializedName("packageId")
    var emotionPackageId: String? = null

    @SerializedName("packageName")
    var emotionPackageName: String? = null

    @SerializedName("packageIcon")
    var emotionIcon: UrlManifest? = null

    @SerializedName("packageZip")
    var emotionZipUrl: UrlManifest? = null

    /**
     * Keeps 200 unless the JSON supplies a value.
     */
    @SerializedName("maxStickerCnt")
    var maxStickerCnt: Long = 200

    @SerializedName("stickers")
    var emotionList: MutableList<EmotionInfo> = mutableListOf()

    /**
     * With no SerializedName and no Transient, Gson reads and writes this under the name
     * "isLocal".
     */
    var isLocal: Boolean = false

    open class EmotionInfo : BaseItem() {
        companion object {
            /**
             * Values for itemType.
             */
            const val TYPE_EMOTION = 0
            const val TYPE_TITLE = 1
            const val TYPE_ADD = 2
        }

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

        @Transient
        var isChecked = false

        /**
         * Unlike isChecked and itemType, this flag is not transient and takes part in JSON.
         */
        var isLocal: Boolean = false

        @Transient
        var itemType: Int = 0

        @SerializedName("customInfo")
        var customInfo: CustomInfo? = null

        open class CustomInfo : BaseItem() {
            @SerializedName("height")
            var height: Int = 0

            @SerializedName("width")
            var width: Int = 0

            @SerializedName("privyLink")
            var privyLink: String? = null
        }

        /**
         * Prefers the cover file, then the sticker file, then the cover URL; for package "p1" and
         * sticker "e9" it tries "<base>/p1/cover_e9", then "<base>/p1/e9". It returns "" when
         * either id is null or empty.
         */
        val emotionPreviewPath: String
            get() {
                // Package id "0" is handled like a local item and uses only the remote cover.
                return if (isLocal || this.emotionPackageId == "0") {
                    emotionCover?.firstUrl() ?: ""
                } else if (emotionPackageId != null && emotionPackageId!!.isNotEmpty()) {
                    if (emotionId != null && emotionId!!.isNotEmpty()) {
                        val path = EmotionPackageDownloader.getCoverPath(emotionPackageId!!, emotionId!!)
                        val file = File(path)
                        // Checks the disk on every access, so the result changes once a download
                        // finishes.
                        if (file.exists()) {
                            "file://$path"
                        } else {
                            val path1 = EmotionPackageDownloader.getEmotionPath(emotionPackageId!!, emotionId!!)
                            val file1 = File(path1)
                            if (file1.exists()) {
                                "file://$path1"
                            } else {
                                emotionCover?.firstUrl() ?: ""
                            }
                        }
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }

        /**
         * Mirrors emotionPreviewPath with the order reversed: the sticker file first, then the
         * cover file, then the GIF URL.
         */
        val emotionGifPath: String
            get() {
                // Local items and package "0" use the GIF URL, and an absent manifest yields "".
                return if (isLocal || this.emotionPackageId == "0") {
                    emotionGif?.firstUrl() ?: ""
                } else if (emotionPackageId != null && emotionPackageId!!.isNotEmpty()) {
                    if (emotionId != null && emotionId!!.isNotEmpty()) {
                        val path =
                            EmotionPackageDownloader.getEmotionPath(emotionPackageId!!, emotionId!!)
                        val file = File(path)
                        if (file.exists()) {
                            "file://$path"
                        } else {
                            val path1 =
                                EmotionPackageDownloader.getCoverPath(emotionPackageId!!, emotionId!!)
                            val file1 = File(path1)
                            if (file1.exists()) {
                                "file://$path1"
                            } else {
                                // Neither file exists, which happens when the package has not been
                                // downloaded, so the remote GIF is used.
                                emotionGif?.firstUrl() ?: ""
                            }
                        }
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
    }
}
