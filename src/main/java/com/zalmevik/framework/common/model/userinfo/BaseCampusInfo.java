/*
 * Holds a campus entry's name and school id as nullable strings that Gson fills from the JSON keys
 * "name" and "schoolId". The getters and setters read and write the same public fields, so direct
 * field access and accessor calls always see the same value.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public class BaseCampusInfo extends BaseItem {

    @Nullable
    @SerializedName("name")
    public String name;

    @Nullable
    @SerializedName("schoolId")
    public String schoolId;

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getSchoolId() {
        return this.schoolId;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setSchoolId(@Nullable String schoolId) {
        this.schoolId = schoolId;
    }
}
