/*
 * Carries the parameters of one page launch: bundle id, component name, title, JS framework, an
 * auto-show flag and a Bundle of free-form launch options that typed accessors read by key.
 * Instances come from Builder.build(), which checks the two required ids and copies them into the
 * options Bundle, or from a Parcel read in the same field order that writeToParcel writes. Most
 * accessors read one key with a default; a few cache the parsed result in a public field, and the
 * matching setters update that cache and the Bundle together. Most non-trivial methods first pass
 * the call to PatchProxy and return its result instead whenever it is not the
 * PatchProxyResult.class sentinel.
 */
package com.kuaishou.krn.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.kuaishou.krn.instance.JsFramework;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import analytics.AnalyticsTracker;

import java.util.Map;

/**
 * Only the ten fields written in writeToParcel cross a Parcel; every other field of a rebuilt
 * instance starts from its initializer, so cached values are parsed again from the options.
 */
public class LaunchModel implements Parcelable {
    /**
     * Each String constant below is a key into mLaunchOptions; accessors further down read the
     * options through these keys.
     */
    public static final String KRN_URI = "krnUri";
    public static final String COMPONENT_NAME = "componentName";
    public static final String TITLE = "title";
    public static final String AUTO_PAGE_SHOW = "autoPageShow";
    public static final String BUNDLE_ID = "bundleId";
    public static final String JS_FRAMEWORK = "jsFramework";
    public static final String MIN_BUNDLE_VERSION = "minBundleVersion";
    public static final String KRN_CLICK_RETRY_TIMES = "krnClickRetryTimes";//点击事件重试标记
    public static final String KRN_AUTO_TEST_ROUTER_KEY = "krnAutoTestRouterKey";// for test
    public static final String KRN_START_TIMESTAMP = "startTimestamp";
    public static final String KRN_CREATE_TIMESTAMP = "onCreateTimestamp";
    public static final String KRN_START_TIME_NODES_SINCE_BOOT = "startTimeNodeSinceBoot";
    public static final String KRN_LOAD_BUNDLE_TIMESTAMP = "onLoadBundleTimestamp";
    public static final String MIN_APP_VERSION = "minAppVersion";
    @Deprecated
    public static final String ENABLE_BUNDLE_CACHE = "bundleCache";
    /**
     * Holds the same string as ENABLE_BUNDLE_CACHE, so the deprecated String accessor and
     * isBundleCacheEnabled() read one shared Bundle entry.
     */
    public static final String KEY_BUNDLE_CACHE = "bundleCache";
    public static final String ENABLE_LOADING = "enableLoading";//是否展示loading
    public static final String LOADING_TYPE = "loadingType"; //loading类型
    public static final String ENABLE_BACK_BTN_HANDLER = "enableBackBtnHandler";//是否处理返回键事件
    public static final String ENABLE_SHOW_ERROR = "enableShowError";//是否展示错误
    public static final String SHOW_ERROR_BACK_ICON_IN_HALF = "showErrorBackIconInHalf";//半屏顶部错误页内返回按钮事件
    public static final String SHOW_TOP_BAR = "showTopBar";//是否显示顶部条
    public static final String KRN_BACKGROUND_COLOR = "bgColor";
    public static final String TOP_BAR_BG_COLOR = "topBarBgColor";//顶部条背景色
    public static final String TITLE_COLOR = "titleColor";//标题栏字体颜色
    public static final String TITLE_ICON_COLOR = "titleIconColor";//标题栏icon颜色
    public static final String BORDER_BOTTOM_COLOR = "borderBottomColor";//标题栏底部边界线颜色
    public static final String THEME_STYLE = "themeStyle";//主题类型
    public static final String PUSH_ORIENTATION = "pushOrientation";//横竖屏开关
    public static final String SOURCE_TO_CREATE = "sourceToCreate";// 打开的来源
    public static final String ENABLE_ROOT_VIEW_CACHE = "enableRootViewCache";//根view缓存的开关
    @Deprecated
    public static final String KRN_SHARE_ENGINE = "forceShareEngine";// deprecated use KEY_FORCE_SHARE_ENGINE
    /**
     * Holds the same string as KRN_SHARE_ENGINE, so both names address one entry in the options.
     */
    public static final String KEY_FORCE_SHARE_ENGINE = "forceShareEngine";
    public static final String KEY_ENGINE_EXTRA_CACHE_KEY = "engineExtraCacheKey";

