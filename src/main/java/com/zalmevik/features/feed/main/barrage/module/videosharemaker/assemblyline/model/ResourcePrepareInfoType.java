/*
 * String tags that name kinds of resource preparation, held as constants of a runtime-retained
 * annotation. Each constant copies its value from the nested TypeValues holder, and Companion
 * exposes that holder's single shared instance.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker.assemblyline.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
public @interface ResourcePrepareInfoType {
    @NotNull
    String TYPE_LOCAL_RESOURCE = TypeValues.localResourceType;
    @NotNull
    String TYPE_LOCAL_RESOURCE_ZIP = TypeValues.localResourceZipType;
    @NotNull
    String TYPE_HEAD_URL = TypeValues.headUrlType;
    @NotNull
    String TYPE_PENDANT_URL = TypeValues.pendantUrlType;

    @NotNull
    TypeValues Companion = TypeValues.instance;

    final class TypeValues{
        public static final TypeValues instance = new TypeValues();

        @NotNull
        public static final String localResourceType = "TYPE_LOCAL_RESOURCE";
        @NotNull
        public static final String localResourceZipType = "TYPE_LOCAL_RESOURCE_ZIP";
        /**
         * The two URL tags drop the TYPE_ prefix that their constant names carry, so these values
         * differ from the field names.
         */
        @NotNull
        public static final String headUrlType = "HEAD_URL";
        @NotNull
        public static final String pendantUrlType = "PENDANT_URL";
    }
}
