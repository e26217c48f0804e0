/*
 * Uploads local files to the IM server over HTTP and fetches the resource rule config that the
 * rest of the SDK reads. An upload resolves the path to a file, builds a POST whose body streams
 * the file and reports progress, and sends it on a shared OkHttpClient. The result goes to the
 * caller's UploadCallback, then to every registered watcher, and a success or failure stat event
 * is logged. The token, user id and device id live in static fields: each call to
 * getOkHttpClientWithCookie overwrites them, and the cookie jar reads them when each request is
 * sent. The config fetch uses the same client and cookies.
 */
package com.kwai.imsdk.internal.util;

import android.os.SystemClock;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;
import com.kwai.chat.components.utils.FileUtils;
import com.kwai.chat.components.utils.MD5Utils;
import com.kwai.chat.sdk.logreport.config.LogConstants;
import app.util6.JsonUtils;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.ResourceConfigManager;
import com.kwai.imsdk.internal.UploadManager;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.a_2;
import com.kwai.middleware.azeroth.logger.CustomStatEvent;
import com.kwai.middleware.azeroth.logger.CommonParams2;
import com.kwai.middleware.azeroth.utils.TextUtils;

import app.session2.UserIdHelper;
import app.util.ImStatUtils;
import log.LogUtils2;

import io.reactivex.functions.Cancellable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import com.velbeno.retrofit.utils.ConvertToIOExceptionInterceptor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload resource files to targets and fetch the resource management rule
 */
public class FileResourceHelper {
  public static final String TAG = "FileResourceHelper";

  public static final String RESPONSE_RES = "resourceIds";
  /**
   * JSON key read from a successful upload response. A missing key makes getString throw, which is
   * reported as -105.
   */
  public static final String RESPONSE_URI = "uri";

  /**
   * Relative path joined onto the host by HttpHelper.getUrlBuilder to form the upload endpoint.
   */
  public static final String UPLOAD_API = "rest/v2/app/upload";

  public static final String FORWARD_API = "rest/v2/app/forward";

  /**
   * Media type of the streamed upload body. The Content-Type header set in buildUploadRequest is
   * separate and comes from the file extension.
   */
  public static final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");
  public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

  /**
   * Endpoint polled for a newer rule config. VERSION is the query parameter name that carries the
   * caller's current version.
   */
  public static final String CHECK_VERSION_API = "config/resource/check";
  public static final String VERSION = "version";

  /**
   * Copy-on-write list, so register, unregister and dispatch may run on different threads without
   * extra locking. The same watcher added twice is called twice per upload.
   */
  public static final List<UploadedResourceWatcher> OUTER_WATCHERS = new CopyOnWriteArrayList<>();

  /**
   * Created lazily by getOkHttpClientWithCookie and then reused by every upload and config
   * request.
   */
  public static volatile OkHttpClient sOkHttpClient;
  /**
   * Credentials from the most recent getOkHttpClientWithCookie call. Because the shared client's
   * cookie jar reads these at send time, a queued request may carry credentials set after it was
   * created.
   */
  public static volatile String sToken = "";
  public static volatile String sUserId = "";
  public static volatile String sDid = "";

  /**
   * Cookie jar that ignores server-set cookies and builds request cookies from the current static
   * credentials.
   */
  public static class ClientCookieJar implements CookieJar {

    private ClientCookieJar() {
    }

    /**
     * Cookies from responses are discarded, so server cookies never replace the three built by
     * addCookies.
     */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    }

    /**
     * Called by OkHttp for each request, so the cookies always reflect the latest sToken, sUserId
     * and sDid.
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
      return addCookies(url.host(), sToken, sUserId, sDid);
    }
  }

  /**
   * Notified after each upload that returns a non-empty uri, with the uploader's uid, the local
   * path and the server uri.
   */
  public interface UploadedResourceWatcher {
    void onResourceUploadSuccess(String userId, String path, String uri);
  }

  /**
   * Receives the raw rule config JSON text, either downloaded or taken from the local fallback.
   */
  public interface ResourceConfigCallback {
    void onUpdateResourceConfig(String resourceConfig);
  }

