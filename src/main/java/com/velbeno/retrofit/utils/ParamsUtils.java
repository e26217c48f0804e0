package com.velbeno.retrofit.utils;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import buildenv.BuildEnv;

import app.util6.CollectionUtils2;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.kuaishou.aegon.Aegon;
import com.velbeno.retrofit.RetrofitConfig;
import com.velbeno.retrofit.model.ConfigModel;
import com.velbeno.retrofit.model.LocationConfigModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

import com.google.gson.reflect.TypeToken;

import requestbody.RequestBodyUtils;

import app.switchconfig.SwitchConfigManagerImpl;

public class ParamsUtils {
    public static final String TAG = "ParamsUtils";
    public static final String KEY_ENABLE_PARAM_WITH_IPV6_PATH_LIST = "enableParamWithIPv6PathList";

    /**
     * 对配置中列出的接口路径添加 supportIPv6 参数
     */
    public static void addSupportIPv6Param(@NonNull Request request, @NonNull Map<String, String> mNewCommonParams) {
        // Only the path is compared, so the query string never affects the match. The config list
        // must hold exact paths.
        String pathAndQuery = request.url().url().getPath();
        // The default is an empty list, so when the switch is absent no request gets supportIPv6.
        List<String> list = SwitchConfigManagerImpl.getInstance().getValue(KEY_ENABLE_PARAM_WITH_IPV6_PATH_LIST, new TypeToken<List<String>>() {
        }.getType(), new ArrayList<>());
        if (list.contains(pathAndQuery)) {
            String isSupportIPv6 = Aegon.isIPv6Available() ? "true" : "false";
            // A caller-supplied supportIPv6 that disagrees is logged here. The put below
            // always replaces it with the network-side value.
            if (mNewCommonParams.containsKey("supportIPv6") && !TextUtils.equals(isSupportIPv6, mNewCommonParams.get("supportIPv6"))) {
                StringBuilder sb = new StringBuilder();
                sb.append("看到这个日志，请联系Android网络库同学，网络库公参和业务公参冲突，有相同的key = ");
                sb.append("supportIPv6");
                sb.append(" 不同的value，网络库中value = ");
                sb.append(isSupportIPv6);
                sb.append("  业务中value = ");
                sb.append(mNewCommonParams.get("supportIPv6"));
                Log.e(TAG, sb.toString(), new Exception());
            }
            mNewCommonParams.put("supportIPv6", isSupportIPv6);
        }
    }


    /**
     * Removes from urlParams every key also present in bodyParams, so each key is sent once. It
     * also turns null values into "". Debug builds throw on any overlap instead.
     */
    public static void escapeParams(Map<String, String> urlParams, Map<String, String> bodyParams) {
        if (urlParams != null) {
            if (bodyParams != null) {
                // The overlap is copied so it stays fixed while urlParams shrinks.
                Set<String> intersection = ImmutableSet.copyOf(Sets.c(urlParams.keySet(), bodyParams.keySet()));
                if (BuildEnv.isDebug && !intersection.isEmpty()) {
                    String duplicateFieldNames = TextUtils.join(",", intersection);
                    throw new RuntimeException("urlParams和bodyParams有重复字段 （" + duplicateFieldNames + "），请务必移除，否则server验签可能失败");
                }
                urlParams.keySet().removeAll(intersection);
            }
            // Putting to an existing key does not change the map's structure, so rewriting values
            // during this iteration is allowed.
            for (String key : urlParams.keySet()) {
                if (urlParams.get(key) == null) {
                    urlParams.put(key, "");
                }
            }
        }
        if (bodyParams != null) {
            for (String key : bodyParams.keySet()) {
                if (bodyParams.get(key) == null) {
                    bodyParams.put(key, "");
                }
            }
        }
    }

    /**
     * Both maps must be non-null. Builds sorted key=value strings, with a null value giving "k=".
     * For example, url {b=2} and body {a=1} give [a=1, b=2].
     */
    public static List<String> getParamList(Map<String, String> urlParams, Map<String, String> bodyParams) {
        String key,value;
        List<String> paramList = new ArrayList<>(urlParams.size() + bodyParams.size());
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            key = entry.getKey();
            value = "";
            if (entry.getValue() != null) {
                value = entry.getValue();
            }
            paramList.add(key.concat("=").concat(value));
        }

