/*
 * Disk caching choices that an image request can name.
 */
package com.kwai.modules.imageloader;

public enum DiskCacheType {
    DEFAULT, ALL, NONE, SOURCE, RESULT
}
