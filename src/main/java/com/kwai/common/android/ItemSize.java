package com.kwai.common.android;

/**
 * The size of one list item.
 */
public class ItemSize extends Size {

    public ItemSize(int width, int height) {
        super(width, height);
    }
}
