/*
 * Holds the options for launching a web page, each filled from the JSON key named in its
 * SerializedName annotation when parsed with Gson. The boxed Boolean fields stay null when their
 * key is absent, so callers can tell an unset option from an explicit false.
 */
package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LaunchOptionParams implements Serializable {

    /**
     * A fixed serialVersionUID lets Java serialization read stored instances back while the field
     * set stays compatible.
     */
    public static final long serialVersionUID = 8648112519714894056L;

    @SerializedName("enableErrorPage")
    public Boolean mEnableErrorPage;
    @SerializedName("enableLoading")
    public Boolean mEnableLoading;
    @SerializedName("loadingType")
    public String mLoadingType;
    @SerializedName("enableProgress")
    public Boolean mEnableProgress;
    @SerializedName("disableRequestFocus")
    public Boolean mDisableRequestFocus;
    @SerializedName("progressBarColor")
    public String mProgressBarColor;
    @SerializedName("hyId")
    public String mHyId;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("titleColor")
    public String mTitleColor;
    @SerializedName("topBarBgColor")
    public String mTopBarBgColor;
    @SerializedName("topBarBorderColor")
    public String mTopBarBorderColor;
    @SerializedName("enableDarkMode")
    public Boolean mEnableDarkMode;
    @SerializedName("darkModeType")
    public String mDarkModeType;
    @SerializedName("statusBarColorType")
    public String mStatusBarColorType;
    @SerializedName("webViewBgColor")
    public String mWebViewBgColor;
    @SerializedName("topBarPosition")
    public String mTopBarPosition;
    /**
     * Here and in the next pair, the JSON key differs from the field name, so renaming either side
     * alone breaks the mapping.
     */
    @SerializedName("onSlideBack")
    public String mSlideBackBehavior;
    @SerializedName("onPhysicalBack")
    public String mPhysicalBackBehavior;
    @SerializedName("bounceStyle")
    public String mBounceStyle;
}
