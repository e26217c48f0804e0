/*
 * Stand-in for the maker's hybrid web container's launch model (not in src/main/java, served by no
 * registry): the page url and the few page options the project's code sets (the back key's behavior too), built with the
 * container's builder (a_2: url; P: title; S: top bar position; O: status bar colour type; M: name; K: data;
 * J: biz id; B or build). The page options that a page's "launchOptions" JSON names (the keys below) are copied
 * onto another model by the setters that take flags; a setter given null keeps the value it has.
 */
package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class LaunchModel implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("url")
    private final String url;
    public String mName;
    public Map<String, Object> mData;
    public String mBizId;
    @SerializedName("hyId")
    public String mHyIdStr;
    @SerializedName("layoutType")
    public String mLayoutType;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("topBarPosition")
    public String mTopBarPosition;
    @SerializedName("statusBarColorType")
    public String mStatusBarColorType;
    @SerializedName("slideBackBehavior")
    public String mSlideBackBehavior;
    @SerializedName("physicalBackBehavior")
    public String mPhysicalBackBehavior;
    @SerializedName("bounceStyle")
    public String mBounceStyle;
    @SerializedName("loadingType")
    public String mLoadingType;
    @SerializedName("darkModeType")
    public String mDarkModeType;
    @SerializedName("titleColor")
    public String mTitleColor;
    @SerializedName("topBarBgColor")
    public String mTopBarBgColor;
    @SerializedName("topBarBorderColor")
    public String mTopBarBorderColor;
    @SerializedName("webviewBgColor")
    public String mWebViewBgColor;
    @SerializedName("progressBarColor")
    public String mProgressBarColor;
    @SerializedName("defaultLoadingColor")
    public String mDefaultLoadingColor;
    @SerializedName("enableLoading")
    public Boolean mEnableLoading;
    @SerializedName("loadingText")
    public String mLoadingText;
    @SerializedName("loadingTextColor")
    public String mLoadingTextColor;
    @SerializedName("loadingBgColor")
    public String mLoadingBgColor;
    @SerializedName("loadingTimeout")
    public Long mLoadingTimeout;
    @SerializedName("loadingWidth")
    public Integer mLoadingWidth;
    @SerializedName("loadingHeight")
    public Integer mLoadingHeight;
    @SerializedName("loadingOffsetTop")
    public Integer mLoadingOffsetTop;
    @SerializedName("enableErrorPage")
    public Boolean mEnableErrorPage;
    @SerializedName("enableProgress")
    public Boolean mEnableProgress;
    @SerializedName("enableDarkMode")
    public Boolean mEnableDarkMode;
    @SerializedName("autoFocus")
    public Boolean mAutoFocus;

    public LaunchModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTopBarPosition() {
        return mTopBarPosition;
    }

    public String getStatusBarColorType() {
        return mStatusBarColorType;
    }

    public boolean isAutoFocus() {
        return Boolean.TRUE.equals(mAutoFocus);
    }

    public String getPhysicalBackBehavior() {
        return mPhysicalBackBehavior;
    }

    public void setHyId(String value, int flags) { if (value != null) mHyIdStr = value; }
    public String getBizId() { return mBizId; }
    public String getHyId() { return mHyIdStr; }
    public void setHyIdStr(String value) { mHyIdStr = value; }
    /** The offline package ids the page uses: mHyIdStr is a comma-separated list of them. */
    public java.util.List<String> getHyIds() {
        java.util.List<String> ids = new java.util.ArrayList<>();
        if (mHyIdStr != null) {
            for (String id : mHyIdStr.split(",")) {
                if (!id.trim().isEmpty()) ids.add(id.trim());
            }
        }
        return ids;
    }
    public void setLayoutType(String value, int flags) { if (value != null) mLayoutType = value; }
    public void setTitle(String value, int flags) { if (value != null) mTitle = value; }
    public void setTopBarPosition(String value, int flags) { if (value != null) mTopBarPosition = value; }
    public void setStatusBarColorType(String value, int flags) { if (value != null) mStatusBarColorType = value; }
    public void setSlideBackBehavior(String value, int flags) { if (value != null) mSlideBackBehavior = value; }
    public void setPhysicalBackBehavior(String value, int flags) { if (value != null) mPhysicalBackBehavior = value; }
    public void setBounceStyle(String value, int flags) { if (value != null) mBounceStyle = value; }
    public void setLoadingType(String value, int flags) { if (value != null) mLoadingType = value; }
    public void setDarkModeType(String value, int flags) { if (value != null) mDarkModeType = value; }
    public void setTitleColor(String value, int flags) { if (value != null) mTitleColor = value; }
    public void setTopBarBgColor(String value, int flags) { if (value != null) mTopBarBgColor = value; }
    public void setTopBarBorderColor(String value, int flags) { if (value != null) mTopBarBorderColor = value; }
    public void setWebViewBgColor(String value, int flags) { if (value != null) mWebViewBgColor = value; }
    public void setProgressBarColor(String value, int flags) { if (value != null) mProgressBarColor = value; }
    public void setDefaultLoadingColor(String value, int flags) { if (value != null) mDefaultLoadingColor = value; }
    public void setEnableLoading(Boolean value, int flags) { if (value != null) mEnableLoading = value; }
    public void setLoadingText(String value, int flags) { if (value != null) mLoadingText = value; }
    public void setLoadingTextColor(String value, int flags) { if (value != null) mLoadingTextColor = value; }
    public void setLoadingBgColor(String value, int flags) { if (value != null) mLoadingBgColor = value; }
    public void setLoadingTimeout(Long value, int flags) { if (value != null) mLoadingTimeout = value; }
    public void setLoadingWidth(Integer value, int flags) { if (value != null) mLoadingWidth = value; }
    public void setLoadingHeight(Integer value, int flags) { if (value != null) mLoadingHeight = value; }
    public void setLoadingOffsetTop(Integer value, int flags) { if (value != null) mLoadingOffsetTop = value; }
    public void setEnableErrorPage(Boolean value, int flags) { if (value != null) mEnableErrorPage = value; }
    public void setEnableProgress(Boolean value, int flags) { if (value != null) mEnableProgress = value; }
    public void setEnableDarkMode(Boolean value, int flags) { if (value != null) mEnableDarkMode = value; }
    public void setAutoFocus(Boolean value, int flags) { if (value != null) mAutoFocus = value; }

    /** Builder: the constructor takes the url; each setter returns the builder. */
    public static class a_2 {
        private final LaunchModel model;

        public a_2(String url) {
            model = new LaunchModel(url);
        }

        public a_2 P(String title) {
            model.mTitle = title;
            return this;
        }

        public a_2 S(String topBarPosition) {
            model.mTopBarPosition = topBarPosition;
            return this;
        }

        public a_2 O(String statusBarColorType) {
            model.mStatusBarColorType = statusBarColorType;
            return this;
        }

        public a_2 M(String name) {
            model.mName = name;
            return this;
        }

        public a_2 K(Map<String, Object> data) {
            model.mData = data;
            return this;
        }

        public a_2 J(String bizId) {
            model.mBizId = bizId;
            return this;
        }

        public LaunchModel B() {
            return model;
        }

        public LaunchModel build() {
            return model;
        }
    }
}
