/*
 * Parcelable holder of a member's userId and relatedUids, built from a DrabeFenMemberInfo or read
 * back from a Parcel. writeToParcel and the Parcel constructor must keep the same field order: the
 * string first, then the long array.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class MiniMemberInfo() : Parcelable {
    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("relatedUids")
    var relatedUids: List<Long>? = null

    constructor(memberInfo: DrabeFenMemberInfo) : this() {
        this.userId = memberInfo.userId
        this.relatedUids = memberInfo.relatedUids
    }

    constructor(parcel: Parcel) : this() {
        userId = parcel.readString()
        // A null array written by writeLongArray comes back as null here, so a null relatedUids
        // survives the round trip, and an empty list returns as an empty list.
        relatedUids = parcel.createLongArray()?.toList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When PatchProxy reports support and handles the call, nothing is written and the method
        // returns early.
        if (PatchProxy.isSupport(MiniMemberInfo::class.java) && PatchProxy.applyVoidTwoRefs(
                parcel,
                flags,
                this,
                MiniMemberInfo::class.java,
                "1"
            )
        ) {
            return
        }
        parcel.writeString(userId)
        // written even when null so the reader stays aligned
        parcel.writeLongArray(relatedUids?.toLongArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<MiniMemberInfo> {
        override fun createFromParcel(parcel: Parcel): MiniMemberInfo {
            var applyResult = PatchProxy.applyOneRefs(
                parcel,
                this,
                ParcelCreator::class.java,
                "1"
            )
            // Any result other than the PatchProxyResult class marker is used as the object;
            // otherwise the parcel is read normally.
            return if (applyResult != PatchProxyResult::class.java) applyResult as MiniMemberInfo else MiniMemberInfo(
                parcel
            )
        }

        override fun newArray(size: Int): Array<MiniMemberInfo?> {
            return arrayOfNulls(size)
        }
    }
}
