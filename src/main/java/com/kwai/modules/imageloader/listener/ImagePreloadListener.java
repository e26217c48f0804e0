/*
 * Adds no methods; it only gives load-state callbacks a separate type.
 */
package com.kwai.modules.imageloader.listener;

public interface ImagePreloadListener extends ImageLoadStateListener {}
