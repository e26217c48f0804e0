/*
 * Uploads a log batch to a collection server as one blocking OkHttp call over HTTPS. doUpload
 * serializes the batch, gzips it, optionally AES-encrypts it, hashes the final bytes and puts
 * device, user and request metadata into the query string; upload wraps it to count failures and
 * move to the next host. A reply with result 1 succeeds and may carry a new request period, which
 * is stored and passed to the listener; every other outcome becomes an IOException. The host
 * index, failure counter and period are mutable fields shared by all calls without
 * synchronization.
 */
package com.kwai.kanas.upload;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.collect.Range;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.proto.client.log.LogBatch;
import com.kwai.kanas.AppInfoUtils;
import com.kwai.kanas.env.KanasEnvironment;
import com.kwai.kanas.env.UserInfo2;
import com.kwai.kanas.upload.response.UploadLogResponse;
import com.kwai.kanas.utils.CryptoUtils;
import com.kwai.kanas.utils.LocaleUtils;
import com.kwai.kanas.utils.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * 真正进行上传埋点数据的类，采用okhttp发送网络请求。
 */
public class LogUploader implements LogSender {
    private static final MediaType OCTET_STREAM_TYPE = MediaType.a("application/octet-stream");
    private final OkHttpClient client;
    private final Gson gson;
    private final UserInfo2 userInfo;
    /**
     * Must be non-empty: rotateHost takes its size as a modulus and buildUrl indexes into it.
     */
    private final List<String> hosts;
    private final Context context;
    private final KanasEnvironment environment;
    /**
     * Pattern "#" with up to six decimals and US symbols: 39.9042 gives "39.9042", 1.23456789
     * gives "1.234568", and 0.0 gives "0".
     */
    private final DecimalFormat decimalFormat;
    private final UploadPeriodListener listener;
    /**
     * Starts from the environment and is replaced only by a differing value from a successful
     * reply.
     */
    private long requestPeriod;
    /**
     * Index into hosts, advanced only by rotateHost.
     */
    private int urlIndex = 0;
    /**
     * Not cleared by a successful upload, so any two failures since the last rotation move to the
     * next host.
     */
    private int failureCount; // 上传失败的次数

    public LogUploader(Context context, KanasEnvironment environment, UploadPeriodListener listener) {
        this.context = context;
        this.environment = environment;
        this.userInfo = this.environment.getUserInfo();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.a(15L, TimeUnit.SECONDS);
        builder.b(15L, TimeUnit.SECONDS);
        builder.c(15L, TimeUnit.SECONDS);
        builder.a(new ErrorWrappingInterceptor());
        this.client = builder.build();
        this.gson = new GsonBuilder().create();
        this.decimalFormat = new DecimalFormat("#", new DecimalFormatSymbols(Locale.US));
        this.decimalFormat.setMaximumFractionDigits(6); // 6位精度
        this.listener = listener;
        this.requestPeriod = this.environment.getRequestPeriod();
        this.hosts = this.environment.getHosts();
    }

    /**
     * User info is read from the environment on each call; a missing location is sent as lat=0 and
     * lon=0.
     */
    private Map<String, String> buildCommonParams() {
        Map<String, String> param = new HashMap<>();
        UserInfo2 userInfo = environment.getUserInfo();
        Double latitude = Optional.fromNullable(userInfo.getLocation()).transform(location -> location.latitude).or(0.0);
        Double longitude = Optional.fromNullable(userInfo.getLocation()).transform(location -> location.longitude).or(0.0);

        param.put("lat", decimalFormat.format(latitude));  // Latitude
        param.put("lon", decimalFormat.format(longitude)); // Longitude
        param.put("ud", userInfo.getUserId()); // User ID.
        param.put("sys", "ANDROID_" + Build.VERSION.RELEASE); // OS type and version.
        param.put("c", environment.getChannel());
        param.put("net", NetworkUtils.getNetworkType(context));  // Network
        param.put("did", environment.getDeviceId());
        param.put("mod", Build.MANUFACTURER + "(" + Build.MODEL + ")"); // Mobile manufacturer & model.
        param.put("language", LocaleUtils.getLanguage()); // System language.
        // Empty string when package info is absent.
        param.put("appver", AppInfoUtils.getPackageInfo(context).transform(info -> info.versionName).or("")); // APP版本号
        param.put("iuid", environment.getIuid());
        return param;
    }

    /**
     * Returns the gzip-compressed form of the given bytes.
     */
    private byte[] gzip(byte[] events) throws IOException {
        ByteArrayOutputStream obj = new ByteArrayOutputStream();
        //将传进来的事件经gzip压缩后写入到obj中
        BufferedSink sink = Okio.buffer(new GzipSink(Okio.sink(obj)));
        // Closing the sink flushes the buffer and writes the gzip trailer; reading obj before the
        // close would give truncated output.
        sink.write(events).close();
        return obj.toByteArray();
    }

