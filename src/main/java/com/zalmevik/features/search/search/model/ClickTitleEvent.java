/*
 * Event object holding a single int type, set at construction.
 */
package com.zalmevik.features.search.search.model;

public class ClickTitleEvent {
    public int type;

    public ClickTitleEvent(int type) {
        this.type = type;
    }
}
