/*
 * Carries four string fields with no logic and no @SerializedName, so any JSON mapping uses the
 * field names as written.
 */
package com.zalmevik.feature.api.social.im.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class UserInteractionInfo extends BaseItem {

    public String fromUser;

    public String icon;

    public String keepSeconds;

    public String msg;
}
