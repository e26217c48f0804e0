/*
 * ChirperInfo subclass whose three extra fields lack @SerializedName, so Gson matches them by
 * field name.
 */
package com.zalmevik.features.social.chirper.data.model;

import com.zalmevik.framework.common.model.userinfo.UserLabelInfo;

public class ChirperHumanInfo extends ChirperInfo{

    public boolean chirper;

    public int userType;

    public UserLabelInfo userLabelInfo;
}
