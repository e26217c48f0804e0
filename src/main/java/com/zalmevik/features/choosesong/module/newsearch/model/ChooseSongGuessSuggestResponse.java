/*
 * Wraps the list of suggestions, and queries stays null when the payload has no queries key.
 */
package com.zalmevik.features.choosesong.module.newsearch.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

/**
 * 搜索猜你想搜
 */
public class ChooseSongGuessSuggestResponse extends BaseItem {

    public List<ChooseSongGuessSuggestModel> queries;



}
