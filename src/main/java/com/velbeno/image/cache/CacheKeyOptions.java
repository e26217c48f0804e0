package com.velbeno.image.cache;

/** How a request's cache key is made from its URL. */
public enum CacheKeyOptions {
  /** The URL without its host, so one image served by several hosts shares one key. */
  URL_WITHOUT_HOST
}