    public static final String CAN_INTERCEPT_PV_REPORT = "canInterceptPvReport";// 是否拦截上报
    public static final String REPORT_INFO = "reportInfo";// report 上报信息
    public static final String ENABLE_KEYBOARD_LISTENING = "enableKeyboardListening";
    public static final String KRN_OPEN_FARADAY = "krnOpenFaraday";// 是否使用法拉第
    public static final String AUTO_JUMP_URL = "autoKrnJumpUrl";  // 跳转目标url
    public static final String DEGRADE_WEB_URL = "degradeWebUrl"; // 降级web url
    public static final String DEGRADE_TYPE = "degradeType";// 降级类型
    public static final String KRN_CONTAINER_SOURCE = "containerSource";//容器来源
    public static final String KRN_ASYNC_LOAD_APP = "krnAsyncLoadApp";//是否异步loadApp
    public static final String KRN_DEGRADE_SCENE = "degradeScene";// 降级场景
    public static final String LAUNCH_SOURCE = "launchSource";// 启动来源
    public static final String SCHEME_SOURCE = "schemeSource";// scheme启动来源
    public static final String PRELOAD_END = "preloadEnd";//预热结束
    public static final String PRELOAD_TIME = "preloadTime";//总的预热时间
    public static final String KEY_MIN_BUNDLE_VERSION_FALLBACK = "minBundleVersionFallback";
    public static final String PARAM_EXTRA_INFO = "kdsKrnExtraInfoForLogger";

    public String mBundleId;
    public String mComponentName;
    public String mTitle;
    public Bundle mLaunchOptions;
    public boolean mAutoPageShow;
    public JsFramework mJsFramework;
    /**
     * Starts as an empty string but the setter accepts null; Parcel.writeString and readString
     * carry null through unchanged.
     */
    public String mContainerType = "";
    //随机数 [0,1)
    public double mRandom = Math.random();

    //启动来源
    public enum LaunchSource{
        DEEPLINK,
        SPLASH,
        TAB,
        OTHER
    }
    /**
     * Written to the Parcel by name() and read back with valueOf, so renaming a constant breaks
     * reading a Parcel written under the old name.
     */
    public LaunchSource mLaunchSource = LaunchSource.OTHER;

    /**
     * Not written to the Parcel, so an instance built by the Parcel constructor keeps this fresh
     * default object.
     */
    public KrnPreloadSoInfo mKrnPreloadSoInfo = new KrnPreloadSoInfo();

    /**
     * null means not parsed yet; getMinBundleVersion stores -1 here when the option is missing or
     * not an integer.
     */
    public Integer mMinBundleVersion = null;
    public String mMinAppVersion = null;

    public String mBundleCacheEnabled = null;// bundle是否缓存的开关
    public Boolean mIsBundleCacheEnabled = null;// isBundleCacheEnabled()的缓存值，KEY_BUNDLE_CACHE

    // getForceShareEngine()的缓存值，KEY_FORCE_SHARE_ENGINE
    public Boolean mForceShareEngine = null;

    // getEngineExtraCacheKey()的缓存值，KEY_ENGINE_EXTRA_CACHE_KEY
    public String mEngineExtraCacheKey = null;

