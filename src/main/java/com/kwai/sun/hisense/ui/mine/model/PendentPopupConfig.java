/*
 * Gson model holding three optional medal entries: newGranted, karaMedalGuide and
 * socialMedalGuide. Each is an AuthorInfo.MedalInfo that stays null when its key is absent, so
 * callers must check each one before use. The getters and setters only read and write the public
 * fields, so field access and accessor calls reach the same state.
 */
package com.kwai.sun.hisense.ui.mine.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

public class PendentPopupConfig extends BaseItem {
    @SerializedName("newGranted")
    public AuthorInfo.MedalInfo newGranted;
    @SerializedName("karaMedalGuide")
    public AuthorInfo.MedalInfo karaMedalGuide;
    @SerializedName("socialMedalGuide")
    public AuthorInfo.MedalInfo socialMedalGuide;

    public AuthorInfo.MedalInfo getNewGranted() {
        return newGranted;
    }

    public void setNewGranted(AuthorInfo.MedalInfo newGranted) {
        this.newGranted = newGranted;
    }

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
}
