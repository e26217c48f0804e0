/*
 * Wraps one object in a fixed-size, single-element List through Arrays.asList.
 */
package com.zalmevik.features.feed.main.feed;

import java.util.Arrays;
import java.util.List;

public final class ListUtils {
  public static List asList(Object item) {
    return Arrays.asList(new Object[]{item});
  }
}
