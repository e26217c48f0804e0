/*
 * A string annotation for parameters that name a disk cache subdirectory, with the default and
 * picked-product paths repeated as constants in a nested holder.
 */
package com.zalmevik.framework.common.tools.barrage.component.diskcache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * Both Java and Kotlin retention are SOURCE, so the marker disappears at compile time and gives no
 * runtime check.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface CachePath {
    final class Defaults {
        @NotNull
        public final static String PICKED_PRODUCT_ID = "product/pick";

        @NotNull
        public final static String DEFAULT_NAME = "default";

        public final static Defaults INSTANCE = new Defaults();
    }

    @NotNull
    Defaults Companion = Defaults.INSTANCE;

    @NotNull
    String Default = "default";

    @NotNull
    String PickedProductId = "product/pick";
}
