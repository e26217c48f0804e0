/*
 * IM participant model with Parceler and Serializable support, plus two prebuilt official accounts
 * set up in the static block. Equality compares id, name, avatar, gender and type, while the hash
 * uses only userId, so equal users always share a hash.
 */
package com.kwai.sun.hisense.ui.im.model;

import android.text.TextUtils;

import com.kwai.sun.hisense.util.okhttp.ApiClient;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class User implements Serializable {

    public static final int IM_USER_TYPE_NORMAL = 0;
    public static final int IM_USER_TYPE_FEEDBACK = 1;
    public static final int IM_USER_TYPE_OFFICIAL_CHAT = 2;
    public static final int IM_USER_TYPE_SERVICE = 3;

    /**
     * Both official users are shared mutable statics; OFFICIAL_CHAT_USER's id is chosen by the
     * ApiClient environment flag when the class initializes.
     */
    public static User OFFICIAL_USER = new User();
    public static User OFFICIAL_CHAT_USER;


    public String userId = "";
    public String name = "";
    public int gender = 0;
    public String avatar;
    public boolean blacked;
    public boolean blackedBy;
    public int imUserType;

    static {
        OFFICIAL_USER.userId = "666";
        OFFICIAL_USER.name = "回森客服";
        OFFICIAL_USER.imUserType = IM_USER_TYPE_FEEDBACK;

        OFFICIAL_CHAT_USER = new User();
        // the official chat account has a different id in the test environment
        OFFICIAL_CHAT_USER.userId = ApiClient.getInstance().isTestEnvironment() ? "6419" : "1479363";
        OFFICIAL_CHAT_USER.name = "回森酱";
        OFFICIAL_CHAT_USER.imUserType = IM_USER_TYPE_OFFICIAL_CHAT;
    }

    public User() {
    }

    @Override
    public int hashCode() {
        // Null and empty userId both hash to 0, since TextUtils.isEmpty covers either case.
        return TextUtils.isEmpty(userId) ? 0 : userId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return !(null == obj || !(obj instanceof User)) && (TextUtils.equals(userId, ((User) obj).userId)
                && TextUtils.equals(name, ((User) obj).name)
                && TextUtils.equals(avatar, ((User) obj).avatar)
                && gender == ((User) obj).gender
                && imUserType == ((User) obj).imUserType);
    }

    /**
     * Any type other than IM_USER_TYPE_NORMAL counts as official, feedback and service accounts
     * included.
     */
    public boolean isOfficial() {
        return imUserType != IM_USER_TYPE_NORMAL;
    }

    /**
     * Only service accounts are excluded; normal, feedback and official chat users return true.
     */
    public boolean canReceiveMsg(){
        return imUserType != IM_USER_TYPE_SERVICE;
    }
}