  /**
   * Builds three host-scoped cookies: the token under the name of the current sid plus "_st", the
   * user id and the device id. For example, sid "abc" gives a cookie named "abc_st".
   */
  public static List<Cookie> addCookies(String hostName, String token, String userId,
      String did) {
    List<Cookie> list = new ArrayList<>();
    list.add(new Cookie.Builder().domain(hostName)
        .name(KwaiIMManagerInternal.getInstance().getSid() + "_st")
        .value(token)
        .build());
    list.add(new Cookie.Builder().domain(hostName).name("userId").value(userId).build());
    list.add(new Cookie.Builder().domain(hostName).name("did").value(did).build());
    return list;
  }

  /**
   * Download reosurce management rule
   *
   * @param subBiz source subbiz of this require
   * @param version version of resource management rule
   * @param appId app id of server
   * @param token applied from SDK
   * @param userId which user
   * @param did which apk/device instance
   * @param needUpdate does need check
   * @param callback download callback
   */
  public static void updateResourceConfig(String subBiz, int version, String appId, String token, String userId,
      String did, boolean needUpdate, ResourceConfigCallback callback) {
    // When no check is needed, the callback runs synchronously on the calling thread. Otherwise it
    // runs later on an OkHttp thread, and only if the download succeeds.
    if (needUpdate) {
      // Example: version 11 and appId "7" request config/resource/check?version=11&appId=7 on the
      // subBiz host.
      HttpUrl url = HttpHelper.getUrlBuilder(subBiz, CHECK_VERSION_API,
          HttpHelper.getHost(subBiz))
          .addQueryParameter(VERSION, String.valueOf(version))
          .addQueryParameter("appId", String.valueOf(appId))
          .build();

      Request request = new Request.Builder()
          .url(url.url())
          .build();

      // getOkHttpClientWithCookie also overwrites the shared credentials, which changes the
      // cookies for every request sent after this point.
      getOkHttpClientWithCookie(token, userId, did).newCall(request)
          .enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
              // Network failures are only reported to statistics; the callback is never called on
              // this path.
              StatisticsManager.getInstance(subBiz).reportDownloadRuleSyncError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response)
                throws IOException {
              // body.string() reads and closes the body, and the full text is passed to the
              // callback unparsed.
              if (response.isSuccessful() && response.body() != null) {
                ResponseBody body = response.body();
                callback.onUpdateResourceConfig(body.string());
              } else {
                // Closes the response because its body is not consumed on this branch.
                response.close();
                if (!response.isSuccessful()) {
                  StatisticsManager.getInstance(subBiz).reportDownloadRuleSyncError(new KwaiIMException(response.code(), response.message()));
                } else {
                  // A 2xx response with no body is reported with code 1004, which separates it
                  // from HTTP errors that carry the server's status code.
                  StatisticsManager.getInstance(subBiz).reportDownloadRuleSyncError(new KwaiIMException(1004,
                          "get download rule return null"));
                }
              }
            }
          });
    } else {
      // Prefers the default config held by ResourceConfigManager. If that is empty, a built-in
      // JSON document is used so callers always receive a config string.
      callback.onUpdateResourceConfig(!android.text.TextUtils.isEmpty(ResourceConfigManager.getDefaultResourceConfig())
        ? ResourceConfigManager.getDefaultResourceConfig()
        : "{\n" +
            "  \"name\": \"resource\",\n" +
            "  \"version\": 11,\n" +
            "  \"data\": \"{\\\"defaultRule\\\":{\\\"type\\\":-1,\\\"url\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}\\\",\\\"scale\\\":\\\"&w={w}&h={h}\\\",\\\"webpUrl\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}&webp=true\\\",\\\"webpScaleUrl\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}&w={w}&h={h}&webp=true\\\",\\\"needVerify\\\":true,\\\"channel\\\":\\\"c2c\\\"},\\\"rules\\\":[{\\\"type\\\":1,\\\"url\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}\\\",\\\"scale\\\":\\\"&w={w}&h={h}\\\",\\\"webpUrl\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}&webp=true\\\",\\\"webpScaleUrl\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}&w={w}&h={h}&webp=true\\\",\\\"needVerify\\\":true,\\\"channel\\\":\\\"c2c\\\"},{\\\"type\\\":2,\\\"url\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}\\\",\\\"scale\\\":\\\"&w={w}&h={h}\\\",\\\"webpUrl\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}&webp=true\\\",\\\"webpScaleUrl\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}&w={w}&h={h}&webp=true\\\",\\\"needVerify\\\":true,\\\"channel\\\":\\\"ksim_group\\\"},{\\\"type\\\":3,\\\"url\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}\\\",\\\"scale\\\":\\\"&w={w}&h={h}\\\",\\\"webpUrl\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}&webp=true\\\",\\\"webpScaleUrl\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}&w={w}&h={h}&webp=true\\\",\\\"needVerify\\\":true,\\\"channel\\\":\\\"ksim_group\\\"},{\\\"type\\\":4,\\\"url\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}\\\",\\\"scale\\\":\\\"&w={w}&h={h}\\\",\\\"webpUrl\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}&webp=true\\\",\\\"webpScaleUrl\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}&w={w}&h={h}&webp=true\\\",\\\"needVerify\\\":true,\\\"channel\\\":\\\"group\\\"},{\\\"type\\\":5,\\\"url\\\":\\\"https://img-cdn.example/bs2/privateMessageImage/{RESOURCE_ID}\\\",\\\"scale\\\":\\\"?x-oss-process=image/resize,w_{w},h_{h}\\\",\\\"webpUrl\\\":\\\"https://img-cdn.example/bs2/privateMessageImage/{RESOURCE_ID}\\\",\\\"webpScaleUrl\\\":\\\"https://img-cdn.example/bs2/privateMessageImage/{RESOURCE_ID}?x-oss-process=image/resize,w_{w},h_{h}\\\",\\\"needVerify\\\":false,\\\"channel\\\":\\\"ksim_public_group\\\"},{\\\"type\\\":6,\\\"url\\\":\\\"https://img-cdn.example/bs2/privateMessageImage/{RESOURCE_ID}\\\",\\\"scale\\\":\\\"?x-oss-process=image/resize,w_{w},h_{h}\\\",\\\"webpUrl\\\":\\\"https://img-cdn.example/bs2/privateMessageImage/{RESOURCE_ID}\\\",\\\"webpScaleUrl\\\":\\\"https://img-cdn.example/bs2/privateMessageImage/{RESOURCE_ID}?x-oss-process=image/resize,w_{w},h_{h}\\\",\\\"needVerify\\\":false,\\\"channel\\\":\\\"no_verify\\\"}],\\\"backupRules\\\":{\\\"1\\\":[{\\\"type\\\":1,\\\"url\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}\\\",\\\"scale\\\":\\\"&w={w}&h={h}\\\",\\\"webpUrl\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}&webp=true\\\",\\\"webpScaleUrl\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}&w={w}&h={h}&webp=true\\\",\\\"needVerify\\\":true,\\\"channel\\\":\\\"c2c\\\"}],\\\"2\\\":[{\\\"type\\\":2,\\\"url\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}\\\",\\\"scale\\\":\\\"&w={w}&h={h}\\\",\\\"webpUrl\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}&webp=true\\\",\\\"webpScaleUrl\\\":\\\"https://img-download.example/rest/v2/app/download?resourceId={RESOURCE_ID}&w={w}&h={h}&webp=true\\\",\\\"needVerify\\\":true,\\\"channel\\\":\\\"ksim_group\\\"}]}}\"\n" +
            "}");
    }
  }

  /**
   * Returns a file only when the upload should continue. An empty path fails with -100. A path
   * that ResourceConfigManager does not treat as a file is reported as already uploaded, by
   * passing it unchanged to onSuccess, and null is returned. In both cases the caller must stop
   * without calling back again.
   */
  @Nullable
  public static File parsePathToFile(String path, @NonNull UploadManager.UploadCallback callback) {
    File file;
    if (android.text.TextUtils.isEmpty(path)) {
      callback.onFailure(-100, "file is null");
      return null;
    }
    if (!ResourceConfigManager.isFile(path)) {
      callback.onSuccess(path);
      return null;
    }
    if (path == null) {
      callback.onFailure(-100, "file is null");
      return null;
    }
    // Turns a relative path into an absolute one against the process working directory, so later
    // MD5 and extension lookups use the same file.
    String fileStr = new File(path).getAbsolutePath();
    file = new File(fileStr);
    return file;
  }

  /**
   * Convenience overload that uploads to the subBiz's default host with isOriginalImage set to
   * false.
   */
  public static Cancellable upload(String subBiz, String target, int type, boolean needVerifyArg, String path,
      @NonNull UploadManager.UploadCallback callback) {
          return upload(subBiz, target, type, needVerifyArg, path, callback, HttpHelper.getHost(subBiz), false);
      }
            
                
      /**
       * Performs the upload and returns a handle that cancels the HTTP call. It returns null when
       * nothing was sent: the path was rejected, the path was not a local file, or building the
       * request threw. In each of those cases the callback has already been told the outcome.
       */
      @RestrictTo({RestrictTo.Scope.LIBRARY})
      public static Cancellable upload(String subBiz, String target, int type, boolean needVerifyArg, String path,
          @NonNull UploadManager.UploadCallback callback, String url, boolean isOriginalImage){
              String token = KwaiIMManagerInternal.getInstance().getToken();
              // parsePathToFile has already called the callback when it returns null, so returning
              // here avoids a second notification.
              File file = parsePathToFile(path, callback);
              if (file == null) {
                  return null;
              }
              // The body streams the file when OkHttp writes it, so progress callbacks arrive on
              // the network thread during the send.
              RequestBody requestBody = createProgressRequestBody(MEDIA_TYPE, file, callback);
              final String userId = KwaiIMManagerInternal.getInstance().getUid();
              try {
                  // Building the request reads the whole file to compute its MD5. That can throw
                  // FileNotFoundException, which maps to -114, or other IO and digest errors,
                  // which map to -106.
                  Request request = buildUploadRequest(subBiz, requestBody, file.getAbsolutePath(), target,
            HttpHelper.matchVerifyType(type, needVerifyArg), url, isOriginalImage);
                  Call call = getOkHttpClientWithCookie(token, userId,
                      KwaiIMManagerInternal.getInstance().getDeviceId()).newCall(request);
                  // Start time for the timeCost value in the success stat event. Elapsed realtime
                  // keeps running during deep sleep and is not affected by wall-clock changes.
                  final long startTime = SystemClock.elapsedRealtime();
                  if (callback != null) {
                      callback.onStart();
                  }
                  LogUtils2.debugTagged(TAG, "enqueue");
                  // All outcome callbacks below run on an OkHttp worker thread, not on the
                  // caller's thread.
                  call.enqueue(new Callback() {
                      @Override
                      public void onFailure(Call call, IOException e) {
                          LogUtils2.debugTagged(TAG, e.getMessage());
                          // A cancel through the returned handle is reported as -120; other
                          // transport errors, such as timeouts and refused connections, are
                          // reported as -121. Both log a failure stat with code -1.
                          if (call.isCanceled()) {
                              callback.onFailure(-120, e.getMessage());
                          } else {
                              callback.onFailure(-121, e.getMessage());
                          }
                          onErrorEvent(-1);
                      }

                      @Override
                      public void onResponse(Call call, Response response) throws IOException {
                          try {
                              if (response == null) {
                                  LogUtils2.debugTagged(TAG, "response is null");
                                  callback.onFailure(-122, "response is null");
                                  return;
                              }
                              if (response.body() == null) {
                                  LogUtils2.debugTagged(TAG, "response body is nul");
                                  callback.onFailure(response.code(), "response body is null");
                                  return;
                              }
                              // The body can be read only once, so it is captured before the
                              // success check and used as the JSON source.
                              String jsonData = response.body().string();
                              if (response.isSuccessful()) {
                                  JSONObject Jobject = new JSONObject(jsonData);
                                  // The order matters: the caller's onSuccess runs first, then the
                                  // watchers with the original path, not the absolute one, and the
                                  // stat event is logged last.
                                  String uri = Jobject.getString(RESPONSE_URI);
                                  if (android.text.TextUtils.isEmpty(uri)) {
                                      callback.onFailure(-105, "uri is empty");
                                  } else {
                                      callback.onSuccess(uri);
                                      dispatchResource(userId, path, uri);
                                      onSuccessEvent(SystemClock.elapsedRealtime() - startTime);
                                  }
                              } else {
                                  // HTTP errors are passed on negated so they cannot clash with
                                  // the positive codes used elsewhere. For example, 500 gives -500
                                  // and 401 gives -401. A 401 also triggers onNeedRetry after the
                                  // failure callback. The stat event logs the positive code.
                                  callback.onFailure(-response.code(), "request onFailure");
                                  if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                      LogUtils2.debugTagged(TAG, "HTTP_UNAUTHORIZED");
                                      callback.onNeedRetry();
                                  }
                                  onErrorEvent(response.code());
                              }
                          } catch (JSONException e) {
                              e.printStackTrace();
                              callback.onFailure(-105, e.getMessage());
                          }
                      }
                  });
                  // Cancelling after the response has been handled has no effect on the callback.
                  return () -> call.cancel();
    } catch (FileNotFoundException e) {
      LogUtils2.errorThrowable(e);
      callback.onFailure(-114, e.getMessage());
    } catch (IOException e) {
      LogUtils2.errorThrowable(e);
      callback.onFailure(-106, e.getMessage());
    } catch (NoSuchAlgorithmException e) {
      LogUtils2.errorThrowable(e);
      callback.onFailure(-106, e.getMessage());
    }
    return null;
  }

  /**
   * Logs an upload failure stat whose value is the common stat parameters plus errorCode, as a
   * string.
   */
  public static void onErrorEvent(int errorCode) {
    Map<String, Object> params = ImStatUtils.buildStatParams();
    params.put("errorCode", String.valueOf(errorCode));
    addCustomLogEvent(LogConstants.LogEventKey.IMSDK_UPLOAD_RES_FAILED.getEventKey(), params);
  }

  /**
   * Logs an upload success stat with timeCost in milliseconds, as a string.
   */
  public static void onSuccessEvent(long timeCost) {
    Map<String, Object> params = ImStatUtils.buildStatParams();
    params.put("timeCost", String.valueOf(timeCost));
    addCustomLogEvent(LogConstants.LogEventKey.IMSDK_UPLOAD_RES_SUCCESS.getEventKey(), params);
  }

  /**
   * Wraps the params as JSON in a custom stat event with an empty subBiz. The event is sampled at
   * the client's command sample ratio before being handed to the logger.
   */
  public static void addCustomLogEvent(String eventName, @Nullable Map<String, Object> params) {
    CustomStatEvent customEvent = CustomStatEvent.builder()
        .setCommonParams(CommonParams2.builder()
            .sdkName("imsdk")
            .subBiz("")
            .sampleRatio(MessageSDKClient.getInstance().getCommandSampleRatio())
            .build())
        .setKey(eventName)
        .setValue(JsonUtils.toJson(params))
        .buildChecked();
    a_2.d().j().addCustomStatEvent(customEvent);
  }

  /**
   * Posts to the upload endpoint on the given host. Most server-side metadata travels in headers
   * rather than in the body.
   */
  public static Request buildUploadRequest(String subBiz, RequestBody requestBody, String path, String target,
      int downloadVerifyType, String url, boolean isOriginalImage)
      throws IOException, NoSuchAlgorithmException {
    HttpUrl.Builder urlBuilder = HttpHelper.getUrlBuilder(subBiz, UPLOAD_API, url);
    HttpUrl nameUrl = urlBuilder.build();
    // The extension is lowercased for the MIME lookup and the file-type header. Example:
    // "a/Photo.JPG" gives "jpg", Content-Type "image/jpeg" and file-type ".jpg". A null extension
    // becomes "", so the file-type header is "." alone.
    String fileType = TextUtils.emptyIfNull(
        FileUtils.getFileExt(path)).toLowerCase();
    return new Request.Builder()
        .url(nameUrl.url())
        .post(requestBody)
        .addHeader("Content-MD5", Base64.encodeToString(MD5Utils.getFileMD5Digest(path), Base64.NO_WRAP))
        .addHeader("Content-Type", Optional.fromNullable(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType)).or("*/*"))
        .addHeader("download-verify-type", String.valueOf(downloadVerifyType))
        .addHeader("target", target)
        .addHeader("file-type", "." + fileType)
        .addHeader("app-id", KwaiIMManagerInternal.getInstance().getAppId())
        .addHeader("sys",
            a_2.d().e().getSysRelease())
        .addHeader("from-user", UserIdHelper.getAzerothUserId())
        .addHeader("isOriginalImage", Boolean.toString(isOriginalImage)).build();
  }

  /**
   * The request body length is the file's size when it is sent, and the body is re-read from disk
   * each time OkHttp writes it, for example on a retry.
   */
  public static RequestBody createProgressRequestBody(final MediaType contentType, final File file,
      final UploadManager.UploadCallback callback) {
    return new RequestBody() {
      @Override
      public MediaType contentType() {
        return contentType;
      }

      @Override
      public long contentLength() {
        return file.length();
      }

      @Override
      public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
          source = Okio.source(file);
          long total = 0;
          long read;
          Buffer bsCache = new Buffer();
          // Taken once before the loop, so every progress value uses the same denominator.
          long contentLength = contentLength();

          // Copies in chunks of up to 2048 bytes and reports progress after each one. For a
          // 5000-byte file the values are about 40.96, 81.92 and then 100. For an empty file the
          // first read returns -1, so no progress is reported and no division by zero occurs.
          while ((read = source.read(bsCache, 2048)) != -1) {
            total += read;
            sink.write(bsCache, read);
            callback.onProgressChanged(100f * total / contentLength);
          }
        } catch (Exception e) {
          e.printStackTrace();
          throw e;
        } finally {
          // The file source is closed on success and on failure. The exception is rethrown so
          // OkHttp fails the call and the upload reports -121.
          if (source != null) {
            source.close();
          }
        }
      }
    };
  }

  /**
   * Stores the credentials before returning the client so that the next request picks them up
   * through ClientCookieJar. The client itself is built only once; later calls change only the
   * credentials.
   */
  public static OkHttpClient getOkHttpClientWithCookie(String token, String userId, String did) {
    sToken = token;
    sUserId = userId;
    sDid = did;
    // Builds the shared client with a 30-second connect timeout and 60-second read and write
    // timeouts. It adds an interceptor that converts thrown errors into IOExceptions, so they
    // reach onFailure.
    if (sOkHttpClient == null) {
      OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
          .cookieJar(new ClientCookieJar())
          .connectTimeout(30, TimeUnit.SECONDS)
          .addInterceptor(new ConvertToIOExceptionInterceptor())
          .readTimeout(60, TimeUnit.SECONDS)
          .writeTimeout(60, TimeUnit.SECONDS);

      sOkHttpClient = okHttpClientBuilder.build();
    }
    return sOkHttpClient;
  }

  /**
   * Recursively turns a JSON array into a list. Nested arrays become lists and nested objects go
   * through toMap.
   */
  public static List<Object> toList(JSONArray array) throws JSONException {
    List<Object> list = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      Object value = array.get(i);
      if (value instanceof JSONArray) {
        value = toList((JSONArray) value);
      } else if (value instanceof JSONObject) {
        value = toMap((JSONObject) value);
      }
      list.add(value);
    }
    return list;
  }

  /**
   * Converts the top level of a JSON object into a map of strings. Nested values are converted
   * first, but only entries whose final value is a String are stored, so numbers, booleans and
   * nested structures are not in the result.
   */
  public static Map<String, String> toMap(JSONObject object) throws JSONException {
    Map<String, String> map = new HashMap<>();

    Iterator<String> keysItr = object.keys();
    while (keysItr.hasNext()) {
      String key = keysItr.next();
      Object value = object.get(key);
      if (value instanceof JSONArray) {
        value = toList((JSONArray) value);
      } else if (value instanceof JSONObject) {
        value = toMap((JSONObject) value);
      }
      if (value instanceof String) {
        map.put(key, (String) value);
      }
    }
    return map;
  }

  public static void dispatchResource(String uid, String path, String uri) {
    // Watchers run in registration order on the thread that delivered the response. Registering or
    // unregistering from inside onResourceUploadSuccess does not affect the current dispatch.
    for (UploadedResourceWatcher watcher : OUTER_WATCHERS) {
      watcher.onResourceUploadSuccess(uid, path, uri);
    }
  }

  /**
   * Watchers stay registered until removed, and the list holds a strong reference to each one.
   */
  public static void registerResourceWatcher(@NonNull UploadedResourceWatcher watcher) {
    OUTER_WATCHERS.add(watcher);
  }

  /**
   * Removes one occurrence, matched by equals. If the watcher was registered more than once, it is
   * still called for each remaining registration.
   */
  public static void unregisterResourceWatcher(@NonNull UploadedResourceWatcher watcher) {
    OUTER_WATCHERS.remove(watcher);
  }
}
