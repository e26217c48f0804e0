/*
 * Holds the session credentials parsed from login responses; Gson fills the annotated fields by
 * their JSON keys, and @Keep keeps the field names intact for that reflection.
 */
package com.valtalix.im.message.account;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class TokenInfo implements Serializable {
    /**
     * Accepts the token under either key when parsing, but Gson writes it back under
     * imv.visitor_st only.
     */
    @SerializedName(value = "imv.visitor_st", alternate = "imv.api_st")
    public String token;

    @SerializedName(value = "ssecurity")
    public String ssecurity;

    @SerializedName(value = "passToken")
    public String passToken;

    @SerializedName(value = "userId")
    public String userId;

    /**
     * With no annotation, Gson maps this to the key isVisitor; it stays false when the key is
     * absent.
     */
    public boolean isVisitor;

    @Override
    public String toString() {
        return "TokenInfo{" +
                "token='" + token + '\'' +
                ", ssecurity='" + ssecurity + '\'' +
                ", passToken='" + passToken + '\'' +
                ", userId='" + userId + '\'' +
                ", isVisitor=" + isVisitor + '\'' +
                '}';
    }
}
