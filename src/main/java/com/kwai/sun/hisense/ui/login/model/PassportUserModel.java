/*
 * Gson-mapped login result carrying the pass token, user ids, new-user flag, session values and an
 * optional social profile. Getters and setters read and write the public fields directly, so
 * either access path sees the same state.
 */
package com.kwai.sun.hisense.ui.login.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class PassportUserModel extends BaseItem {

    public String passToken;
    public String userId;
    public String eUserId;
    public boolean isNewUser;
    /**
     * The JSON key "imv.api_st" differs from the Java name, so renaming this field does not change
     * what is parsed; changing the annotation does.
     */
    @SerializedName("imv.api_st")
    public String salt;
    public SnsProfile snsProfile;
    public String ssecurity;

    public String getPassToken() {
        return passToken;
    }

    public String getSalt() {
        return salt;
    }

    public SnsProfile getSnsProfile() {
        return snsProfile;
    }

    public String getSsecurity() {
        return ssecurity;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The get/set names follow the eUserId field, which is why the letter after get and set stays
     * lowercase.
     */
    public String geteUserId() {
        return eUserId;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setPassToken(String passToken) {
        this.passToken = passToken;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setSnsProfile(SnsProfile snsProfile) {
        this.snsProfile = snsProfile;
    }

    public void setSsecurity(String ssecurity) {
        this.ssecurity = ssecurity;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void seteUserId(String eUserId) {
        this.eUserId = eUserId;
    }
}
