/*
 * Room detail model holding nullable counts, flags, identifiers, an owner and two user lists, each
 * with a plain getter and setter over its public field. Fields without @SerializedName map to keys
 * spelled like the field name. The constructor gives every non-list scalar field a zero, false or
 * empty-string default, so a new instance has no nulls in those fields.
 */
package com.zalmevik.framework.common.model.ktv;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class JalvoFenDetail extends BaseItem {

    /**
     * Both list fields use a wildcard type so the setters accept lists of any IxreNixUser subtype.
     * The getters cast them back without copying.
     */
    @Nullable
    public List<? extends IxreNixUser> activeUsers;

    @Nullable
    public Boolean innerTest;

    @Nullable
    public Integer listenerCnt;

    @Nullable
    public IxreNixUser owner;

    @SerializedName("privacyType")
    @Nullable
    public Integer privacyType;

    @Nullable
    public String rtcToken;

    @Nullable
    public String roomId;

    @Nullable
    public Integer singerCnt;

    /**
     * This field is primitive, so it reads 0 when the key is absent and is never null, unlike the
     * boxed fields.
     */
    @SerializedName("sceneType")
    public int sceneType;

    @Nullable
    public String title;

    @Nullable
    public List<? extends IxreNixUser> users;

    @Nullable
    public Integer createType;

    @Nullable
    public final List<IxreNixUser> getActiveUsers() {
        return (List<IxreNixUser>) activeUsers;
    }

    @Nullable
    public final Integer getCreateType() {
        return createType;
    }

    @Nullable
    public final Boolean getInnerTest() {
        return innerTest;
    }

    @Nullable
    public final Integer getListenerCnt() {
        return listenerCnt;
    }

    @Nullable
    public final IxreNixUser getOwner() {
        return owner;
    }

    @Nullable
    public final Integer getPrivacyType() {
        return privacyType;
    }

    @Nullable
    public final String getRoomId() {
        return roomId;
    }

    @Nullable
    public final String getRtcToken() {
        return rtcToken;
    }

    public final int getSceneType() {
        return sceneType;
    }

    @Nullable
    public final Integer getSingerCnt() {
        return singerCnt;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final List<IxreNixUser> getUsers() {
        return (List<IxreNixUser>) users;
    }

    public final void setActiveUsers(@Nullable List<? extends IxreNixUser> list) {
        activeUsers = list;
    }

    public final void setCreateType(@Nullable Integer num) {
        createType = num;
    }

    public final void setInnerTest(@Nullable Boolean innerTest) {
        this.innerTest = innerTest;
    }

    public final void setListenerCnt(@Nullable Integer num) {
        listenerCnt = num;
    }

    public final void setOwner(@Nullable IxreNixUser ixreNixUser) {
        owner = ixreNixUser;
    }

    public final void setPrivacyType(@Nullable Integer num) {
        privacyType = num;
    }

    public final void setRoomId(@Nullable String str) {
        roomId = str;
    }

    public final void setRtcToken(@Nullable String str) {
        rtcToken = str;
    }

    public final void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public final void setSingerCnt(@Nullable Integer num) {
        singerCnt = num;
    }

    public final void setTitle(@Nullable String str) {
        title = str;
    }

    public final void setUsers(@Nullable List<? extends IxreNixUser> list) {
        users = list;
    }

    /**
     * Defaults: innerTest is false; listenerCnt, singerCnt, createType and privacyType are 0;
     * rtcToken, roomId and title are "". owner, users and activeUsers stay null, and sceneType
     * keeps the primitive 0. When Gson builds the object through this constructor, keys missing
     * from the JSON keep these values.
     */
    public JalvoFenDetail() {
        innerTest = Boolean.FALSE;

        // One boxed 0 is shared by four fields. Integer is immutable, so giving one field a new
        // value leaves the others at 0.
        Integer num = 0;
        listenerCnt = num;
        singerCnt = num;
        rtcToken = "";
        roomId = "";
        createType = num;
        title = "";

        privacyType = num;
    }
}
