/*
 * City entry that passes its nullable code and name straight to RegionInfo.
 */
package com.kwai.sun.hisense.config.city;

import org.jetbrains.annotations.Nullable;

/**
 * 市数据实体
 */
public final class CityInfo extends RegionInfo {

    public CityInfo(@Nullable String code, @Nullable String name) {
        super(code, name);
    }
}
