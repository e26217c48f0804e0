/*
 * Province entry that adds a mutable, nullable list of cities, exposed as its sub-regions through
 * getSubs. The city list may be set at any time through setMCityList.
 */
package com.kwai.sun.hisense.config.city;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 省数据实体
 */
public final class ProvinceInfo extends RegionInfo {

    public ProvinceInfo(@Nullable String code, @Nullable String name) {
        super(code, name);
    }

    @Nullable
    public List<CityInfo> mCityList;

    @Nullable
    public final List<CityInfo> getMCityList() {
        return mCityList;
    }

    public final void setMCityList(@Nullable List<CityInfo> mCityList) {
        this.mCityList = mCityList;
    }

    @NotNull
    @Override
    public List<CityInfo> getSubs() {
        // Any result from PatchProxy other than PatchProxyResult.class is returned in place of the
        // normal body.
        Object result = PatchProxy.apply(null, this, ProvinceInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // A null city list is reported as an empty list, so callers of getSubs never get null.
        return mCityList == null ? CollectionsKt.emptyList() : mCityList;
    }
}
