package com.velbeno.retrofit.utils;

/**
 * Shared header and parameter names. The string values are what goes on the wire, so only the
 * constant names are free to change.
 */
public class NetworkDefine {
  public static final String HEADER_SPECIAL_HOST = "X-SPECIAL-HOST";
  public static final String HEADER_STANDARD_SSL = "Standard-SSL";
  public static final String HEADER_REQUEST_ID = "X-REQUESTID";
  public static final String PARAM_KSLOGID = "X-KSLOGID";
  public static final String CSL = "csLogCorrelateInfo";

  public static final String PARAM_BODY_MD5 = "bodyMd5";
  public static final String PARAM_SIGNATURE = "sig";
  public static final String PARAM_SIGNATURE_V2 = "sig2";
  public static final String PARAM_API_SERVICE_TOKEN = "kuaishou.api_st";
  public static final String PARAM_H5_SERVICE_TOKEN = "kuaishou.h5_st";
  public static final String PARAM_TOKEN_SIG = "__NStokensig";
  public static final String PARAM_TOKEN = "token";

  /**
   * Pull-mode codes. Compare them by value; the two must stay distinct.
   */
  public static final int KEYCONFIG_PULL_SYNC = 1;
  public static final int KEYCONFIG_PULL_ASYNC = 2;

  public static final String PARAM_TOKEN_CLIENT_SALT = "client_salt";
  public static final String PARAM_RETRY_TIMES = "retryTimes";
  public static final String PARAM_IPV6_WLAN = "ks_ipv6_wlan";
  public static final String PARAM_IPV6_CELLULAR = "ks_ipv6_cellular";
}
