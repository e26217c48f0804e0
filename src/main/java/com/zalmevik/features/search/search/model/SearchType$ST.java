/*
 * Source-only int annotation naming search types 0 to 4; its IntRange lets lint flag values
 * outside that range.
 */
package com.zalmevik.features.search.search.model;

import androidx.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntRange(from = SearchType$ST.TYPE_ALL, to = SearchType$ST.TYPE_DUBBING_MUSIC)
public @interface SearchType$ST {
    int TYPE_ALL = 0;
    int TYPE_MUSIC = 1;
    int TYPE_USER = 2;
    int TYPE_FEED = 3;
    int TYPE_DUBBING_MUSIC = 4; //配音类型
}
