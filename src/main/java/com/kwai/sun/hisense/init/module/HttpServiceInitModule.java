/*
 * Registers with TrackerRegistry a UserConfig that gives the networking layer identity, login
 * state, tokens, host rules and per-request headers. Most getters read other singletons on each
 * call, so they follow login and settings changes without being registered again. getHeaders does
 * most of the work: it builds a fresh header map for each URL. The map depends on privacy consent,
 * on whether a location is known and on whether the URL targets room-server. It also calls
 * getVpnState, whose result is cached in static fields for ten seconds.
 */
package com.kwai.sun.hisense.init.module;

import com.kwai.sun.hisense.util.okhttp.CommonHeaders;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kuaishou.dfp.KDfp;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.common.SystemConfigHelper;
import com.kwai.sun.hisense.ui.login.AccountHelper;

import xx.ChannelUtil;
import app.config2.NoOpAppInfo;
import app.process2.DeviceIdHelper;
import display.ScreenUtils;
import app.util6.AppContextHolder;
import app.logging.GeoLocation;
import app.init.InitModule;
import app.ktv.IxreNixView;
import location.LocationHolder;
import xy.NetworkUtil;
import app.service.api.CommonParams2;
import app.privacy3.LaunchPrefs;
import app.util4.ProcessUtil;
import service.ServiceLocator;
import analytics.tracker.TrackerRegistry;
import analytics.tracker.UserConfig;
import account.token.UserTokenManager;

import io.reactivex.Observable;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * HttpService网络框架初始化服务
 */
public class HttpServiceInitModule extends InitModule {

