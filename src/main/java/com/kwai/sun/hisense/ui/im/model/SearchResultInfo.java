/*
 * Plain model pairing a title with the list of strings to highlight in it, both stored as given.
 */
package com.kwai.sun.hisense.ui.im.model;

import com.zalmevik.framework.common.ui.middleware.model.BModel;

import java.util.List;

public class SearchResultInfo extends BModel {
    public List<String> highLightList;
    public String title;

    public SearchResultInfo(List<String> highLightList, String title) {
        this.highLightList = highLightList;
        this.title = title;
    }

}
