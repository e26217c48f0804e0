/*
 * Holds one image string with a getter and setter; it starts as an empty string, so the getter
 * returns non-null unless null is assigned.
 */
package com.zalmevik.feed.main.feed.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ChickenSoupItem extends BaseItem {
    public String heartenInfoImage = "";

    public String getHeartenInfoImage() {
        return heartenInfoImage;
    }

    public void setHeartenInfoImage(String heartenInfoImage) {
        this.heartenInfoImage = heartenInfoImage;
    }
}
