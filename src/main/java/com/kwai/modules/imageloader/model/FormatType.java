/*
 * Image format kinds; Image parcels these by ordinal, so reordering constants changes decoded
 * values.
 */
package com.kwai.modules.imageloader.model;

public enum FormatType {
  PNG,
  JPEG,
  GIF,
  WEBP
}
