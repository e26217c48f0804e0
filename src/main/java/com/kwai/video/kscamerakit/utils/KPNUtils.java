/*
 * Checks whether a kpn string equals one of two public constants; null never matches.
 */
package com.kwai.video.kscamerakit.utils;

public class KPNUtils  {
  public static String M2U = "m2u";
  public static String SNACK = "KWAI_BULLDOG";
  public static boolean isM2UKPN(String kpn) {
      return kpn != null && M2U.equals(kpn);
  }
  public static boolean isSNACKKPN(String kpn) {
    return kpn != null && SNACK.equals(kpn);
  }
}
