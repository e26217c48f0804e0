package com.kwai.modules.middleware.listen;

/**
 * What a middleware fragment tells about itself: the page name its reports carry (null for none).
 */
public interface FragmentListener {
    String getScreenName();
}