        for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
            key = entry.getKey();
            value = "";
            if (entry.getValue() != null) {
                value = entry.getValue();
            }
            paramList.add(key.concat("=").concat(value));
        }
        try {
            // If sorting fails, the list is returned in insertion order.
            Collections.sort(paramList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramList;
    }

    /**
     * With no path or no config, lat and lon are always stripped but ll and lkvr are left alone.
     * ll_client_time is dropped only when neither group may be reported.
     */
    public static void handlePrivacy(@NonNull Map<String, String> map, @NonNull String path, @Nullable LocationConfigModel configModel) {
        if (TextUtils.isEmpty(path) || configModel == null) {
            map.remove("lat");
            map.remove("lon");
            return;
        }

        // Both handlers always run, because each strips its own keys.
        boolean isLatLon = handleLatLon(map, path, configModel);
        boolean isLL = handleLL(map, path, configModel);
        if (!isLatLon && !isLL) {
            map.remove("ll_client_time");
        }
    }

    /**
     * 处理lat,lon参数
     *
     * @return true 返回允许上报经纬度key，false不允许  当update list对象中，只要接口符合条件，并且业务类型符合条件，则返回true
     */
    public static boolean handleLatLon(@NonNull Map<String, String> map, @NonNull String path, @NonNull LocationConfigModel configModel) {
        boolean isReport = true;
        // With the switch on, nothing is removed and the result is true. Otherwise the first entry
        // that blacklists the path, or whitelists it with a confirmed biz code, decides. If no
        // entry decides, the result is false, so list order matters.
        if (!configModel.mAllowLatLonSwitch) {//服务端总开关，为 true 时不移除lon/lat 参数
            if (CollectionUtils2.isEmpty(configModel.mConfigModelList) || configModel.mBizTypeModelMap == null) {
                isReport = false;
            } else {
                loop:
                for (ConfigModel configModel1 : configModel.mConfigModelList) {
                    if (!CollectionUtils2.isEmpty(configModel1.mLatlonBlackList) && configModel1.mLatlonBlackList.contains(path)) {
                        isReport = false;
                        break loop;
                    } else if (isPathInWhiteListConfig(path, configModel1.mLatlonWhiteList)
                            && isBizTypeConfirmed(configModel1, configModel)) {
                        isReport = true;
                        break loop;
                    } else {
                        isReport = false;
                    }
                }
            }
            if (!isReport) {
                map.remove("lat");
                map.remove("lon");
            }
        }
        return isReport;
    }

    /**
     * 处理ll，lkvr参数
     *
     * @return true 返回允许上报经纬度key，false不允许  当update list对象中，只要接口符合条件，并且业务类型符合条件，则返回true
     */
    public static boolean handleLL(@NonNull Map<String, String> map, @NonNull String path, @NonNull LocationConfigModel configModel) {
        boolean isReport = true;
        // Same rules as handleLatLon, applied to ll and lkvr through the LL switch and lists.
        if (!configModel.mAllowLLSwitch) {//服务端总开关，为 true 时不移除ll/lkvr 参数
            if (CollectionUtils2.isEmpty(configModel.mConfigModelList) || configModel.mBizTypeModelMap == null) {
                isReport = false;
            } else {
                loop:
                for (ConfigModel configModel1 : configModel.mConfigModelList) {
                    if (!CollectionUtils2.isEmpty(configModel1.mLLBlackList) && configModel1.mLLBlackList.contains(path)) {
                        isReport = false;
                        break loop;
                    } else if (isPathInWhiteListConfig(path, configModel1.mLLWhiteList)
                            && isBizTypeConfirmed(configModel1, configModel)) {
                        isReport = true;
                        break loop;
                    } else {
                        isReport = false;
                    }
                }
            }
            if (!isReport) {
                map.remove("ll");
                map.remove("lkvr");
            }
        }
        return isReport;
    }


    /**
     * 根据业务类型和服务端配置获得是否放行
     *
     * @return true 放行， false 禁止
     */
    public static boolean isBizTypeConfirmed(ConfigModel configModel, LocationConfigModel serverConfig) {
        // An empty biz code, or one absent from the server map, is always denied.
        if (TextUtils.isEmpty(configModel.mBizCode)) {
            return false;
        }
        if (serverConfig.mBizTypeModelMap.containsKey(configModel.mBizCode)) {
            return serverConfig.mBizTypeModelMap.get(configModel.mBizCode);
        }
        return false;
    }

    public static boolean isPathInWhiteListConfig(String basePath, List<String> pathList) {
        if (CollectionUtils2.isEmpty(pathList)) {
            return false;
        }
        // 精确匹配接口
        if (pathList.contains(basePath)) {
            return true;
        }
        //模糊匹配接口 规则 / *
        for (String path : pathList) {
            if (!TextUtils.isEmpty(path) && path.contains("*")) {
                if (basePath.contains(path.subSequence(0, path.length() - 1))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取处理完的请求参数
     */
    public static void obtainParams(
            @NonNull Request request,
            RetrofitConfig.Params params,
            @NonNull Map<String, String> urlParams,
            @NonNull Map<String, String> bodyParams,
            @NonNull String path,
            @Nullable LocationConfigModel configModel) {
        // Order matters. Privacy stripping runs after the common and IPv6 URL params are added, so
        // it covers them. Body params are never privacy-filtered.
        params.processUrlParams(urlParams);
        addSupportIPv6Param(request, urlParams);
        handlePrivacy(urlParams, path, configModel);
        params.processBodyParams(bodyParams);
        // Body values overwrite URL values with the same name. The body map ends up empty, so the
        // escape step finds no overlap.
        if (RequestBodyUtils.isGzipRequest(request) || RequestBodyUtils.isMultipartRequest(request)) {
            // 这类请求的 body 参数并入 url 参数
            urlParams.putAll(bodyParams);
            bodyParams.clear();
        }
        escapeParams(urlParams, bodyParams);
        // GET sends no body. Escaping kept the body copy of any shared key, so the body values end
        // up in the URL.
        if ("GET".equalsIgnoreCase(request.method())) {
            urlParams.putAll(bodyParams);
            bodyParams.clear();
        }
    }
}
