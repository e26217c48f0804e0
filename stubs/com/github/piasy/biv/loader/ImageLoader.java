package com.github.piasy.biv.loader;

/**
 * Stand-in for the BigImageViewer library's image loader type (com.github.piasy:BigImageViewer, not
 * served by the registries this build uses). It declares no loading calls: the app only hands a
 * loader to BigImageViewer.initialize.
 */
public interface ImageLoader {
}
