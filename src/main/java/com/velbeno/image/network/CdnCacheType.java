package com.velbeno.image.network;

/** Whether the CDN answered from its cache, as its cache header tells. */
public enum CdnCacheType {
  HIT, MISS, UNKNOWN
}
