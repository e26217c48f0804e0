/*
 * Sends a signed getIPInfo request and passes the raw response text to a callback. requestIpInfo
 * returns at once and runs fetchIpInfo on a cached thread pool. fetchIpInfo builds the query
 * parameters, signs them with HMAC-SHA1 under secretKey, adds the Base64 signature and hands the
 * URL to postJson, which posts asynchronously through OkHttp. The callback runs on the caller's
 * thread when url is empty and on an OkHttp thread otherwise, and it gets an empty string when the
 * network call or the body read fails.
 */
package com.kwai.zennorio.sdk.kwaiplay.net;

import android.text.TextUtils;
import android.util.Base64;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class KwaiBuzHttpExecutor {

    public static final String TAG = "HttpExecutor";
    /**
     * Singleton slot for getInstance. It is volatile so that the double-checked locking there
     * publishes a fully built instance to other threads.
     */
    public static volatile KwaiBuzHttpExecutor instance;
    public ExecutorService executorService;


    public enum RequestMethod {
        POST,
        GET;

        RequestMethod() {
        }
    }

    public enum ContentType {
        JSON,
        FORM;

        ContentType() {
        }
    }

    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";

    public static final String CONTENT_TYPE_JSON = "application/json;charset=UTF-8";
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";

    /**
     * Receives the response body text, or an empty string when the url is empty, the request fails
     * or the body cannot be read.
     */
    public interface ResultCallback {
        void onResult(String result);
    }

    public static KwaiBuzHttpExecutor getInstance() {
        // PatchProxy hook: any object other than the PatchProxyResult.class sentinel is used in
        // place of the code below. The void methods here return early when their hook call returns
        // true.
        Object patchResult = PatchProxy.apply(null,null,KwaiBuzHttpExecutor.class,"1");
        if (patchResult != PatchProxyResult.class){
            return (KwaiBuzHttpExecutor) patchResult;
        }
        // Checks once without the lock, then again inside the class lock, so that two racing
        // threads still create only one instance.
        if (instance == null) {
            synchronized (KwaiBuzHttpExecutor.class) {
                if (instance == null) {
                    instance = new KwaiBuzHttpExecutor();
                }
            }
        }
        return instance;
    }

    public KwaiBuzHttpExecutor() {
        executorService = Executors.newCachedThreadPool();
    }

    public void requestIpInfo(
            String url,
            String secretId,
            String secretKey,
            String userId,
            ResultCallback callback
    ) {
        if (PatchProxy.isSupport(KwaiBuzHttpExecutor.class) && PatchProxy.applyVoid(new Object[]{url,secretId,secretKey,userId,callback},this,KwaiBuzHttpExecutor.class,"4")){
            return;
        }
        // A null or empty url ends at once on the calling thread with an empty result. callback
        // must be non-null.
        if (TextUtils.isEmpty(url)) {
            callback.onResult("");
            return;
        }
        // Signing and request setup run on the pool, so the caller's thread does not wait for
        // them.
        executorService.execute(() -> {
            fetchIpInfo(url, secretId, secretKey, userId, callback);
        });
    }


    private void fetchIpInfo(
            String url,
            String secretId,
            String secretKey,
            String userId,
            ResultCallback callback
    ) {
      // url must parse as an http or https URL, because HttpUrl.parse returns null otherwise.
      HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
      // LinkedHashMap keeps insertion order, so the signed string and the query string list the
      // parameters in the same order, with signature added last.
      Map<String, String> params = new LinkedHashMap<String, String>();
      params.put("action", "getIPInfo");
      // Math.random() is in [0, 1), so the nonce is a whole number from 1 to 10000.
      params.put("nonce", String.valueOf((int) (Math.random() * 10000 + 1)));
      params.put("secretId", secretId);
      // Whole Unix seconds, so 1700000000123 ms becomes 1700000000.
      params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
      params.put("version", "v1");
      StringBuilder signatureSrc = new StringBuilder();
      Set<Map.Entry<String, String>> paramEntrySet = params.entrySet();
      for (Map.Entry<String, String> item : paramEntrySet) {
          // Produces, for example,
          // action=getIPInfo&nonce=42&secretId=abc&timestamp=1700000000&version=v1& from the raw,
          // unencoded values.
          signatureSrc.append(item.getKey())
                  .append("=")
                  .append(item.getValue())
                  .append("&");
      }
      String signatureSrcStr = signatureSrc.substring(0, signatureSrc.length() - 1);//删除最后一个&

      // The signature is computed before it is added to params, so it is not part of its own
      // input. NO_WRAP keeps the Base64 text on one line for use as a query value.
      String signature = Base64.encodeToString(hmacSha1(secretKey, signatureSrcStr), Base64.NO_WRAP);
      params.put("signature", signature);
      // addQueryParameter percent-encodes keys and values, so a signature that contains + or /
      // reaches the server encoded.
      for (Map.Entry<String, String> item : params.entrySet()) {
          httpBuilder.addQueryParameter(item.getKey(), item.getValue());
      }

      // userId is sent as the raw request body, under the JSON content type.
      postJson(httpBuilder, userId, callback);
    }

    /**
     * Posts json to the built URL without blocking. enqueue runs the request on OkHttp's
     * dispatcher threads and reports the outcome through callback.
     */
    public final void postJson(HttpUrl.Builder httpBuilder, String json, final ResultCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(httpBuilder,json,callback,this,KwaiBuzHttpExecutor.class,"8")){
            return;
        }
        // A new OkHttpClient is made on each call, so requests share no connection pool or
        // settings.
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse(CONTENT_TYPE_JSON), json);
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("Content-Type", CONTENT_TYPE_JSON)
                .post(body)
                .build();

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (PatchProxy.applyVoidTwoRefs(call,e,this,getClass(),"1")){
                    return;
                }
                // Network errors, timeouts and cancellation all give an empty result, which the
                // callback cannot tell apart from an empty body.
                callback.onResult("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (PatchProxy.applyVoidTwoRefs(call,response,this,getClass(),"2")){
                    return;
                }
                String result;
                // The body is read whatever the HTTP status, so a 500 response still passes its
                // text to callback.
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    result = "";
                }
                callback.onResult(result);
            }
        });
    }

    /**
     * Returns the 20-byte HMAC-SHA1 of data under key, with both encoded in the platform default
     * charset, or null when the algorithm or the key is rejected.
     */
    public final byte[] hmacSha1(String key, String data) {
        Object patchResult = PatchProxy.applyTwoRefs(key,data,this,KwaiBuzHttpExecutor.class,"10");
        if (patchResult != PatchProxyResult.class){
            return (byte[]) patchResult;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), mac.getAlgorithm());
            mac.init(secretKeySpec);
            byte[] rawHmac = mac.doFinal(data.getBytes());

            // 先转为十六进制字符串，再转回字节数组
            StringBuilder binaryStr = new StringBuilder();
            for (byte aRawHmac : rawHmac) {
                 // %02x prints a negative byte as its unsigned value with two digits, so -95
                 // becomes a1.
                 binaryStr.append(String.format("%02x", aRawHmac));
            }
            return hexToBytes(binaryStr.toString());
        } catch (NoSuchAlgorithmException e) {

        } catch (InvalidKeyException e) {

        }
        return null;
    }

    /**
     * Decodes pairs of hex digits into a byte array half the string's length. An odd length throws
     * IllegalArgumentException.
     */
    public final byte[] hexToBytes(String hexStr) {
        Object patchResult = PatchProxy.applyOneRefs(hexStr,this,KwaiBuzHttpExecutor.class,"11");
        if (patchResult != PatchProxyResult.class){
            return (byte[]) patchResult;
        }
         if (hexStr.length() % 2 != 0)  throw new IllegalArgumentException ("string length must be even");
         byte [] bytearray = new byte [hexStr.length() / 2];
         for (int i = 0; i < hexStr.length (); i = i + 2)  {
              // The high digit shifted left by 4, plus the low digit: a1 gives 10*16+1 = 161,
              // which the byte cast stores as -95.
              bytearray[i / 2] = (byte)((Character.digit (hexStr.charAt (i), 16) << 4) + Character.digit (hexStr.charAt (i + 1), 16));
         }
         return bytearray;
    }
}
