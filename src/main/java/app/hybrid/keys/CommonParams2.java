/*
 * String keys for common parameters: user and device ids, client type, versions, language and
 * country code.
 */
package app.hybrid.keys;

/**
 * 公参
 */
public interface CommonParams2 {
  String KPN = "kpn";
  String KPF = "kpf";
  String USER_ID = "userId";
  String CUSER_ID = "cUserId";
  String DID = "did";
  String CLIENT_TYPE = "c";
  String VERSION = "ver";
  String APP_VERSION = "appver";
  String LANGUAGE = "language";
  String COUNTRY_CODE = "countryCode";
}
