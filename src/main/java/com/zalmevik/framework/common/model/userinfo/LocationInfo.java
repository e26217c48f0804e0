/*
 * Holds a location as province, city and a city code, all nullable strings on public fields with
 * getters and setters. Any setter accepts null, which clears that part of the location.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class LocationInfo extends BaseItem {

    @Nullable
    public String city;

    @Nullable
    public String province;

    @Nullable
    public String ztCityCode;

    @Nullable
    public final String getCity() {
        return this.city;
    }

    @Nullable
    public final String getProvince() {
        return this.province;
    }

    @Nullable
    public final String getZtCityCode() {
        return this.ztCityCode;
    }

    public final void setCity(@Nullable String city) {
        this.city = city;
    }

    public final void setProvince(@Nullable String province) {
        this.province = province;
    }

    public final void setZtCityCode(@Nullable String ztCityCode) {
        this.ztCityCode = ztCityCode;
    }
}
