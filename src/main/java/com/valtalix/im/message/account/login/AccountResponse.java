/*
 * Login response body holding the nested session token and whether the account was just created;
 * isNewUser stays false when the key is absent.
 */
package com.valtalix.im.message.account.login;

import com.google.gson.annotations.SerializedName;
import com.valtalix.im.message.account.TokenInfo;

import java.io.Serializable;

public class AccountResponse implements Serializable {
    @SerializedName(value = "token")
    public TokenInfo token;

    @SerializedName(value = "isNewUser")
    public boolean isNewUser;
}
