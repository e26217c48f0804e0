package com.velbeno.image.callercontext;

/**
 * The caller context an image request carries: the business that asked for the image, sent to the
 * download proxy as request headers and to the CDN as the "biz" query parameter.
 */
public class CallerContext {
  public final String mBizFt;
  public final String mBizType;
  public final String mBizExtra;

  public CallerContext(String bizFt, String bizType, String bizExtra) {
    mBizFt = bizFt;
    mBizType = bizType;
    mBizExtra = bizExtra;
  }

  public String getBizExtra() {
    return mBizExtra;
  }
}
