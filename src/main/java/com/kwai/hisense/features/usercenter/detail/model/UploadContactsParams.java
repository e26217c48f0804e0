/*
 * Request body model listing FetchContactUtil.ContactInfo entries under the "contacts" key; the
 * list starts empty so callers can add to it without a null check.
 */
package com.kwai.hisense.features.usercenter.detail.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.features.usercenter.utils.FetchContactUtil;

import java.util.ArrayList;
import java.util.List;

public class UploadContactsParams extends BaseItem {
    @SerializedName("contacts")
    public List<FetchContactUtil.ContactInfo> contacts = new ArrayList<>();
}
