/*
 * Maps a response status string to one of two outcomes; codeOf matches case-insensitively and
 * falls back to SUCCESS for any status it does not match, null included.
 */
package com.zalmevik.feed.main.barrage.module.net;

public enum ResponseCode {
  //请求结果成功
  SUCCESS("0", "成功"),
  //登录失效
  LOGIN_EXPIRED("1", "登录失效"),
  ;

  public String status;
  public String msg;

  ResponseCode(String status, String msg) {
    this.status = status;
    this.msg = msg;
  }

  public static ResponseCode codeOf(String status, String msg) {

    ResponseCode resultCode = SUCCESS;
    if (SUCCESS.status.equalsIgnoreCase(status)) {
      resultCode = SUCCESS;
    } else if (LOGIN_EXPIRED.status.equalsIgnoreCase(status)) {
      resultCode = LOGIN_EXPIRED;
    }
    return resultCode;
  }
}
