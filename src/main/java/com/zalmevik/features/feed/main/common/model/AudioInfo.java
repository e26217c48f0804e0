/*
 * Plain data holder for an audio clip: its md5 string, duration, volume, and the audio location as
 * both a UrlManifest and a CDNUrl.
 */
package com.zalmevik.features.feed.main.common.model;

import com.zalmevik.framework.common.model.feed.UrlManifest;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class AudioInfo extends BaseItem {
    public String md5;
    public long duration;
    public float volume;
    public UrlManifest audio;
    public CDNUrl audioUrl;
}
