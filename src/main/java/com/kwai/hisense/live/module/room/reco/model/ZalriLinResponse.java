/*
 * Gson maps one page of a feed response onto these fields: a cursor, an llsid string, a list of
 * room infos, a myRoom entry and a followingsInRoom user list. Any key missing from the JSON
 * leaves its field null. isHasMore uses only the cursor to decide whether another page exists.
 */
package com.kwai.hisense.live.module.room.reco.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo;
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.module.createroom.model.CreateRoomInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class ZalriLinResponse extends BaseItem {

    @SerializedName("nextCursor")
    public String nextCursor;

    @SerializedName("llsid")
    public String llsid;

    @SerializedName("feedInfos")
    public List<JalvoFenInfo> feedInfos;

    @SerializedName("myRoom")
    public CreateRoomInfo myRoom;

    @SerializedName("followingsInRoom")
    public List<FollowJalvoFenUser> followingsInRoom;

    public boolean isHasMore() {
        Object apply = PatchProxy.apply(null, this, ZalriLinResponse.class, "1");
        if (apply != PatchProxyResult.class) {
            return (boolean) apply;
        }
        // Another page exists only when nextCursor is neither null, empty nor the string "-1". For
        // example, "20" gives true, while "-1", "" or null give false.
        return !"-1".equals(nextCursor) && !TextUtils.isEmpty(nextCursor);
    }
}
