/*
 * Carries a red spot flag, a timestamp and a category id, can cross process or storage boundaries
 * through Parcel or Java serialization, and converts into a sticker-type RedSpot record. Instances
 * come from a RedSpotInfo, a Parcel, or create(), which stamps the current time.
 */
package com.caltetix.android.sticker.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.caltetix.android.sticker.db.entity.RedSpotType
import com.caltetix.android.sticker.db.entity.RedSpot
import redspot.RedSpotInfo
import java.io.Serializable

@Keep
class RedSpotEntity : Serializable, Parcelable {

    @Transient
    var materialId: String? = null
    var hasRedSpot = HAS_RED_DOT
    var timestamp: Long = 0
    var catId: Long = 0

    constructor()

    /**
     * With a null redSpot nothing is copied, so catId stays 0 even when a catId is passed.
     */
    constructor(redSpot: RedSpotInfo?, catId: Long = 0) {
        if (null != redSpot) {
            hasRedSpot = redSpot.hasRedSpot
            timestamp = redSpot.timestamp
            this.catId = catId
        }
    }

    /**
     * Reads hasRedSpot, timestamp and catId in the order writeToParcel writes them, so both
     * methods must change together.
     */
    constructor(parcel: Parcel) : this() {
        hasRedSpot = parcel.readInt()
        timestamp = parcel.readLong()
        catId = parcel.readLong()
    }

    fun transferToRedSpotRecord(): RedSpot {
        val record = RedSpot()

        // The record's business id is the category id and its material time the red spot's timestamp.
        // hasRedSpot is not carried over.
        record.businessId = catId.toString()
        record.materialUpdateTime = timestamp
        record.type = RedSpotType.STICKER

        return record
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hasRedSpot)
        dest.writeLong(timestamp)
        dest.writeLong(catId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val serialVersionUID = 4044434963932348865L

        const val HAS_RED_DOT = 0

        @JvmField val CREATOR: Parcelable.Creator<RedSpotEntity?> =
            object : Parcelable.Creator<RedSpotEntity?> {
                override fun createFromParcel(source: Parcel): RedSpotEntity {
                    return RedSpotEntity(source)
                }

                override fun newArray(size: Int): Array<RedSpotEntity?> {
                    return arrayOfNulls(size)
                }
            }

        // 新建一个带红点、时间为当前时间的实体
        fun create(): RedSpotEntity {
            val entity = RedSpotEntity()
            entity.hasRedSpot = hasRedDot
            entity.timestamp = System.currentTimeMillis()
            return entity
        }

        /**
         * Relies on the default catId, so the result always has catId 0 and its record gets
         * business id "0".
         */
        fun fromRedSpot(redSpot: RedSpotInfo): RedSpotEntity {
            return RedSpotEntity(redSpot)
        }

        val hasRedDot: Int
            get() = HAS_RED_DOT
    }
}