    @Override
    public void onCreateApp(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, this, HttpServiceInitModule.class, "1")) {
            return;
        }
        super.onCreateApp(application);

        // Each getter first lets PatchProxy supply a result and runs its own body only when
        // PatchProxy returns PatchProxyResult.class.
        TrackerRegistry.Companion.getInstance().registerTracker(UserConfig.class,
                new UserConfig() {
                    @Override
                    public boolean isDebug() {
                        Object result = PatchProxy.apply(null, this, getClass(), "3");
                        if (result != PatchProxyResult.class) {
                            return (Boolean) result;
                        }
                        return SystemConfigHelper.getInstance().isEnableDownloadDns();
                    }

                    @Override
                    public int getAppId() {
                        return 102;
                    }

                    @Override
                    @NotNull
                    public String getChannel() {
                        Object result = PatchProxy.apply(null, this, getClass(), "1");
                        if (result != PatchProxyResult.class) {
                            return (String) result;
                        }
                        return CommonParams2.getEncodedParams();
                    }

                    @Override
                    @NotNull
                    public String getUserId() {
                        Object result = PatchProxy.apply(null, this, getClass(), "6");
                        if (result != PatchProxyResult.class) {
                            return (String) result;
                        }
                        return UserTokenManager.getInstance().getUserId();
                    }

                    @Override
                    @NotNull
                    public String getDeviceId() {
                        Object result = PatchProxy.apply(null, this, getClass(), "4");
                        if (result != PatchProxyResult.class) {
                            return (String) result;
                        }
                        return DeviceIdHelper.getDeviceId(AppContextHolder.getContext());
                    }

                    @Override
                    public boolean isLoggedIn() {
                        Object result = PatchProxy.apply(null, this, getClass(), "2");
                        if (result != PatchProxyResult.class) {
                            return (Boolean) result;
                        }
                        return AppContextHolder.isDebuggable();
                    }

                    @Override
                    public void putString(@NotNull String tag, @NotNull String message) {
                        if (PatchProxy.applyVoidTwoRefs(tag, message, this, getClass(), "10")) {
                            return;
                        }
                        KwaiLog.f(tag, message);
                    }

                    @Override
                    @NotNull
                    public Map<String, String> getHeaders(String url) {
                        Object result = PatchProxy.applyOneRefs(url, this, getClass(), "9");
                        if (result != PatchProxyResult.class) {
                            return (Map<String, String>) result;
                        }
                        // A new map is built on every call, so the network type, location and VPN
                        // state reflect the moment of the request.
                        Map<String, String> headers = new HashMap<>();
                        headers.put("app", "highsheng");
                        headers.put("ve", AppContextHolder.channel);
                        headers.put("fr", "ANDROID");
                        // Brand and model are URL-encoded so spaces or non-ASCII letters become
                        // plain ASCII; for example a model "ABC 12" is sent as "ABC+12".
                        headers.put("oc", URLEncoder.encode(Build.BRAND));
                        headers.put("md", URLEncoder.encode(Build.MODEL));
                        headers.put("os", "ANDROID_" + Build.VERSION.RELEASE);
                        headers.put("did", DeviceIdHelper.getDeviceId(AppContextHolder.getContext()));
                        headers.put("lan", "zh-CN");
                        // Short side comes first, then long side, so a 1080 by 2340 screen is sent
                        // as "1080*2340" in either orientation.
                        headers.put("sr", ScreenUtils.getScreenShortSide() + "*" + ScreenUtils.getScreenLongSide());
                        headers.put("nt", NetworkUtil.getNetworkType(AppContextHolder.getContext()));
                        headers.put("egid", app.process2.AppContextHolder.sessionId);
                        // The token is looked up through the registry instead of through a direct
                        // getToken call, and the header is left out when the token is null or
                        // empty.
                        if (!TextUtils.isEmpty(TrackerRegistry.Companion.getInstance().getTracker(UserConfig.class).getToken())) {
                            headers.put("pl", TrackerRegistry.Companion.getInstance().getTracker(UserConfig.class).getToken());
                        }
                        // Device identifiers (mi, od) and the VPN state are added only after the
                        // user has agreed to the privacy terms; mi is also skipped when it is
                        // empty.
                        if (LaunchPrefs.isPrivacyAgreed()) {
                            if (!TextUtils.isEmpty(ProcessUtil.getDeviceId(AppContextHolder.getContext()))) {
                                headers.put("mi", ProcessUtil.getDeviceId(AppContextHolder.getContext()));
                            }
                            headers.put("od", KDfp.getOAID());
                            // Calls the enclosing module's getVpnState, which may return a value
                            // up to ten seconds old.
                            headers.put("vt", getVpnState());
                        }
                        headers.put("ch", HisenseApplication.deviceName);
                        headers.put("och", ChannelUtil.getReleaseChannel(AppContextHolder.getContext()));
                        GeoLocation location = LocationHolder.getLocation();
                        // lat and lon are sent together, and only when a location is known.
                        if (location != null) {
                            headers.put("lat", location.getLatitudeString());
                            headers.put("lon", location.getLongitudeString());
                        }
                        // The room-server check is a plain substring test on the whole URL. On a
                        // match, llsid is left out for an empty song and cid for play state 0.
                        if (url.contains("room-server")) {
                            String currentSong = ServiceLocator.INSTANCE.get(IxreNixView.class).getCurrentSong();
                            if (!TextUtils.isEmpty(currentSong)) {
                                headers.put("llsid", currentSong);
                            }
                            int playState = ServiceLocator.INSTANCE.get(IxreNixView.class).getPlayState();
                            if (playState != 0) {
                                headers.put("cid", String.valueOf(playState));
                            }
                        }
                        return headers;
                    }

                    @Override
                    public Observable<Boolean> observeLoginState() {
                        Object result = PatchProxy.apply(null, this, getClass(), "8");
                        if (result != PatchProxyResult.class) {
                            return (Observable<Boolean>) result;
                        }
                        return AccountHelper.obtainLogin();
                    }

                    @Override
                    @NotNull
                    public String getCookie() {
                        return CommonHeaders.getCookie();
                    }

                    @Override
                    @NotNull
                    public String getSessionKey() {
                        Object result = PatchProxy.apply(null, this, getClass(), "7");
                        if (result != PatchProxyResult.class) {
                            return (String) result;
                        }
                        return UserTokenManager.getInstance().getSsecurity();
                    }

                    @Override
                    @NonNull
                    public String getToken() {
                        Object result = PatchProxy.apply(null, this, getClass(), "11");
                        if (result != PatchProxyResult.class) {
                            return (String) result;
                        }
                        return NoOpAppInfo.INSTANCE.getAppToken();
                    }

                    @Override
                    public int getVersionCode() {
                        return 5;
                    }

                    @Override
                    @NotNull
                    public List<String> getAllowedHosts() {
                        Object result = PatchProxy.apply(null, this, getClass(), "5");
                        if (result != PatchProxyResult.class) {
                            return (List<String>) result;
                        }
                        // Read from SystemConfigHelper on each call, so a changed list takes
                        // effect without registering again.
                        return SystemConfigHelper.getInstance().getRequestEncryptUrls();
                    }
                });
    }

    /**
     * Time in ms of the last real VPN scan; it is static, so all instances share one cache window.
     */
    public static long lastNetworkCheckTime;

    /**
     * Last known VPN state: "1" when a VPN network was seen connected, "0" otherwise. It stays "0"
     * until the first scan.
     */
    public static String vpnState = "0";

    /**
     * Returns the cached state if the last scan was less than 10 000 ms ago; otherwise it resets
     * the time and scans every network. For example, calls at 0, 4 000 and 12 000 ms scan at 0,
     * reuse the cached value at 4 000 and scan again at 12 000.
     */
    public String getVpnState() {
        Object result = PatchProxy.apply(null, this, HttpServiceInitModule.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (System.currentTimeMillis() - lastNetworkCheckTime < 10000) {
            return vpnState; // Avoid invoke system network api frequently.
        }
        // The timestamp is set before the scan, so a scan that throws still starts a new 10 s
        // window.
        lastNetworkCheckTime = System.currentTimeMillis();
        NetworkInfo[] networkInfos = NetworkUtil.getAllNetworkInfos();
        // Any exception while scanning, including one from a null array, is ignored and leaves
        // vpnState as it was.
        try {
            // The last VPN entry in the array decides the value. With no VPN entry, the value from
            // the previous scan stays.
            for (NetworkInfo info : networkInfos) {
                if (info.getType() == ConnectivityManager.TYPE_VPN) {
                    vpnState = info.isConnected() ? "1" : "0";
                }
            }
        } catch (Exception e) {
        }

        return vpnState;
    }
}
