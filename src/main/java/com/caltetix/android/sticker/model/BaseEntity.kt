/*
 * Holds the shared fields of a downloadable material: its id, the resource zip location and
 * checksum, version ids and download state, with Gson names for the server fields. The same
 * objects move between components through Parcelable and Java Serializable. writeToParcel and the
 * Parcel constructor must stay in step, writing and reading the same fields in the same order.
 * selected and startUseTime are left out of both, so a parceled copy arrives unselected and with
 * no start time.
 */
package com.caltetix.android.sticker.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.ui.middleware.model.BModel
import java.io.Serializable

open class BaseEntity : BModel, Parcelable, Serializable {
    companion object {
        /**
         * Values of downloadStatus; isDownloadDone and isDownloading compare against these.
         */
        const val DOWNLOAD_UNSELCTED = 0 //未下载，未选中

        const val DOWNLOAD_ING = 1  //下载中

        const val DOWNLOAD_DONE = 2 //下载完成
        /**
         * createFromParcel always builds a plain BaseEntity through the Parcel constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BaseEntity> = object : Parcelable.Creator<BaseEntity> {
            override fun createFromParcel(source: Parcel): BaseEntity {
                return BaseEntity(source)
            }

            override fun newArray(size: Int): Array<BaseEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Gson fills this field from either a materialId or an mId key in the JSON.
     */
    @SerializedName(value = "materialId", alternate = ["mId"])
    open var materialId: String = ""
    open var zip: String? = null
    open var isNeedZip = false
    @SerializedName("zipUrl")
    open var resourceUrl: String? = null
    @SerializedName("zipMd5")
    open var resourceMd5: String? = null

    //内部逻辑属性
    open var downloadType = 0
    /**
     * Transient fields are skipped by Java serialization and by Gson's default exclusion, and the
     * parcel code leaves them out as well.
     */
    @Transient
    private var selected = false
    open var versionId: String? = null
    open var newVersionId: String? = null
    open var downloadStatus = 0
    @Transient
    open var startUseTime: Long = 0
    open val actReportType: String?
        get() = null
    open val actDownloadType: Int
        get() = 0
    open val actNeedZip: Boolean
        get() = false

    open fun getSelected(): Boolean {
        return selected
    }

    open fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /**
     * Prefers newVersionId when it is neither null nor empty; for example, newVersionId "" with
     * versionId "7" gives "7".
     */
    val newestVersionId: String?
        get() = if (!TextUtils.isEmpty(newVersionId)) newVersionId else versionId
    /**
     * Milliseconds since startUseTime; it is 0 when the start was never set, so an item that was
     * never started reports no use.
     */
    val useDuration: Long
        get() = if (startUseTime > 0) System.currentTimeMillis() - startUseTime else 0

    open fun isDownloadDone(): Boolean {
        return downloadStatus == DOWNLOAD_DONE
    }

    open val isDownloading: Boolean
        get() = downloadStatus == DOWNLOAD_ING
    open var reportDownloadType: String? = ""

    constructor() : super() {}
    constructor(id: String) : this() {
        materialId = id
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(`in`: Parcel) : this() {
        materialId = java.lang.String.valueOf(`in`.readString())
        zip = `in`.readString()
        isNeedZip = `in`.readByte().toInt() != 0
        resourceUrl = `in`.readString()
        resourceMd5 = `in`.readString()
        downloadType = `in`.readInt()
        versionId = `in`.readString()
        newVersionId = `in`.readString()
        downloadStatus = `in`.readInt()
        reportDownloadType = `in`.readString()
    }

    override fun toString(): String {
        return "BaseEntity(" +
                "materialId='$materialId', " +
                "zip=$zip, " +
                "isNeedZip=$isNeedZip, " +
                "resourceUrl=$resourceUrl, " +
                "resourceMd5=$resourceMd5, " +
                "downloadType=$downloadType, " +
                "selected=${getSelected()}, " +
                "versionId=$versionId, " +
                "newVersionId=$newVersionId, " +
                "downloadStatus=$downloadStatus, " +
                "startUseTime=$startUseTime, " +
                "reportDownloadType=$reportDownloadType" +
                ")"
    }

    /**
     * The field order here is the read order of the Parcel constructor, so a new field must be
     * added at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(materialId)
        dest.writeString(zip)
        dest.writeByte(if (isNeedZip) 1.toByte() else 0.toByte())
        dest.writeString(resourceUrl)
        dest.writeString(resourceMd5)
        dest.writeInt(downloadType)
        dest.writeString(versionId)
        dest.writeString(newVersionId)
        dest.writeInt(downloadStatus)
        dest.writeString(reportDownloadType)
    }
}
