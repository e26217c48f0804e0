/*
 * Integer carrier codes, kept only in source, that mark int parameters and isp fields as carrier
 * values.
 */
package com.kwai.zennorio.sdk.kwaiplay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ISPType {
  //esp:运营商过滤。目前支持移动、联通、电信、其他（移动 value：1；联通 value：2；电信 value：3；其他 value：4）
  int UNKNOWN      = 0;
  int ChinaMobile  = 1;
  int ChinaUnicom  = 2;
  int ChinaTelecom = 3;
  int ChinaOther   = 4;
}
