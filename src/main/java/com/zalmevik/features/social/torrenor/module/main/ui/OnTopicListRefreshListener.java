/*
 * Single-method callback interface for requesting a refresh of the topic list.
 */
package com.zalmevik.features.social.torrenor.module.main.ui;

public interface OnTopicListRefreshListener {

    void onRefresh();

}
