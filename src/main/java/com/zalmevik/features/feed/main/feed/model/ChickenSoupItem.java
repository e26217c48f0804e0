/*
 * Holds one image reference in a mutable field with a plain getter and setter.
 */
package com.zalmevik.features.feed.main.feed.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ChickenSoupItem extends BaseItem {

    /**
     * Defaults to the empty string, so the getter returns "" rather than null until a value is
     * set.
     */
    public String heartenInfoImage = "";

    public ChickenSoupItem() {
    }

    public String getHeartenInfoImage() {
        return heartenInfoImage;
    }

    public void setHeartenInfoImage(String heartenInfoImage) {
        this.heartenInfoImage = heartenInfoImage;
    }
}
