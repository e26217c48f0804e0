/*
 * Gson model carrying three optional MedalInfo entries, karaMedalGuide, socialMedalGuide and
 * newGranted, each reachable both as a public field and through a getter and setter pair.
 */
package com.kwai.hisense.features.usercenter.detail.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

public class PendentPopupConfig extends BaseItem {
    @SerializedName("karaMedalGuide")
    public AuthorInfo.MedalInfo karaMedalGuide;
    @SerializedName("socialMedalGuide")
    public AuthorInfo.MedalInfo socialMedalGuide;
    @SerializedName("newGranted")
    public AuthorInfo.MedalInfo newGranted;

    /**
     * The getters and setters read and write the same public fields directly, with no copying or
     * null checks, so both access paths always see the same value.
     */
    public AuthorInfo.MedalInfo getKaraMedalGuide() {
        return karaMedalGuide;
    }

    public void setKaraMedalGuide(AuthorInfo.MedalInfo karaMedalGuide) {
        this.karaMedalGuide = karaMedalGuide;
    }

    public AuthorInfo.MedalInfo getSocialMedalGuide() {
        return socialMedalGuide;
    }

    public void setSocialMedalGuide(AuthorInfo.MedalInfo socialMedalGuide) {
        this.socialMedalGuide = socialMedalGuide;
    }

    public AuthorInfo.MedalInfo getNewGranted() {
        return newGranted;
    }

    public void setNewGranted(AuthorInfo.MedalInfo newGranted) {
        this.newGranted = newGranted;
    }
}
