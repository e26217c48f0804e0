/*
 * Connects Yoda web views to launch settings. It copies a launch model's business ID and hy IDs
 * onto a view, picks a hy ID from a URL, rebuilds a URI without its leading path slash, and finds
 * the hosting Activity. Each method first offers its call to PatchProxy and stops, or returns the
 * patched value, when the proxy handles it.
 */
package app.yoda;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import yoda.db.BizInfoDB;
import app.logging2.Logger2;
import app.offline.CommonOfflineConfigManager;
import app.offline.CommonOfflineConfig;
import com.kwai.middleware.azeroth.utils.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.Yoda;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.cache.YodaXCache;
import com.kwai.yoda.model.LaunchModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YodaWebUtils {

  public static void applyLaunchModel(YodaBaseWebView yodaWebview, @Nullable LaunchModel launchModel) {
    if (PatchProxy.applyVoidTwoRefs(yodaWebview, launchModel, null, YodaWebUtils.class, "1")) {
      return;
    }
    if (yodaWebview == null || launchModel == null) {
      return;
    }
    launchModel.getUrl();
    yodaWebview.getRunTimeState().setBizId(launchModel.getBizId());
    // The hy IDs come from the view's current launch model, not the one passed in, and are skipped
    // when the view has none.
    if (yodaWebview.getLaunchModel() != null) {
      yodaWebview.updateHyIds(yodaWebview.getLaunchModel().getHyIds());
    }
    YodaXCache.p.E(yodaWebview, launchModel);
  }

  /**
   * parse out url params, update hyId for launchModel
   */
  public static void applyHyIdFromUrl(YodaBaseWebView yodaWebview, String url) {
    if (PatchProxy.applyVoidTwoRefs(yodaWebview, url, null, YodaWebUtils.class, "3")) {
      return;
    }
    // A null URL becomes empty before parsing. Opaque URIs are skipped because getQueryParameter
    // throws UnsupportedOperationException on them.
    Uri uri = Uri.parse(TextUtils.emptyIfNull(url));
    if (!uri.isHierarchical()) {
      return;
    }
    // Sources are tried in order. An offline config match updates the IDs without ending the
    // search. Next comes a bizId with a stored hy ID, then a hyId parameter, then hyId inside the
    // __launch_options__ JSON, and each of these last three stops at its first hit. For example,
    // ?hyId=a with no matching bizId sets a.
    CommonOfflineConfig offlineConfig = CommonOfflineConfigManager.INSTANCE.findConfig(uri);
    if (offlineConfig != null) {
      yodaWebview.updateHyIds(offlineConfig.hyIds);
    }
    String bizId = uri.getQueryParameter("bizId");
    // The bizId lookup needs Yoda initialised. Entries with no launch options or an empty hy ID
    // are passed over, so a later entry with the same bizId can still win.
    if (!TextUtils.isEmpty(bizId) && Yoda.get().hasInit()) {
      List<BizInfoDB> migrationInfoList =
          Yoda.get().getAppConfigHandler().u();
      for (BizInfoDB bizInfo : migrationInfoList) {
        if (bizInfo == null) {
          continue;
        }
        if ((TextUtils.equals(bizId, bizInfo.bizId))) {
          if (bizInfo.launchOptions == null) {
            continue;
          }
          if (TextUtils.isEmpty(bizInfo.launchOptions.getHyId())) {
            continue;
          }
          yodaWebview.getLaunchModel().setHyIdStr(bizInfo.launchOptions.getHyId());
          yodaWebview.updateHyIds(yodaWebview.getLaunchModel().getHyIds());
          return;
        }
      }
    }
    String hyId = uri.getQueryParameter("hyId");
    if (!TextUtils.isEmpty(hyId)) {
      yodaWebview.getLaunchModel().setHyIdStr(hyId);
      yodaWebview.updateHyIds(yodaWebview.getLaunchModel().getHyIds());
      return;
    }
    String launchOptionsStr = uri.getQueryParameter("__launch_options__");
    if (!TextUtils.isEmpty(launchOptionsStr)) {
      try {
        // On a parse error hyId keeps the earlier query value, which was already empty or absent,
        // so nothing is set.
        JSONObject launchOptionsJson = new JSONObject(launchOptionsStr);
        hyId = launchOptionsJson.optString("hyId");
      } catch (JSONException e) {
        Logger2.error(YodaWebUtils.class.getSimpleName(), e);
      }
      if (!TextUtils.isEmpty(hyId)) {
        yodaWebview.getLaunchModel().setHyIdStr(hyId);
        yodaWebview.updateHyIds(yodaWebview.getLaunchModel().getHyIds());
      }
    }
  }

  public static Uri.Builder buildNormalizedUri(@NonNull Uri uri, boolean acceptsQuery) {
    if (PatchProxy.isSupport(YodaWebUtils.class)) {
      Object result = PatchProxy.applyTwoRefs(uri, acceptsQuery, null, YodaWebUtils.class, "2");
      if (result != PatchProxyResult.class) {
        return (Uri.Builder) result;
      }
    }
    String path = TextUtils.emptyIfNull(uri.getEncodedPath());
    // The leading slash is dropped before appendEncodedPath, which adds its own separator, so /a/b
    // is appended as a/b.
    path = path.startsWith("/") ? path.substring(1) : path;
    Uri.Builder urlBuilder = new Uri.Builder()
        .scheme(uri.getScheme())
        .encodedAuthority(uri.getEncodedAuthority())
        .appendEncodedPath(path)
        .encodedFragment(uri.getEncodedFragment());
    if (acceptsQuery) {
      // Names come from a set, so a repeated parameter keeps only its first value.
      for (String name : uri.getQueryParameterNames()) {
        String parameterValue = TextUtils.emptyIfNull(name);
        urlBuilder.appendQueryParameter(name, uri.getQueryParameter(parameterValue));
      }
    }
    return urlBuilder;
  }

  @Nullable
  public static Activity getHostActivity(YodaBaseWebView yodaWebview) {
    Object result = PatchProxy.applyOneRefs(yodaWebview, null, YodaWebUtils.class, "4");
    if (result != PatchProxyResult.class) {
      return (Activity) result;
    }
    // Only a context that is itself an Activity is returned, and any other origin context yields
    // null.
    Context hostObj = yodaWebview.getOriginContext();
    if (hostObj instanceof Activity) {
      return (Activity) hostObj;
    }
    return null;
  }
}
