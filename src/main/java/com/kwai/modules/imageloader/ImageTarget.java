/*
 * Describes how a load's result is delivered, through the expected resource class and a factory
 * for the target that receives it. configure is an optional hook given the resource and transcode
 * classes, and by default it does nothing.
 */
package com.kwai.modules.imageloader;

import com.bumptech.glide.request.a.l;

public interface ImageTarget<R, T extends l<R>> {

    Class<? extends R> getResourceClass();

    T createTarget();

    default void configure(Class<?> resourceClass, Class<?> transcodeClass) {}
}
