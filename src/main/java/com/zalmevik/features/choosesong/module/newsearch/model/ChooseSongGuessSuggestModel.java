/*
 * One guessed search suggestion, with an icon, an int type, a music id, the query text and a link,
 * all kept as plain public fields.
 */
package com.zalmevik.features.choosesong.module.newsearch.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ChooseSongGuessSuggestModel extends BaseItem {

    public String icon;
    public int type;
    public String musicId;
    public String query;
    public String link;

}
