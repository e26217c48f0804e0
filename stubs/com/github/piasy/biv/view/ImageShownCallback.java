package com.github.piasy.biv.view;

/**
 * Stand-in for BigImageViewer's shown callback (the library is not served by the registries this
 * build uses): told when BigImageView has put its thumbnail or its full image on screen.
 */
public interface ImageShownCallback {
    void onThumbnailShown();

    void onMainImageShown();
}
