/*
 * Carries a member's user id and related uid list between screens as a Parcelable, and is also
 * filled from JSON under the keys userId and relatedUids. The parcel constructor reads the fields
 * in the same order that writeToParcel writes them, and CREATOR sends unparceling through that
 * constructor.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo

class MiniMemberInfo() : Parcelable {
    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("relatedUids")
    var relatedUids: List<Long>? = null

    constructor(parcel: Parcel) : this() {
        userId = parcel.readString()
        // A null list is written as a null array and read back as null, so null survives the round
        // trip.
        relatedUids = parcel.createLongArray()?.toList()
    }

    constructor(memberInfo: DrabeFenMemberInfo) : this() {
        userId = memberInfo.userId
        relatedUids = memberInfo.relatedUids
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeLongArray(relatedUids?.toLongArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MiniMemberInfo> {
        override fun createFromParcel(parcel: Parcel): MiniMemberInfo {
            return MiniMemberInfo(parcel)
        }

        override fun newArray(size: Int): Array<MiniMemberInfo?> {
            return arrayOfNulls(size)
        }
    }
}
