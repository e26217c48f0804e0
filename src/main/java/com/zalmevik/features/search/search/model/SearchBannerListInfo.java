/*
 * Wraps a list of search banners and implements PkFragmentBuilder, adding no other members.
 */
package com.zalmevik.features.search.search.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import model.PkFragmentBuilder;

public class SearchBannerListInfo extends BaseItem implements PkFragmentBuilder {

    public List<SearchBannerInfo> bannerList;
}
