/*
 * List entry that reports item type 2 and carries a nullable banner list. getBanners returns that
 * same list, cast from its wildcard type, without copying it.
 */
package com.zalmevik.framework.common.model.ktv;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class JalvoFenBannerInfo extends JalvoFenInfo {
    @Override
    public int getItemType() {
        return 2;
    }

    @Nullable
    public List<? extends RoomBannerInfo> banners;

    @Nullable
    public final List<RoomBannerInfo> getBanners() {
        return (List<RoomBannerInfo>) banners;
    }

    public final void setBanners(@Nullable List<? extends RoomBannerInfo> list) {
        banners = list;
    }
}