    /**
     * Unlike mKrnPreloadSoInfo this one is parceled, so trace data survives a trip through an
     * Intent.
     */
    public PluginTrackInfo mPluginTrackInfo = new PluginTrackInfo();// 打点相关

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the patch hook handles the call it returns true and the normal write is skipped
        // entirely.
        if (PatchProxy.isSupport(LaunchModel.class) && PatchProxy.applyVoidTwoRefs(dest, flags, this, LaunchModel.class, "40")) {
            return;
        }
        // The write order here must match the read order in LaunchModel(Parcel) exactly; adding a
        // field means adding it at the same position on both sides.
        dest.writeString(mBundleId);
        dest.writeString(mComponentName);
        dest.writeString(mTitle);
        dest.writeBundle(mLaunchOptions);
        dest.writeInt(mAutoPageShow ? 1 : 0);
        // Only the ordinal is stored, so writer and reader must agree on the declaration order of
        // JsFramework constants; a null framework would throw here.
        dest.writeInt(mJsFramework.ordinal());
        dest.writeParcelable(mPluginTrackInfo, flags);
        dest.writeDouble(mRandom);
        // Stored by name rather than ordinal, so reordering LaunchSource constants does not affect
        // parcels.
        dest.writeString(mLaunchSource.name());
        dest.writeString(mContainerType);
    }

    public static final Creator<LaunchModel> CREATOR = new Creator<LaunchModel>() {
        @Override
        public LaunchModel createFromParcel(Parcel parcel) {
            // PatchProxyResult.class acts as a sentinel meaning no patch handled the call; any
            // other value is returned as the result.
            Object value = PatchProxy.applyOneRefs(parcel, this, getClass(), "1");
            if (value != PatchProxyResult.class) return (LaunchModel) value;
            return new LaunchModel(parcel);
        }

        @Override
        public LaunchModel[] newArray(int n) {
            return new LaunchModel[n];
        }
    };

    /**
     * Field initializers run before this body, so mRandom and mPluginTrackInfo get defaults first
     * and are then overwritten by the parcelled values.
     */
    public LaunchModel(Parcel parcel) {
        mBundleId = parcel.readString();
        mComponentName = parcel.readString();
        mTitle = parcel.readString();
        mLaunchOptions = parcel.readBundle();
        mAutoPageShow = parcel.readInt() != 0;
        // Indexes values() with the stored ordinal; an ordinal outside the current enum throws
        // ArrayIndexOutOfBoundsException.
        mJsFramework = JsFramework.values()[parcel.readInt()];
        mPluginTrackInfo = parcel.readParcelable(LaunchModel.class.getClassLoader());
        mRandom = parcel.readDouble();
        // valueOf throws IllegalArgumentException when the stored name no longer matches a
        // LaunchSource constant.
        mLaunchSource = LaunchSource.valueOf(parcel.readString());
        mContainerType = parcel.readString();
    }

    /**
     * Takes the builder's Bundle object itself, not a copy, so later putExtra calls on the same
     * builder also change this model's options.
     */
    public LaunchModel(Builder builder) {
        mBundleId = builder.bundleId;
        mComponentName = builder.componentName;
        mTitle = builder.title;
        mLaunchOptions = builder.launchOptions;
        mAutoPageShow = builder.autoPageShow;
        mJsFramework = builder.jsFramework;
    }

    @Override
    public String toString() {
        // Prints only the five core fields; launch source, random value, container type and the
        // caches are left out.
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "39");
        if (value != PatchProxyResult.class) return (String) value;
        return "LaunchModel{" +
                "mBundleId=" + mBundleId +
                ", mComponentName=" + mComponentName +
                ", mTitle=" + mTitle +
                ", mLaunchOptions=" + mLaunchOptions +
                ", mAutoPageShow=" + mAutoPageShow +
                '}';
    }

    public void setLaunchSource(LaunchSource launchSource) {
        mLaunchSource = launchSource;
    }

    public LaunchSource getLaunchSource() {
        return mLaunchSource;
    }

    public KrnPreloadSoInfo getKrnPreloadSoInfo() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "4");
        if (value != PatchProxyResult.class) return (KrnPreloadSoInfo) value;
        // Recreates the object lazily because setKrnPreloadSoInfo may have stored null.
        if(null == mKrnPreloadSoInfo) {
            mKrnPreloadSoInfo = new KrnPreloadSoInfo();
        }
        return mKrnPreloadSoInfo;
    }

    /**
     * 设置预加载的so信息
     */
    public void setKrnPreloadSoInfo(KrnPreloadSoInfo preloadSoInfo) {
        mKrnPreloadSoInfo = preloadSoInfo;
    }

    public String getBundleId() {
        return mBundleId;
    }

    public String getNsrSwitch() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "2");
        if (value != PatchProxyResult.class) return (String) value;

        // Null-safe unlike most option getters: returns null when there are no options or no
        // "NsrSwitch" entry.
        return mLaunchOptions != null ? mLaunchOptions.getString("NsrSwitch", null) : null;
    }

    public String getNsrScene() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "1");
        if (value != PatchProxyResult.class) return (String) value;

        return mLaunchOptions != null ? mLaunchOptions.getString("NsrScene", null) : null;
    }

    public PluginTrackInfo getPluginTrackInfo() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "3");
        if (value != PatchProxyResult.class) return (PluginTrackInfo) value;
        if (null == mPluginTrackInfo) {
            mPluginTrackInfo = new PluginTrackInfo();
        }
        return mPluginTrackInfo;
    }

    public boolean getKdsTraceSwitch() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "6");
        if (value != PatchProxyResult.class) return (Boolean) value;

        // Only the String "1" turns tracing on; "true" or a Boolean true give false, because
        // getString yields the "0" default for a non-String value.
        return mLaunchOptions != null && TextUtils.equals(mLaunchOptions.getString("kdsTraceForDebug", "0"), "1");
    }

    public double getRandom() {
        return mRandom;
    }

    public String getComponentName() {
        return mComponentName;
    }

    public String getTitle() {
        return mTitle;
    }

    public JsFramework getJsFramework() {
        return mJsFramework;
    }

    public Bundle getLaunchOptions() {
        return mLaunchOptions;
    }

    public boolean getAutoPageShow() {
        return mAutoPageShow;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void updateLaunchOptions(Bundle extras) {
        if (PatchProxy.applyVoidOneRefs(extras, this, LaunchModel.class, "5")) {
            return;
        }
        if (mLaunchOptions == null) {
            mLaunchOptions = new Bundle();
        }
        mLaunchOptions.putAll(extras);
    }

    @Nullable
    public String getContainerType() {
        return mContainerType;
    }

    public void setContainerType(@Nullable String containerType) {
        mContainerType = containerType;
    }

    /**
     * Reads mLaunchOptions without a null check, so it expects options to be present, as build()
     * provides; a missing key yields "".
     */
    public String getKrnUri() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "31");
        if (value != PatchProxyResult.class) return (String) value;

        return mLaunchOptions.getString(KRN_URI, "");
    }

    /**
     * Returns 0 when the key is absent; getLong also yields the default when the stored value is
     * not a Long.
     */
    public long getSource() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "32");
        if (value != PatchProxyResult.class) return ((Number) value).longValue();

        long result = 0;
        try {
            result = mLaunchOptions.getLong(SOURCE_TO_CREATE, 0);
        } catch (NumberFormatException ignore) {
            // ignore
        }

        return result;
    }

    public long getCreateTimestamp() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "33");
        if (value != PatchProxyResult.class) return ((Number) value).longValue();

        long result = 0;
        try {
            result = mLaunchOptions.getLong(KRN_CREATE_TIMESTAMP, 0);
        } catch (NumberFormatException ignore) {
            // ignore
        }

        return result;
    }

    public String getPushOrientation() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "34");
        if (value != PatchProxyResult.class) return (String) value;

        return mLaunchOptions.getString(PUSH_ORIENTATION, "default");
    }

    /**
     * Returns null both when REPORT_INFO is missing and when converting the nested Bundle throws;
     * the error is only printed.
     */
    public Map<String, Object> getReportInfo() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "35");
        if (value != PatchProxyResult.class) return (Map<String, Object>) value;

        Map<String, Object> map = null;
        if(mLaunchOptions.containsKey(REPORT_INFO)) {

            try {
                map = AnalyticsTracker.toMap(mLaunchOptions.getBundle(REPORT_INFO));
            } catch (Throwable r){
                r.printStackTrace();
            }
        }
        return map;
    }

    public boolean isAsyncLoadApp() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "36");
        if (value != PatchProxyResult.class) return (Boolean) value;

        return mLaunchOptions.getBoolean(KRN_ASYNC_LOAD_APP, false);
    }

    public boolean isFaradayOpened() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "37");
        if (value != PatchProxyResult.class) return (Boolean) value;

        // getString without a default returns null for a missing key, which "1".equals handles by
        // returning false.
        return "1".equals(mLaunchOptions.getString(KRN_OPEN_FARADAY));
    }

    /**
     * 判断 Bundle 某一field是否Open，支持 Boolean 以及 "true"/"1" 字符串
     */
    public final boolean parseBooleanAndString(String key, boolean defaultValue) {
        if (PatchProxy.isSupport(LaunchModel.class)) {
            Object value = PatchProxy.applyTwoRefs(key, defaultValue, this, LaunchModel.class, "38");
            if (value != PatchProxyResult.class) return (Boolean) value;
        }

        // get returns the raw Object so the type checks below decide how to interpret it.
        Object parseValue = mLaunchOptions.get(key);
        if (parseValue instanceof String) {
            String str = String.valueOf(parseValue);
            return Boolean.parseBoolean(str) || TextUtils.equals(str, "1");
        } else if (parseValue instanceof  Boolean){
            return (boolean) parseValue;
        } else {
           return defaultValue;
        }

    }

    /**
     * Null-safe: returns "" when options are missing, when the key is absent, or when the stored
     * URL is empty.
     */
    public String getDegradeWebUrl(){
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "7");
        if (value != PatchProxyResult.class) return (String) value;

        if(mLaunchOptions != null){
            String degradeWebUrl = mLaunchOptions.getString(DEGRADE_WEB_URL,"");
            if(!TextUtils.isEmpty(degradeWebUrl)){
                return degradeWebUrl;
            }
        }
        return "";
    }

    public String getAutoJumpUrl(){
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "8");
        if (value != PatchProxyResult.class) return (String) value;

        if(mLaunchOptions != null){
            String autoJumpUrl = mLaunchOptions.getString(AUTO_JUMP_URL,"");
            if(!TextUtils.isEmpty(autoJumpUrl)){
                return autoJumpUrl;
            }
        }
        return "";
    }

    /**
     * Parses once and caches the result; e.g. "12" or the Integer 12 both become 12 via toString,
     * while "abc" or a missing key become -1.
     */
    public int getMinBundleVersion() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "9");
        if (value != PatchProxyResult.class) return ((Number) value).intValue();

        // Once set, the cache is returned even if the options later change.
        if (mMinBundleVersion != null){
            return mMinBundleVersion;
        }
        try {
            Object pureValue = mLaunchOptions.get(MIN_BUNDLE_VERSION);
            if (pureValue == null) {
                mMinBundleVersion = -1;
            } else {
                mMinBundleVersion = Integer.parseInt(pureValue.toString());
            }
        } catch(Throwable throwable) {
            mMinBundleVersion = -1;
        }

        return mMinBundleVersion;
    }

    public int getClickRetryTimes(){
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "10");
        if (value != PatchProxyResult.class) return ((Number) value).intValue();

        int times = 0;
        try {
            // Bundle.getInt returns 0 for a missing key, so the catch only covers failures such as
            // null options.
            times = mLaunchOptions.getInt(KRN_CLICK_RETRY_TIMES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    public String getMinAppVersion() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "11");
        if (value != PatchProxyResult.class) return (String) value;

        // Caches on first read; the "" default keeps the cache non-null so the Bundle is not
        // queried again.
        if (mMinAppVersion == null) {
            mMinAppVersion = mLaunchOptions.getString(MIN_APP_VERSION, "");
        }
        return mMinAppVersion;
    }

    public String getEngineExtraCacheKey() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "14");
        if (value != PatchProxyResult.class) return (String) value;

        // Same lazy pattern as getMinAppVersion, going through getLaunchOptions() to the same
        // Bundle.
        if(mEngineExtraCacheKey == null) {
            mEngineExtraCacheKey
                    = getLaunchOptions().getString(KEY_ENGINE_EXTRA_CACHE_KEY, "");
        }
        return mEngineExtraCacheKey;
    }

    public boolean getForceShareEngine() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "12");
        if (value != PatchProxyResult.class) return (Boolean) value;

        // Parsed with parseBooleanAndString, so Boolean true, "true" or "1" all enable sharing;
        // the answer is then fixed until enableForceShareEngine is called.
        if (mForceShareEngine == null) {
            mForceShareEngine = parseBooleanAndString(KEY_FORCE_SHARE_ENGINE, false);
        }
        return mForceShareEngine;
    }

    public void enableForceShareEngine(boolean isEnabled) {
        if (PatchProxy.isSupport(LaunchModel.class) && PatchProxy.applyVoidOneRefs(isEnabled, this, LaunchModel.class, "13")) {
            return;
        }

        // Updates the cache and the Bundle together so getForceShareEngine and anyone reading the
        // raw option see the same value.
        mForceShareEngine = isEnabled;
        mLaunchOptions.putBoolean(KEY_FORCE_SHARE_ENGINE, isEnabled);
    }

    public boolean isBundleCacheEnabled() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "15");
        if (value != PatchProxyResult.class) return (Boolean) value;

        // Cached like getForceShareEngine; enableBundleCache(boolean) is the way to change it
        // afterwards.
        if (mIsBundleCacheEnabled == null) {
            mIsBundleCacheEnabled = parseBooleanAndString(KEY_BUNDLE_CACHE, false);
        }
        return mIsBundleCacheEnabled;
    }

    public boolean getCanInterceptPvReport() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "16");
        if (value != PatchProxyResult.class) return (Boolean) value;

        return parseBooleanAndString(CAN_INTERCEPT_PV_REPORT, false);
    }

    public void enableBundleCache(boolean cacheEnabled) {
        if (PatchProxy.isSupport(LaunchModel.class) && PatchProxy.applyVoidOneRefs(cacheEnabled, this, LaunchModel.class, "17")) {
            return;
        }

        // Stores a Boolean under the shared "bundleCache" key, so the deprecated String accessor
        // will see "" afterwards since getString yields its default for a non-String value.
        mIsBundleCacheEnabled = cacheEnabled;
        mLaunchOptions.putBoolean(KEY_BUNDLE_CACHE, cacheEnabled);
    }

    @Deprecated
    public String enableBundleCache() {
        if (mBundleCacheEnabled == null) {
            mBundleCacheEnabled = getLaunchOptions().getString(ENABLE_BUNDLE_CACHE, "");
        }

        return mBundleCacheEnabled;
    }

    public String getKrnBackgroundColor(){
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "18");
        if (value != PatchProxyResult.class) return (String) value;

        String backgroundColor = "";
        if(mLaunchOptions != null){
            backgroundColor = mLaunchOptions.getString(KRN_BACKGROUND_COLOR,"");
        }
        return backgroundColor;
    }

    public boolean shouldHideLoading() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "19");
        if (value != PatchProxyResult.class) return (Boolean) value;

        // Defaults to showing loading: hidden only when the option is false, "false", "0" or any
        // other String that is neither "true" nor "1".
        return !parseBooleanAndString(ENABLE_LOADING, true);
    }

    public String getLoadingType() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "20");
        if (value != PatchProxyResult.class) return (String) value;

        String loadingType = "";
        if(mLaunchOptions != null){
            loadingType = mLaunchOptions.getString(LOADING_TYPE,"");
        }
        return loadingType;
    }

    public boolean shouldHideErrorView() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "21");
        if (value != PatchProxyResult.class) return (Boolean) value;

        // Same inversion as shouldHideLoading: the error view is hidden only when
        // ENABLE_SHOW_ERROR explicitly parses to false.
        return !parseBooleanAndString(ENABLE_SHOW_ERROR, true);
    }

    public boolean enableBackBtnHandler() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "22");
        if (value != PatchProxyResult.class) return (Boolean) value;

        // Defaults to true, so back-key handling stays on unless the option parses to false.
        return parseBooleanAndString(ENABLE_BACK_BTN_HANDLER, true);
    }

    public boolean hasTopBar() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "23");
        if (value != PatchProxyResult.class) return (Boolean) value;

        // && binds tighter than ||: a non-blank title shows the bar, e.g. title "  " trims to
        // empty and falls through to shouldShowTopBar().
        return mTitle != null && !TextUtils.isEmpty(mTitle.trim()) || shouldShowTopBar();
    }

    public String getTopBarBgColor(){
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "24");
        if (value != PatchProxyResult.class) return (String) value;

        return mLaunchOptions.getString(TOP_BAR_BG_COLOR,"");
    }

    public String getTitleColor(){
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "25");
        if (value != PatchProxyResult.class) return (String) value;

        return mLaunchOptions.getString(TITLE_COLOR,"");
    }

    public String getTitleIconColor(){
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "26");
        if (value != PatchProxyResult.class) return (String) value;

        return mLaunchOptions.getString(TITLE_ICON_COLOR,"");
    }

    public String getBorderBottomColor(){
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "27");
        if (value != PatchProxyResult.class) return (String) value;

        return mLaunchOptions.getString(BORDER_BOTTOM_COLOR,"");
    }

    public String getThemeStyle(){
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "28");
        if (value != PatchProxyResult.class) return (String) value;

        // Theme style defaults to the String "0" when not given.
        return mLaunchOptions.getString(THEME_STYLE,"0");
    }

    public boolean shouldShowBackIconInHalf() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "29");
        if (value != PatchProxyResult.class) return (Boolean) value;

        // Uses getBoolean, so only a real Boolean counts; the String "true" gives false here,
        // unlike options read through parseBooleanAndString.
        return mLaunchOptions.getBoolean(SHOW_ERROR_BACK_ICON_IN_HALF, false);
    }

    public boolean shouldShowTopBar() {
        Object value = PatchProxy.apply(null, this, LaunchModel.class, "30");
        if (value != PatchProxyResult.class) return (Boolean) value;

        // Boolean-only like shouldShowBackIconInHalf; hasTopBar combines this with the title
        // check.
        return mLaunchOptions.getBoolean(SHOW_TOP_BAR, false);
    }

    /**
     * Collects the core fields and extra options; build() requires bundleId and componentName to
     * be set.
     */
    public static class Builder {
        public String bundleId;
        public String componentName;
        public String title;
        /**
         * Each builder starts with its own empty Bundle, which build() hands to the model.
         */
        public Bundle launchOptions = new Bundle();
        /**
         * Defaults chosen when the caller sets nothing: the page shows automatically and the
         * framework is REACT.
         */
        public boolean autoPageShow = true;
        public JsFramework jsFramework = JsFramework.REACT;

        /**
         * Matches jsFwStr against JsFramework constant names ignoring case; a null or unmatched
         * string leaves the current framework unchanged.
         */
        public Builder setJsFramework(String jsFwStr) {
            Object value = PatchProxy.applyOneRefs(jsFwStr, this, Builder.class, "1");
            if (value != PatchProxyResult.class) return (Builder) value;

            for (JsFramework jsFw : JsFramework.values()) {
                if (jsFw.name().equalsIgnoreCase(jsFwStr)) {
                    this.jsFramework = jsFw;
                }
            }

            return this;
        }

        public Builder setBundleId(String bundleId) {
            this.bundleId = bundleId;
            return this;
        }

        public Builder setComponentName(String componentName) {
            this.componentName = componentName;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAutoPageShow(boolean autoPageShow) {
            this.autoPageShow = autoPageShow;
            return this;
        }

        public Builder putExtraString(String key, String value) {
            Object value2 = PatchProxy.applyTwoRefs(key, value, this, Builder.class, "8");
            if (value2 != PatchProxyResult.class) return (Builder) value2;

            // Extras go into the same Bundle that later becomes mLaunchOptions, where the getters
            // above read them.
            launchOptions.putString(key, value);
            return this;
        }

        public Builder putExtraBoolean(String key, boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object value2 = PatchProxy.applyTwoRefs(key, value, this, Builder.class, "9");
                if (value2 != PatchProxyResult.class) return (Builder) value2;
            }

            launchOptions.putBoolean(key, value);
            return this;
        }

        public Builder() {
        }

        /**
         * Shares the model's Bundle rather than copying it, so putExtra calls and
         * fillLaunchOptions on this builder also change the source model's options.
         */
        public Builder(LaunchModel launchModel) {
            bundleId = launchModel.mBundleId;
            componentName = launchModel.mComponentName;
            title = launchModel.mTitle;
            launchOptions = launchModel.mLaunchOptions;
            autoPageShow = launchModel.mAutoPageShow;
            jsFramework = launchModel.mJsFramework;
        }

        public LaunchModel build() {
            Object value = PatchProxy.apply(null, this, Builder.class, "19");
            if (value != PatchProxyResult.class) return (LaunchModel) value;

            // validate runs first so an incomplete builder throws before its options are touched.
            validate();
            fillLaunchOptions();
            // The new model keeps this builder's Bundle, now holding the filled-in id, component
            // and title.
            return new LaunchModel(this);
        }

        /**
         * Throws IllegalStateException on a null bundleId or componentName; an empty string
         * passes.
         */
        public final void validate() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "20")) {
                return;
            }
            if (bundleId == null) {
                throw new IllegalStateException("Cannot loadApp because bundleId is null!");
            }
            if (componentName == null) {
                throw new IllegalStateException("Cannot loadApp because componentName is null!");
            }
        }

        /**
         * Mirrors the core fields into the options so code reading only the Bundle finds them; a
         * null title is stored as a null entry.
         */
        public final void fillLaunchOptions() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "21")) {
                return;
            }
            launchOptions.putString(BUNDLE_ID, bundleId);
            launchOptions.putString(COMPONENT_NAME, componentName);
            launchOptions.putString(TITLE, title);
        }
    }
}
