/*
 * Treats null and empty lists alike, so callers need no separate null check.
 */
package com.kwai.sun.hisense.util.util;

import java.util.List;

public class ListUtils {

  public static boolean isEmpty(List<?> list) {
    return list == null || list.isEmpty();
  }
}
