/*
 * Two callbacks: one for when an item is selected, one for when it finishes.
 */
package com.zalmevik.features.produce.workshop.module.photo.ui;

public interface OnDragVHListener {

    void onItemSelected();

    void onItemFinished();

}