    /**
     * Rotate next server url to upload logs.
     */
    private void rotateHost() {
        // Wraps around: with three hosts, index 2 goes back to 0.
        urlIndex = (urlIndex + 1) % hosts.size();
    }

    private String buildUrl() {
        return "https://" + hosts.get(urlIndex) + "/rest/log/sdk/collect";
    }

    /**
     * Delegates to doUpload and rethrows its IOException unchanged; only IOExceptions count toward
     * host rotation.
     */
    @Override
    public void upload(LogBatch logs, long crid) throws IOException {
        try {
            doUpload(logs, crid);
        } catch (IOException e) {
            // 连续失败两次后，切换到下一个host。
            if (++failureCount >= 2) {
                // Counter restarts so the next host also gets two failures before the following
                // rotation.
                failureCount = 0;
                rotateHost();
            }
            throw e;
        }
    }

    /**
     * Blocks the calling thread until the server answers; throws IOException unless the reply is
     * an HTTP success with result 1.
     */
    public void doUpload(LogBatch logs, long crid) throws IOException {
        Map<String, String> params = buildCommonParams();
        params.put("os", "android");
        params.put("crid", Long.toString(crid));
        // Compression happens before encryption, so the receiver must decrypt first and then
        // gunzip.
        byte[] event = gzip(MessageNano.toByteArray(logs)); // Compresses the event data.
        params.put("encoding", "gzip");
        if (environment.isEncryptEnabled()) {
            byte[] bytes = "YOUR_AES_KEY".getBytes();
            String iv = "YOUR_AES_IV";
            event = CryptoUtils.encrypt(event, bytes, iv);
            params.put("encrypt", "aes");
        }
        // Hashed after the optional encryption, so the digest matches the exact bytes sent as the
        // body.
        String bodyMd5 = CryptoUtils.md5(event);
        params.put("bodyMd5", bodyMd5);
        // An empty or null token is left out of the query, while the cookie check below tests only
        // for null.
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            params.put("token", userInfo.getToken());
        }
        List<String> paramsList = new ArrayList<>();
        // 请求参数依次添加，value编码后以"&"拼接。
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            // Null values become empty, giving "key="; others are UTF-8 URL-encoded, e.g.
            // "Xiaomi(Mi 9)" becomes "Xiaomi%28Mi+9%29".
            String param = Optional
                    .fromNullable(entry.getValue())
                    .transform(val -> {
                        try {
                            val = URLEncoder.encode(val, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return val;
                    })
                    .or("");
            paramsList.add(key + "=" + param);
        }
        // HashMap iteration decides the parameter order, so it is not fixed between calls.
        String paramsToConcatenate = Joiner.on('&').join(paramsList);
        String url = buildUrl() + "?" + paramsToConcatenate;
        Request.Builder requestBuilder = new Request.Builder()
                .b("Connection", "keep-alive")
                .b("X-REQUESTID", Long.toString(SystemClock.elapsedRealtime()))
                .b("Accept-Language", LocaleUtils.getLanguage())
                .url(url);
        // Cookies use the user info captured at construction; for service id "svc" and token "t"
        // the first one is "svc_st=t".
        if (userInfo.getServiceId() != null && userInfo.getToken() != null) {
            requestBuilder.b("Cookie", userInfo.getServiceId() + "_st=" + userInfo.getToken());
            requestBuilder.b("Cookie", "userId=" + userInfo.getUserId());
            requestBuilder.b("Cookie", "did=" + environment.getDeviceId());
        }
        requestBuilder.a(RequestBody.create(OCTET_STREAM_TYPE, event));
        Response resp = client.newCall(requestBuilder.build()).execute(); // 阻塞调用网络
        // 构造真正发给服务器的请求结束
        if (resp.isSuccessful()) {
            // Request is successful.
            String responseBody = resp.body().string();
            // Reading the body as a string consumes and closes the response; a null parse result
            // is treated as failure below.
            UploadLogResponse response = gson.fromJson(responseBody, new UploadLogResponseType(this).getType());
            if (response == null || response.mResult != 1) {
                throw new IOException("Upload failed: " + responseBody);
            } else {
                // Example: with a stored period of 10000 and a reply of 20000, the field is
                // updated and the listener is told once; a later reply of 20000 changes nothing.
                Long nextPeriod = response.mNextRequestPeriodInMs;
                // 只有服务器返回正确的间隔并且变化了，就重新设置
                if (nextPeriod != null && nextPeriod != requestPeriod) {
                    requestPeriod = nextPeriod;
                    listener.onRequestPeriodChanged(nextPeriod);
                }
            }
        } else if (Range.open(400, 600).contains(resp.code())) {
            // Closed explicitly because the body is never read on this path. Range.open excludes
            // both ends, so codes 401 to 599 land here while 400 falls to the last branch.
            resp.close();
            throw new IOException("Upload failed : Server error (" + resp.code() + ", " + resp.message() + ")");
        } else {
            resp.close();
            throw new IOException("Upload failed for unknown reasons.");
        }
    }

}
