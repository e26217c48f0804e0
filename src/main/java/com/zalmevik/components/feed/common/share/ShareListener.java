/*
 * Listener with two no-argument callbacks, one for each kind of share click.
 */
package com.zalmevik.components.feed.common.share;

public interface ShareListener {
    void onKwaiShareClick();

    void onOtherShareClick();
}
