/*
 * Models a user profile read from JSON, with identity decided by userId alone: two instances with
 * the same id are equal and hash alike whatever their other fields hold. The nested Gender enum
 * ties the wire codes m, f and u to constants. Each constant supplies a display text and its code,
 * and select picks one of three values by gender.
 */
package com.valtalix.im.message.account;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户数据结构
 */
@Keep
public class User implements Serializable {

    /**
     * Parsed from id or uid; the empty default stays when neither key is present in the JSON.
     */
    @SerializedName(value = "id", alternate = {"uid"})
    public String userId = ""; // 用id取代uid

    @SerializedName(value = "nickName", alternate = {"nickname"})
    public String name = "";

    @SerializedName("gender")
    public Gender gender = Gender.UNKNOWN;

    @SerializedName(value = "description", alternate = {"introduction"})
    public String desc;

    @SerializedName("headImg")
    public String headImg;

    @SerializedName("birthday")
    public String birthday;

    @SerializedName("onlineStatus")
    public boolean onlineStatus;

    @SerializedName("lastLoginTs")
    public long lastLoginTs;

    public String getId() {
        return userId;
    }

    @Override
    public int hashCode() {
        // Null and empty ids both hash to 0, which agrees with equals comparing ids only; a null
        // id equals another null id but not an empty one.
        return TextUtils.isEmpty(userId) ? 0 : userId.hashCode();
    }

    @Override
    public boolean equals(Object otherObj) {
        if (otherObj == null || !(otherObj instanceof User)) {
            return false;
        }

        return TextUtils.equals(userId, ((User) otherObj).userId);
    }

    /**
     * Lists only id, name, gender and birthday; the other fields are left out.
     */
    @Override
    public String toString() {
        StringBuilder strBuffer = new StringBuilder();
        StringBuilder append = strBuffer.append("id->").append(userId).append("; ");
        append = append.append("name->").append(name).append("; ");
        append = append.append("gender->").append(gender).append("; ");
        append.append("birthday->").append(birthday);

        return strBuffer.toString();
    }

    public enum Gender {

        @SerializedName(value = "m")
        MALE {
            @Override
            public String desc() {
                return "男";
            }

            @Override
            public String identity() {
                return "m";
            }
        },

        @SerializedName(value = "f")
        FEMALE {
            @Override
            public String desc() {
                return "女";
            }

            @Override
            public String identity() {
                return "f";
            }
        },

        @SerializedName(value = "u", alternate = "")
        UNKNOWN {
            @Override
            public String desc() {
                return "不限";
            }

            @Override
            public String identity() {
                return "u";
            }
        };

        /**
         * Picks the argument matching this constant and falls back to unknown for UNKNOWN; for
         * example FEMALE.select("he", "she", "they") returns "she".
         */
        public <T> T select(T male, T female, T unknown) {
            T returnObject = unknown;

            if (MALE == this) {
                returnObject = male;
            } else if (FEMALE == this) {
                returnObject = female;
            }

            return returnObject;
        }

        public abstract String desc();

        public abstract String identity();

        /**
         * Case-sensitive, and null-tolerant because the literal is the receiver: "m" gives MALE,
         * but "M", null or any other text gives UNKNOWN.
         */
        public static Gender parse(String identity) {
            if ("m".equals(identity)) {
                return MALE;
            } else if ("f".equals(identity)) {
                return FEMALE;
            }

            return UNKNOWN;
        }
    }
}
