/*
 * Rewrites a web launch request using per-business config. intercept finds the business id in the
 * model or in the URL's bizId parameter and looks up the first matching entry in Yoda's config
 * list. When one is found, the URL is rebuilt on the config URL, the entry's data is applied, and
 * its launch options are copied over. Otherwise the URL is rebuilt from the launch URL alone.
 * buildUrl merges query parameters from three sources, and the first source to supply a name wins.
 */
package app.yoda.intercept;

import android.net.Uri;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.Yoda;
import com.kwai.yoda.model.LaunchModel;

import app.logging2.Logger2;
import app.yoda.YodaWebUtils;
import dialog.LaunchModelCopier;
import yoda.db.BizInfoDB;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import interceptor.LaunchCallback;

import stringutil.StringUtils2;

public class LaunchUrlRewriter implements LaunchCallback<LaunchModel> {
    /**
     * Appends each extra query whose key is not yet in skipQueryKeys and adds that key to the set,
     * so later sources cannot repeat it. The method returns true only if at least one pair was
     * appended, and a null or empty set returns false.
     */
    public final boolean appendExtraQueries(Uri.Builder builder, Set<Map.Entry<String, String>> extraQueries, Set<String> skipQueryKeys) {
        Object result = PatchProxy.applyThreeRefs(builder, extraQueries, skipQueryKeys, this, LaunchUrlRewriter.class, "4");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        boolean appended = false;
        if (extraQueries != null && !extraQueries.isEmpty()) {
            for (Map.Entry<String, String> queryPair : extraQueries) {
                if (!skipQueryKeys.contains(queryPair.getKey())) {
                    appended = true;
                    builder.appendQueryParameter(queryPair.getKey(), queryPair.getValue());
                    skipQueryKeys.add(queryPair.getKey());
                }
            }
        }
        return appended;
    }

    /**
     * A Map becomes the model's data params and a String its data string. Any other type is only
     * logged, and exceptions are logged rather than thrown, so a bad entry never stops the launch.
     */
    public final void applyDataParams(LaunchModel model, BizInfoDB configInfo) {
        if (PatchProxy.applyVoidTwoRefs(model, configInfo, this, LaunchUrlRewriter.class, "2")) {
            return;
        }
        try {
            Object data = configInfo.data;
            if (data instanceof Map) {
                model.setDataParams(((Map) data));
            } else if (data instanceof String) {
                model.setDataStr(((String) data));
            } else {
                Logger2.ImLogger.warn(LaunchUrlRewriter.class.getSimpleName(),
                        "unsupport data type: " + configInfo.data);
            }
        } catch (Throwable throwable) {
            Logger2.ImLogger.error(LaunchUrlRewriter.class.getSimpleName(), "malformed LaunchModel data.");
            Logger2.error(LaunchUrlRewriter.class.getSimpleName(), throwable);
        }
    }

    public String buildUrl(LaunchModel model, String configUrl) {
        Object result = PatchProxy.applyTwoRefs(model, configUrl, this, LaunchUrlRewriter.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        Map<String, String> extraQueries = model.getExtraQueries();
        String launchUrl = model.getUrl();
        Uri launchUri = Uri.parse(StringUtils2.emptyIfNull(launchUrl));
        Uri configUri = Uri.parse(StringUtils2.emptyIfNull(configUrl));
        // names of query parameters already written to the builder
        HashSet<String> paramNames = new HashSet<>();
        boolean appended = false;
        Uri.Builder builder;
        if (StringUtils2.isEmpty(configUrl) || !configUri.isHierarchical()) {
            if (StringUtils2.isEmpty(launchUrl) || !launchUri.isHierarchical()) {
                // With neither URL usable as a base, the launch URL comes back untouched.
                return launchUrl;
            }
            builder = YodaWebUtils.buildNormalizedUri(launchUri, false);
        } else {
            // A config base always counts as a change, so the result is rebuilt even with no extra
            // queries.
            appended = true;
            builder = YodaWebUtils.buildNormalizedUri(configUri, false);
            copyMissingQueryParams(builder, configUri, paramNames);
        }
        appended = appendExtraQueries(builder, extraQueries.entrySet(), paramNames) || appended;
        // With the launch URL as base and no extra query added, the original string is returned
        // instead of a rebuilt one.
        if (!appended) {
            return launchUrl;
        }
        copyMissingQueryParams(builder, launchUri, paramNames);
        launchUrl = builder.build().toString();
        return launchUrl;
    }

    /**
     * For each distinct name in the URI, only its first value is appended. For example, ?a=1&a=2
     * adds a=1 once, and the name is then recorded as taken.
     */
    public final void copyMissingQueryParams(Uri.Builder builder, Uri uri, Set<String> keysToSkip) {
        if (PatchProxy.applyVoidThreeRefs(builder, uri, keysToSkip, this, LaunchUrlRewriter.class, "5")) {
            return;
        }
        for (String paramKey : uri.getQueryParameterNames()) {
            if (!keysToSkip.contains(paramKey)) {
                builder.appendQueryParameter(paramKey, uri.getQueryParameter(StringUtils2.emptyIfNull(paramKey)));
                keysToSkip.add(paramKey);
            }
        }
    }

    @Override
    public LaunchModel intercept(LaunchModel launchModel) {

        Object result = PatchProxy.applyOneRefs(launchModel, this, LaunchUrlRewriter.class, "1");
        if (result != PatchProxyResult.class) {
            return (LaunchModel) result;
        }

        // Without an app config handler, no business lookup is possible, so only buildUrl with no
        // config URL runs.
        if (Yoda.get().getAppConfigHandler() != null) {
            String bizId = launchModel.getBizId();
            // A business id set on the model wins. The URL's bizId parameter is read only when the
            // model has none, and only from a hierarchical URL.
            if (StringUtils2.isEmpty(bizId) && !StringUtils2.isEmpty(launchModel.getUrl())) {
                Uri modelUri = Uri.parse(launchModel.getUrl());
                if (modelUri.isHierarchical()) {
                    bizId = modelUri.getQueryParameter("bizId");
                    launchModel.setBizId(bizId);
                }
            }
            if (StringUtils2.isEmpty(bizId)) {
                launchModel.setUrl(buildUrl(launchModel, null));
                return launchModel;
            }
            final String bizIdData = bizId;
            // The search runs synchronously on the calling thread and takes the first entry whose
            // id matches. When nothing matches, the result is null.
            BizInfoDB bizConfigInfo = Observable.fromIterable(Yoda.get().getAppConfigHandler().getBizInfoList())
                    .filter(info -> LaunchUrlRewriter.matchesBizId(bizIdData, info))
                    .firstElement()
                    .blockingGet();
            if (bizConfigInfo != null) {
                launchModel.setUrl(buildUrl(launchModel, bizConfigInfo.url));
                applyDataParams(launchModel, bizConfigInfo);
                LaunchModel configModel = bizConfigInfo.launchOptions;
                if (configModel != null) {
                    // The entry's launch options are copied onto the model with a fixed flags
                    // value of 40.
                    LaunchModelCopier.copyConfigWithFlags(configModel, launchModel, 40);
                }
                return launchModel;
            }
        }
        launchModel.setUrl(buildUrl(launchModel, null));
        return launchModel;
    }

    public static boolean matchesBizId(String targetBizId, BizInfoDB bizInfoDb) throws Exception {
        return StringUtils2.isEqual(targetBizId, bizInfoDb.bizId);
    }
}
