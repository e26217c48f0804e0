/*
 * Sets up the Azeroth middleware when the app is created. onCreateApp hands an
 * AzerothConfigProvider to a_2.d().n. That provider supplies common parameters (AzerothAppInfo),
 * device request parameters, a start delay, a network configuration, and host providers and API
 * parameters looked up by name. onCreateApp also registers "ksvodplayer" and "ksliveplayer"
 * callbacks that forward a path to the IxreNixView service. Outside the push process it stores an
 * AzerothCameraParams in requestParams; inside the push process it passes an AzerothEventListener
 * to Azeroth2.I.V, and requestParams stays null. Many methods first ask PatchProxy for a
 * replacement result and return it if one is given; otherwise they run their own body.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.middleware.azeroth.configs.CommonParams;
import com.kwai.middleware.azeroth.configs.CommonParamsDefaults;
import com.kwai.middleware.azeroth.configs.DefaultCommonParams;
import com.kwai.middleware.azeroth.configs.InitConfig;
import com.kwai.middleware.azeroth.configs.DeviceRequestParams;

import com.kuaishou.dfp.KDfp;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.kscamerakit.CameraRequestParams;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.init.InitModule;

import app.bridge6.UserProfileProvider;

import app.ktv.IxreNixView;

import app.process2.AppContextHolder;

import app.process2.DeviceIdHelper;

import app.service.api.CommonParams2;

import analytics.tracker.RetrofitClientManager;


import com.kwai.middleware.azeroth.listener.AzerothEventListener;

import service.ServiceLocator;

import xx.ChannelUtil;

import account.token.UserTokenManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.kwai.middleware.azeroth.network.ApiParams;
import com.kwai.middleware.azeroth.network.ApiParamsDefaults;
import com.kwai.middleware.azeroth.network.ApiParamsGroup;
import com.kwai.middleware.azeroth.network.DefaultHostProvider;
import com.kwai.middleware.azeroth.network.HostProvider;
import com.kwai.middleware.azeroth.network.NetworkConfig;
import com.kwai.middleware.azeroth.network.NetworkConfigDefaults;

public class AzerothInitModule extends InitModule {
  /**
   * Returned by AzerothAppInfo.getProductName.
   */
  public static final String PRODUCT_NAME = "imv";
  /**
   * AzerothConfigProvider.getRequestParams reads this field each time it is called, which is why
   * that provider is an inner, non-static class. The provider is installed before this field is
   * assigned, so a read made before the assignment gets null.
   */
  public CameraRequestParams requestParams;

  /**
   * Forwards the path from the "ksvodplayer" callback to IxreNixView.setCover.
   */
  public static void notifyVodPlayer(String path) {
    // IxreNixView is looked up from ServiceLocator on every call; it is not cached.
    ServiceLocator.INSTANCE.get(IxreNixView.class).setCover(path);
  }

  /**
   * Forwards the path from the "ksliveplayer" callback to IxreNixView.setTitle.
   */
  public static void notifyLivePlayer(String path) {
    ServiceLocator.INSTANCE.get(IxreNixView.class).setTitle(path);
  }

  @Override
  public void onCreateApp(Application application) {
    if (PatchProxy.applyVoidOneRefs(application, this, AzerothInitModule.class, "1")) {
      return;
    }
    super.onCreateApp(application);
    // The provider is installed before the two player callbacks are registered on the same a_2.d()
    // object.
    com.kwai.middleware.azeroth.a_2.d().n(new AzerothConfigProvider());
    // Each callback is keyed by its string name, and the lambdas only forward the path to the
    // static helpers above.
    com.kwai.middleware.azeroth.a_2.d().f().a("ksvodplayer",
        (path) -> notifyVodPlayer(path));
    com.kwai.middleware.azeroth.a_2.d().f().a("ksliveplayer",
        (path) -> notifyLivePlayer(path));
    // Only processes other than the push process get camera request parameters.
    if (!InitModule.isPushProcess()) {
      requestParams = new AzerothCameraParams(application);
    } else {
      // In the push process requestParams stays null, so getRequestParams returns null there
      // unless a patch supplies a value.
      Azeroth2.I.V(new AzerothEventListener());
    }
  }

  /**
   * Adds nothing to the base-class behaviour apart from the patch check.
   */
  @Override
  public void onAppCreateOnce(Application application) {
    if (PatchProxy.applyVoidOneRefs(application, this, AzerothInitModule.class, "2")) {
      return;
    }
    super.onAppCreateOnce(application);
  }

  /**
   * Overrides a() to return the device's API level as a decimal string; for example, an API 29
   * device gives "29".
   */
  public static class AzerothCameraParams extends CameraRequestParams {
    public AzerothCameraParams(Context context) {
      super(context);
    }

    @Override
    public String a() {
      Object result = PatchProxy.apply(null, this, AzerothCameraParams.class, "1");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return String.valueOf(Build.VERSION.SDK_INT);
    }
  }

  /**
   * Holds no state, and getCommonParams builds a new instance on every call. Each getter reads its
   * source (AppContextHolder, DeviceIdHelper, UserTokenManager, the UserProfileProvider service)
   * at the moment it is called, so changes such as a login are seen without rebuilding.
   */
  public static class AzerothAppInfo extends DefaultCommonParams {

    @Override
    public Application getContext() {
      Object result = PatchProxy.apply(null, this, AzerothAppInfo.class, "1");
      if (result != PatchProxyResult.class) {
        return (Application) result;
      }
      return AppContextHolder.getApplication();
    }

    @Override
    public String getServiceId() {
      return "imv.api";
    }

    @Override
    public String getProductName() {
      return PRODUCT_NAME;
    }

    @Nullable
    @Override
    public Intent buildWebIntent(Context context, Uri uri, boolean b, boolean b1) {
      return null;
    }

    @Nullable
    @Override
    public Intent resolveIntent(Context context, Uri uri) {
      Object result = PatchProxy.applyTwoRefs(context, uri, this, AzerothAppInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return (Intent) result;
      }
      // With no patch result, falls back to the DefaultCommonParams behaviour.
      return super.resolveIntent(context, uri);
    }

    @Override
    public boolean isTestMode() {
      Object result = PatchProxy.apply(null, this, AzerothAppInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      // Test mode follows InitModule.isTestMode, the same flag getOaid checks.
      return InitModule.isTestMode();
    }

    @Override
    public float getScale() {
      Object result = PatchProxy.apply(null, this, AzerothAppInfo.class, "4");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      // The scale comes from CommonParamsDefaults and is computed from this instance.
      return CommonParamsDefaults.getScale(this);
    }

    @Override
    public String getDeviceId() {
      Object result = PatchProxy.apply(null, this, AzerothAppInfo.class, "5");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return DeviceIdHelper.getDeviceId(AppContextHolder.getApplication());
    }

    @Override
    public String getOaid() {
      Object result = PatchProxy.apply(null, this, AzerothAppInfo.class, "6");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      // The OAID is read from KDfp only in test mode; otherwise an empty string is returned.
      return InitModule.isTestMode() ? KDfp.getOAID() : "";
    }

    /**
     * Fixed at false and not patchable.
     */
    @Override
    public boolean isFeatureEnabled() {
      return false;
    }

    @Override
    public String getGlobalId() {
      // Not patchable; returns the session id stored in AppContextHolder, which may be null if it
      // has not been set.
      return AppContextHolder.sessionId;
    }

    @Override
    public boolean isDebugMode() {
      // Fixed at false even in debuggable builds; debuggability is checked separately through
      // app.util6.AppContextHolder.isDebuggable.
      return false;
    }

    @Override
    public String getChannel() {
      Object result = PatchProxy.apply(null, this, AzerothAppInfo.class, "7");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      // Goes through getContext(), so a patched getContext also changes which context the channel
      // is read from.
      return ChannelUtil.getChannelName(getContext());
    }

    @Override
    public String getUserId() {
      Object result = PatchProxy.apply(null, this, AzerothAppInfo.class, "8");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      // Looks up the profile service on each call, so the id reflects the user logged in at that
      // moment.
      return ServiceLocator.INSTANCE.get(UserProfileProvider.class)
          .getCurrentUserId();
    }

    @Override
    public String getSalt() {
      Object result = PatchProxy.apply(null, this, AzerothAppInfo.class, "9");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      // Salt, ssecurity and pass token all come from the UserTokenManager singleton and are read
      // fresh on each call.
      return UserTokenManager.getInstance().getSalt();
    }

    @Override
    public String getSsecurity() {
      Object result = PatchProxy.apply(null, this, AzerothAppInfo.class, "10");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return UserTokenManager.getInstance().getSsecurity();
    }

    @Override
    public String getPassToken() {
      Object result = PatchProxy.apply(null, this, AzerothAppInfo.class, "11");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return UserTokenManager.getInstance().getPassToken();
    }

    @Override
    public boolean isLogined() {
      Object result = PatchProxy.apply(null, this, AzerothAppInfo.class, "12");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      // Login state comes from the same profile service as getUserId.
      return ServiceLocator.INSTANCE.get(UserProfileProvider.class).isLoggedIn();
    }
  }

  /**
   * An inner class rather than a static one because getRequestParams reads the outer requestParams
   * field.
   */
  public class AzerothConfigProvider implements InitConfig {

    @Override
    public CommonParams getCommonParams() {
      Object result = PatchProxy.apply(null, this, AzerothConfigProvider.class, "1");
      if (result != PatchProxyResult.class) {
        return (CommonParams) result;
      }
      // A new AzerothAppInfo is returned on each call.
      return new AzerothAppInfo();
    }

    @Nullable
    @Override
    public DeviceRequestParams getRequestParams() {
      Object result = PatchProxy.apply(null, this, AzerothConfigProvider.class, "2");
      if (result != PatchProxyResult.class) {
        return (DeviceRequestParams) result;
      }
      return requestParams;
    }

    @Override
    public long getDelayMillis() {
      Object result = PatchProxy.apply(null, this, AzerothConfigProvider.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).longValue();
      }
      // No delay in debuggable builds; otherwise TimeUnit.SECONDS.toMillis(30) gives 30000 ms.
      return app.util6.AppContextHolder.isDebuggable() ? 0 : TimeUnit.SECONDS.toMillis(30);
    }

    @Override
    public NetworkConfig getNetworkConfig() {
      Object result = PatchProxy.apply(null, this, AzerothConfigProvider.class, "4");
      if (result != PatchProxyResult.class) {
        return (NetworkConfig) result;
      }
      // A new anonymous NetworkConfig is built on each call. Its HTTPS setting and host list both
      // depend on whether the debug mock is enabled.
      return new NetworkConfig() {

        @Override
        public boolean isHttpsEnabled() {
          Object result = PatchProxy.apply(null, this, getClass(), "1");
          if (result != PatchProxyResult.class) {
            return (Boolean) result;
          }
          // HTTPS is turned off exactly when the debug mock is enabled.
          return !RetrofitClientManager.getInstance().isDebugMockEnabled();
        }

        @Override
        public ApiParamsGroup getApiParams() {
          Object result = PatchProxy.apply(null, this, getClass(), "3");
          if (result != PatchProxyResult.class) {
            return (ApiParamsGroup) result;
          }
          // Starts from the default ApiParamsGroup and adds one more ApiParams that contributes
          // cookies and POST fields.
          return NetworkConfigDefaults.getApiParams(this).addApiParams(new ApiParams() {
            @Override
            public void processCookieMap(@NonNull Map<String, String> map) {
              if (PatchProxy.applyVoidOneRefs(map, this, getClass(), "1")) {
                return;
              }
              // CommonParams2 values are added first, and "mod" is put afterwards, so it replaces
              // any "mod" they contain. For example, a maker X with model Y gives "X(Y)".
              map.putAll(CommonParams2.getParams());
              map.put("mod",
                  Build.MANUFACTURER + "(" + Build.MODEL + ")");
            }

            @NonNull
            @Override
            public Map<String, String> getPostParams() {
              Object result = PatchProxy.apply(null, this, getClass(), "2");
              if (result != PatchProxyResult.class) {
                return (Map<String, String>) result;
              }
              // The default POST params are taken first and client_key is then put into them,
              // replacing any default entry with that key.
              Map<String, String> params = ApiParamsDefaults.getPostParams(this);
              params.put("client_key", "YOUR_CLIENT_KEY");
              return params;
            }

            // Headers, URL params and the signature are left to ApiParamsDefaults.
            @Override
            public Map getHeaders() {
              return ApiParamsDefaults.getHeaders(this);
            }

            @Override
            public Map getUrlParams() {
              return ApiParamsDefaults.getUrlParams(this);
            }

            @Override
            public String processSignature(Request request, Map map, Map map1) {
              return ApiParamsDefaults.processSignature(this, request, map, map1);
            }
          });
        }

        @Override
        public List<String> getHosts() {
          Object result = PatchProxy.apply(null, this, getClass(), "2");
          if (result != PatchProxyResult.class) {
            return (List<String>) result;
          }
          // With the debug mock enabled, the staging host is put at index 0 so it comes before the
          // default hosts.
          List<String> list = NetworkConfigDefaults.getHosts(this);
          if (RetrofitClientManager.getInstance().isDebugMockEnabled()) {
            list.add(0, "zt.staging.example");
          }
          return list;
        }

        // The remaining members only delegate to NetworkConfigDefaults.
        @Override
        public boolean isCookieEnabled() {
          return NetworkConfigDefaults.isCookieEnabled(this);
        }

        @Override
        public boolean isLogEnabled() {
          return NetworkConfigDefaults.isLogEnabled(this);
        }

        @Override
        public String getName() {
          return NetworkConfigDefaults.getName(this);
        }

        @Override
        public void putExtraParams(
            String key, Map params) {
          NetworkConfigDefaults.putExtraParams(this, key, params);
        }

        @Override
        public List getInterceptors() {
          return NetworkConfigDefaults.getInterceptors(this);
        }

        @Override
        public void configureClient(OkHttpClient.Builder builder) {
          NetworkConfigDefaults.configureClient(this, builder);
        }
      };
    }

    @NonNull
    @Override
    public HostProvider getHostProvider(
        @NonNull String s) {
      Object result = PatchProxy.applyOneRefs(s, this, AzerothConfigProvider.class, "5");
      if (result != PatchProxyResult.class) {
        return (HostProvider) result;
      }
      // Only the name "matrix" gets a custom host, using http in debuggable builds and https
      // otherwise; every other name gets a plain DefaultHostProvider.
      if (TextUtils.equals(s, "matrix")) {
        return new DefaultHostProvider() {
          @NonNull
          @Override
          public String getHost() {
            Object result = PatchProxy.apply(null, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
              return (String) result;
            }
            return app.util6.AppContextHolder.isDebuggable() ? "http://api.example"
                : "https://api.example";
          }
        };
      }

      return new DefaultHostProvider();
    }

    @Nullable
    @Override
    public ApiParams getApiParams(@NonNull String s) {
      Object result = PatchProxy.applyOneRefs(s, this, AzerothConfigProvider.class, "6");
      if (result != PatchProxyResult.class) {
        return (ApiParams) result;
      }
      // Only "main" is served, using the API params of the network config reached through
      // a_2.d().h(); any other name gets null.
      if (TextUtils.equals(s, "main")) {
        return com.kwai.middleware.azeroth.a_2.d().h().getNetworkConfig().getApiParams();
      }

      return null;
    }
  }
}
