/*
 * Gson-mapped body holding the bound phone number, read from the "phone" key.
 */
package com.kwai.sun.hisense.ui.login.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class PassportBindPhone extends BaseItem {

    @SerializedName("phone")
    public String phone;
}
