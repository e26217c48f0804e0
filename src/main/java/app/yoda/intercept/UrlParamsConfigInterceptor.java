/*
 * Copies four settings from the launch URL's query into the launch model: project_id, hyId, bizId
 * and layoutType. Only non-empty values are set, and hyId and layoutType pass a second argument of
 * 60. Any exception is logged, and the model is returned in whatever state it reached.
 */
package app.yoda.intercept;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.model.LaunchModel;

import app.logging2.Logger2;

import interceptor.LaunchCallback;

import stringutil.StringUtils2;

public class UrlParamsConfigInterceptor implements LaunchCallback<LaunchModel> {
    public static final String TAG = "UrlParamsConfigInterceptor";

    @Override
    public LaunchModel intercept(LaunchModel launchModel) {
        Object result = PatchProxy.applyOneRefs(launchModel, this, UrlParamsConfigInterceptor.class, "1");
        if (result != PatchProxyResult.class) {
            return (LaunchModel) result;
        }

        // A null model or empty URL is passed through unchanged.
        if (launchModel == null || StringUtils2.isEmpty(launchModel.getUrl())) {
            return launchModel;
        }
        String url = launchModel.getUrl();
        try {
            // One parser serves all four lookups, so its fallback parse runs at most once.
            UrlParamParser parser = new UrlParamParser(url);

            // 将 project_id 放到 launchModel 中
            String projectId = parser.getParam("project_id");
            if (!StringUtils2.isEmpty(projectId)) {
                launchModel.setProjectId(projectId);
            }
            String hyId = parser.getParam("hyId");
            if (!StringUtils2.isEmpty(hyId)) {
                launchModel.setHyId(hyId, 60);
            }

            // 将 bizId 放到 launchModel 中
            String bizId = parser.getParam("bizId");
            if (!StringUtils2.isEmpty(bizId)) {
                launchModel.setBizId(bizId);
            }

            // 将 layoutType, 放到 launchModel 中
            String layoutType = parser.getParam("layoutType");
            if (!StringUtils2.isEmpty(layoutType)) {
                launchModel.setLayoutType(layoutType, 60);
            }
        } catch (Exception e) {
            Logger2.ImLogger.error(TAG, StringUtils2.emptyIfNull(e.getMessage()));
        }
        return launchModel;
    }
}
