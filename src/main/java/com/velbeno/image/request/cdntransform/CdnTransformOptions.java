package com.velbeno.image.request.cdntransform;

/** Options of a CDN-side transform of an image URL, set on a request builder. */
public class CdnTransformOptions {
}
