/*
 * Request body for a contacts upload: a "contacts" list of FetchContactUtil.ContactInfo that
 * starts empty, so callers can add entries without a null check.
 */
package com.kwai.sun.hisense.ui.mine.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.features.usercenter.utils.FetchContactUtil;

import java.util.ArrayList;
import java.util.List;

public class UploadContactsParams extends BaseItem {
    @SerializedName("contacts")
    public List<FetchContactUtil.ContactInfo> contacts = new ArrayList<>();
}
