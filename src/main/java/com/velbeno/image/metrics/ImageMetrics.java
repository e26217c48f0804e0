/*
 * Collects the measurements of one image load into mutable section objects held by ImageMetrics
 * and serializes them as a JSON string in toString. Callers write the public fields of each
 * section in place. Each section's toJson turns its fields into a JsonObject, leaving out values
 * still at their sentinel defaults, and some sections return null when they have nothing to
 * report. toString puts these under fixed keys, together with a shared ConfigInfo snapshot of
 * cache limits taken once when the class is loaded. Every toJson and toString first calls
 * PatchProxy.apply and returns that result instead whenever it is anything other than the
 * PatchProxyResult.class marker.
 */
package com.velbeno.image.metrics;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;
import extcache.ExtraDiskCache;
import extcache.ExtraMemoryCache;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import load.CacheType;
import load.DecodeState;
import pipeline.PipelineConfig;

public class ImageMetrics {
    /**
     * EMPTY and UNKNOWN are the starting values of the string fields, and the toJson methods test
     * against them (isEmpty or equals UNKNOWN) to decide whether a key is written.
     */
    public static final String EMPTY = "";
    public static final String UNKNOWN = "unknown";
    /**
     * UNSET_INT marks a numeric field that was never filled. Most checks are "> UNSET_INT", so 0
     * counts as a real value: a duration of 0 is written as "duration":0, while -1 is dropped. The
     * constant widens to -1L or -1f when compared with long and float fields.
     */
    public static final int UNSET_INT = -1;
    /**
     * CONFIG is shared by every ImageMetrics and is created when this class is first loaded,
     * because reading it initializes ConfigInfo's static INSTANCE, whose constructor calls
     * Fresco.getImagePipeline(). The pipeline must therefore be available before ImageMetrics is
     * first touched, and the limits recorded here never change afterwards.
     */
    public static final ConfigInfo CONFIG = ConfigInfo.getInstance();
    public static final String MEMORY_DECODED = "memory_decoded";
    public static final String SDK_VERSION = "5.9.3.6-5c81da8f";
    /**
     * ROM_VERSION is read once at class load from ImageManager.getCdnHost(); toString writes it as
     * "rom_ver" only when it is not empty.
     */
    public static final String ROM_VERSION = ImageManager.getCdnHost();

    @NonNull
    public final ImageMetaInfo meta;

    @NonNull
    public final StatInfo stat;

    @NonNull
    public final CacheInfo cache;

    @NonNull
    public final NetworkInfo2 network;

    @NonNull
    public final DecodeInfo decode;

    @NonNull
    public final PostProcessInfo postProcess;

    @NonNull
    public final RenderInfo render;

    @NonNull
    public final BizInfo bizInfo;

    @NonNull
    public final RequestOptions options;
    @NonNull
    public final SysProfile sysProfile;
    @NonNull
    public final FileInfo fileInfo;
    @NonNull
    public final AnimateInfo animate;
    @NonNull
    public final ColorInfo color;
    /**
     * backtrace stays null unless a caller assigns it, and toString adds it only when non-null.
     */
    @Nullable
    public JsonObject backtrace;
    /**
     * extraMessage is a free-form object that callers may add keys to; it is written as
     * "extra_message" only when it holds at least one key.
     */
    @NonNull
    public JsonObject extraMessage = new JsonObject();

    /**
     * Every section is created here and the references are final, so code that records metrics
     * writes into these objects' fields instead of replacing them.
     */
    public ImageMetrics() {
        options = new RequestOptions();
        meta = new ImageMetaInfo();
        stat = new StatInfo();
        cache = new CacheInfo();
        network = new NetworkInfo2();
        decode = new DecodeInfo();
        postProcess = new PostProcessInfo();
        render = new RenderInfo();
        bizInfo = new BizInfo();
        sysProfile = new SysProfile();
        fileInfo = new FileInfo();
        animate = new AnimateInfo();
        color = new ColorInfo();
    }

    public static class FileInfo {
        /**
         * downloadTimestamp is a long compared with the int sentinel, so any value of 0 or more is
         * written.
         */
        public long downloadTimestamp = UNSET_INT;
        public int displayCount = UNSET_INT;

        @NonNull
        public JsonObject toJson() {
            // The value from PatchProxy.apply is cast without a check, so a replacement result
            // that is not a JsonObject throws ClassCastException here; every section below uses
            // the same cast.
            Object result = PatchProxy.apply(null, this, FileInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }

            // Each key appears only once its field is above -1. With both fields unset the result
            // is an empty object, which toString still adds as "file_info".
            JsonObject json = new JsonObject();
            if (downloadTimestamp > UNSET_INT) json.addNumber("download_timestamp", downloadTimestamp);
            if (displayCount > UNSET_INT) json.addNumber("display_cnt", displayCount);

            return json;
        }
    }

    public static class SysProfile {
        public boolean inBackground = false;
        public long memUsage = UNSET_INT;
        public float cpuUsage = UNSET_INT;

        @NonNull
        public JsonObject toJson() {
            Object result = PatchProxy.apply(null, this, SysProfile.class, "1");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }

            JsonObject json = new JsonObject();
            // in_background and mem_usage are written unconditionally, so an unset memUsage
            // appears as -1. Only cpuUsage, a float starting at -1, is dropped while unset.
            json.addBoolean("in_background", inBackground);
            json.addNumber("mem_usage", memUsage);
            if (cpuUsage > UNSET_INT) json.addNumber("cpu_usage", cpuUsage);

            return json;
        }
    }

    public static class StatInfo {
        public String status = UNKNOWN;
        public int errorCode = ErrorCodeEnum.SUCCESS.getErrorCode();
        public String errorMessage = EMPTY;
        public String dataSource = UNKNOWN;
        /**
         * diskCacheType starts as the lowercased name of ImageRequest.CacheChoice.DEFAULT.
         */
        public String diskCacheType = ImageRequest.CacheChoice.DEFAULT.name().toLowerCase();
        public int cancelCode = ErrorCodeEnum.SUCCESS.getErrorCode();
        public String cancelPhase = UNKNOWN;
        public long firstScreen = UNSET_INT;
        public long stayDuration = UNSET_INT;
        /**
         * isDuplicated is written only as true, so false and unset look the same in the output.
         */
        public boolean isDuplicated = false;

        @NonNull
        public JsonObject toJson() {
            Object result = PatchProxy.apply(null, this, StatInfo.class, "2");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }

            JsonObject json = new JsonObject();
            // status and data_source are always written, even while they still hold "unknown".
            json.addString("status", status);
            if (!errorMessage.isEmpty()) json.addString("error_message", errorMessage);
            json.addString("data_source", dataSource);
            // disk_cache_type
            if (dataSource.equals(CacheType.typeName(3))) {
                // disk_cache_type is written only when dataSource equals the name
                // CacheType.typeName(3) returns; for any other source the field is ignored however
                // it was set. The value is lowercased again here, so a caller-assigned uppercase
                // name comes out lowercase.
                json.addString("disk_cache_type", diskCacheType.toString().toLowerCase());
            }
            if (firstScreen > UNSET_INT) json.addNumber("first_screen", firstScreen);
            if (stayDuration > UNSET_INT) json.addNumber("stay_duration", stayDuration);

            if (isDuplicated) json.addBoolean("is_duplicated", true);

            // error info
            if (errorCode != ErrorCodeEnum.SUCCESS.getErrorCode()) json.addNumber("error_code", errorCode);
            // Both codes are compared with the success code from ErrorCodeEnum, not with the -1
            // sentinel, so a successful, uncancelled load writes neither key.
            if (cancelCode != ErrorCodeEnum.SUCCESS.getErrorCode()) json.addNumber("cancel_code", cancelCode);

            // cancelPhase is dropped only while it still equals UNKNOWN.
            if (!cancelPhase.equals(UNKNOWN)) json.addString("cancel_phase", cancelPhase);

            return json;
        }
    }

    public static class ImageMetaInfo {
        public String format = EMPTY;
        public int size = UNSET_INT;
        public int width = UNSET_INT;
        public int height = UNSET_INT;
        public int frameCount = UNSET_INT;
        public int duration = UNSET_INT;
        public float fps = 0f;

        @Nullable
        public JsonObject toJson() {
            Object result = PatchProxy.apply(null, this, ImageMetaInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }

            // Returns null when no key gets written, and toString then omits "meta" entirely. With
            // only width set to 1080, the result is {"width":1080}.
            JsonObject json = new JsonObject();
            if (!format.isEmpty()) json.addString("format", format);
            if (size > UNSET_INT) json.addNumber("size", size);
            if (width > UNSET_INT) json.addNumber("width", width);
            if (height > UNSET_INT) json.addNumber("height", height);
            if (frameCount > UNSET_INT) json.addNumber("frame_count", frameCount);
            if (duration > UNSET_INT) json.addNumber("duration", duration);
            // fps uses 0 as its unset value instead of -1, so a frame rate of exactly 0 is never
            // reported.
            if (fps > 0f) json.addNumber("fps", fps);

            return json.size() > 0 ? json : null;
        }
    }

    public static class ConfigInfo {
        /**
         * maxRetryCount and bitmapType are initialized as each instance is built, before the
         * constructor body runs.
         */
        public final int maxRetryCount = ImageManager.getMaxRetries();
        public final long maxDecodedMemCacheSize;
        public final long maxEncodedMemCacheSize;
        public final long maxDiskCacheSize;
        /**
         * bitmapType holds the name of Bitmap.Config.RGB_565 when ImageManager.isPreloadEnabled()
         * is true at construction; otherwise it is an empty string that toJson leaves out.
         */
        public String bitmapType = ImageManager.isPreloadEnabled() ? Bitmap.Config.RGB_565.toString() : "";

        /**
         * INSTANCE is built during ConfigInfo class initialization and getInstance returns this
         * one object, while the public constructor still lets other code build separate snapshots.
         */
        public static final ConfigInfo INSTANCE = new ConfigInfo();

        public ConfigInfo() {
            PipelineConfig config = Fresco.getImagePipeline().getConfig();

            // The decoded limit adds ExtraMemoryCache's maximum only when that cache is enabled. A
            // pipeline limit of 100 MB plus an enabled 20 MB extra cache records 120 MB; with the
            // extra cache disabled it records 100 MB.
            maxDecodedMemCacheSize = config.getDecodedMemoryCacheParamsSupplier().get().maxCacheSize + (ExtraMemoryCache.isEnabled() ? ExtraMemoryCache.getMaxSize() : 0);
            maxEncodedMemCacheSize = config.getEncodedMemoryCacheParamsSupplier().get().maxCacheSize;
            // The disk limit sums the main and small-image disk caches with
            // ExtraDiskCache.getMaxSize(), which is added without an enabled check. Sizes of 40,
            // 10 and 5 MB record 55 MB.
            maxDiskCacheSize = config.getMainDiskCacheConfig().getMaxSize() + config.getSmallImageDiskCacheConfig().getMaxSize() + ExtraDiskCache.getMaxSize();
        }

        public static ConfigInfo getInstance() {
            return INSTANCE;
        }

        @NonNull
        public JsonObject toJson() {
            Object result = PatchProxy.apply(null, this, ConfigInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }

            JsonObject json = new JsonObject();
            // The retry count and all three limits are always written; only an empty bitmapType is
            // left out.
            json.addNumber("max_retry_count", maxRetryCount);
            if (!bitmapType.isEmpty()) json.addString("bitmap_type", bitmapType);
            json.addNumber("max_decoded_mem_cache_size", maxDecodedMemCacheSize);
            json.addNumber("max_encoded_mem_cache_size", maxEncodedMemCacheSize);
            json.addNumber("max_disk_cache_size", maxDiskCacheSize);

            return json;
        }
    }

    public static class ColorInfo {
        public String singleColor = "";

        public JsonObject toJson() {
            Object result = PatchProxy.apply(null, this, ColorInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }

            JsonObject json = new JsonObject();
            // Returns an empty object, not null, when no color is recorded, so toString also
            // checks singleColor before adding the object under "image".
            if (!singleColor.isEmpty()) json.addString("single_color", singleColor);

            return json;
        }
    }

    public static class AnimateInfo {
        public boolean enabled = false;
        public boolean start = false;
        public int playFrameCount = UNSET_INT;
        public long expectFrameCount = UNSET_INT;

        @Nullable
        public JsonObject toJson() {
            Object result = PatchProxy.apply(null, this, AnimateInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }

            // A disabled animation yields null and toString omits "animate", whatever the other
            // fields hold. When the animation is enabled, "start" is always written, even when
            // false.
            if (!enabled) return null;

            JsonObject json = new JsonObject();
            json.addBoolean("start", start);
            if (playFrameCount > UNSET_INT) json.addNumber("play_frame_count", playFrameCount);
            if (expectFrameCount > UNSET_INT) json.addNumber("expect_frame_count", expectFrameCount);

            return json;
        }
    }

    public static class RenderInfo {
        public long cost = UNSET_INT;
        public long pendingCost = UNSET_INT;
        public long drawCost = UNSET_INT;

        @Nullable
        public JsonObject toJson() {
            Object result = PatchProxy.apply(null, this, RenderInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }

            // drawCost decides whether the section exists at all. With drawCost at -1 the result
            // is null even if cost is 12 and pendingCost is 3. Once drawCost is 0 or more, the
            // other two are added only if set.
            if (drawCost <= UNSET_INT) return null;

            JsonObject json = new JsonObject();
            if (cost > UNSET_INT) json.addNumber("cost", cost);
            if (drawCost > UNSET_INT) json.addNumber("draw_cost", drawCost);
            if (pendingCost > UNSET_INT) json.addNumber("pending_cost", pendingCost);

            return json;
        }
    }

    public static class PostProcessInfo {
        public long cost = UNSET_INT;
        /**
         * processors may stay null, and then no "processors" key is written.
         */
        public ProcessorInfo[] processors;

        @Nullable
        public JsonObject toJson() {
            Object result = PatchProxy.apply(null, this, PostProcessInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }

            // Without a total cost the whole section, including any processors, is dropped.
            if (cost <= UNSET_INT) return null;

            JsonObject json = new JsonObject();
            json.addNumber("cost", cost);
            if (processors != null) {
                JsonArray processorListJson = new JsonArray();
                // Each element's toJson runs inside try. A null element throws
                // NullPointerException, which is caught and printed, so that element is skipped
                // and the rest are still added. An element whose own cost is unset returns null,
                // and that null is passed to add as it is.
                for (ProcessorInfo processorInfo : processors) {
                    try {
                        JsonObject processorJson = processorInfo.toJson();
                        processorListJson.add(processorJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                json.add("processors", processorListJson);
            }

            return json;
        }

        public static class ProcessorInfo {
            public long cost = UNSET_INT;
            public String name = "";

            @Nullable
            public JsonObject toJson() {
                Object result = PatchProxy.apply(null, this, ProcessorInfo.class, "1");
                if (result != PatchProxyResult.class) {
                    return (JsonObject) result;
                }

                // A processor without a cost returns null. With a cost, both cost and name are
                // written, the name even when empty.
                if (cost <= UNSET_INT) return null;

                JsonObject json = new JsonObject();
                json.addNumber("cost", cost);
                json.addString("name", name);

                return json;
            }
        }
    }

    public static class DecodeInfo {
        public String status = UNKNOWN;
        public long cost = UNSET_INT;
        public long pendingCost = UNSET_INT;
        public long decoderCost = UNSET_INT;
        public int width = UNSET_INT;
        public int height = UNSET_INT;
        public String bitmapType = EMPTY;

        @Nullable
        public JsonObject toJson() {
            Object result = PatchProxy.apply(null, this, DecodeInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }

            // width and height are added first because the early return below reuses this object.
            JsonObject json = new JsonObject();
            if (width > UNSET_INT) json.addNumber("width", width);
            if (height > UNSET_INT) json.addNumber("height", height);

            // When status equals the name DecodeState.stateName(3) returns, only the dimensions
            // are reported: width 720 and height 1280 give {"width":720,"height":1280}. With both
            // unset the result is null and toString omits "decode".
            if (status.equals(DecodeState.stateName(3))) {
                return (width > UNSET_INT || height > UNSET_INT) ? json : null;
            }

            // For any other status, status and cost are always written, cost even at -1; the
            // remaining fields follow the usual sentinel rule.
            json.addString("status", status);
            json.addNumber("cost", cost);
            if (decoderCost > UNSET_INT) json.addNumber("decoder_cost", decoderCost);
            if (pendingCost > UNSET_INT) json.addNumber("pending_cost", pendingCost);
            if (!bitmapType.isEmpty()) json.addString("bitmap_type", bitmapType);

            return json;
        }
    }

    public static class NetworkInfo2 {
        public String status = UNKNOWN;
        public String errorMessage = EMPTY;
        public int errorCode = ErrorCodeEnum.SUCCESS.getErrorCode();
        public long cost = UNSET_INT;
        public long pendingCost = UNSET_INT;
        public long downloadCost = UNSET_INT;
        /**
         * retryCount starts at -1 and is written as it is, unlike most counters here.
         */
        public int retryCount = UNSET_INT;
        public String url = EMPTY;
        /**
         * requests may stay null; each entry describes one attempt and is serialized by
         * RequestInfo.toJson.
         */
        public RequestInfo[] requests;
        public String host = EMPTY;
        public String serverIp = EMPTY;
        public String interceptor = EMPTY;
        public int httpCode = UNSET_INT;
        public boolean kimgProxy = false;
        public String urlOrigin = EMPTY;
        public long contentLength = UNSET_INT;
        public String cdnCache = EMPTY;
        public String imageOrigin = EMPTY;
        public long hodorBeforeNetDur = UNSET_INT;
        public long hoodrDlNetDur = UNSET_INT;
        public long hodorAfterNetDur = UNSET_INT;
        public long hodorDlNetProgressDur = UNSET_INT;
        public long hodorDlNetCallbackDur = UNSET_INT;
        public long producerStartToFetchTime = UNSET_INT;
        public long fetchToEnqueueTime = UNSET_INT;
        public long enqueueToDoRequestTime = UNSET_INT;
        public long doRequestToTaskFinishTime = UNSET_INT;
        public long taskFinishToReturnResponseTime = UNSET_INT;
        public long returnResponseToOnResponseTime = UNSET_INT;
        public long onResponseToProducerFinishTime = UNSET_INT;

        public int ipRetryCount = UNSET_INT;

        @Nullable
        public JsonObject toJson() {
            Object result = PatchProxy.apply(null, this, NetworkInfo2.class, "2");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }

            // The whole network section is dropped when status equals the name
            // DecodeState.errorName(3) returns; any other status, UNKNOWN included, produces an
            // object.
            if (status.equals(DecodeState.errorName(3))) return null;

            JsonObject json = new JsonObject();
            json.addString("status", status);
            if (!errorMessage.isEmpty()) json.addString("error_message", errorMessage);
            if (errorCode != ErrorCodeEnum.SUCCESS.getErrorCode()) json.addNumber("error_code", errorCode);

            // cost and retry_count are written unconditionally, so an unset value appears as -1.
            json.addNumber("cost", cost);
            if (pendingCost > UNSET_INT) json.addNumber("pending_cost", pendingCost);
            if (downloadCost > UNSET_INT) json.addNumber("download_cost", downloadCost);
            json.addNumber("retry_count", retryCount);

            // interceptor and url are always written, even when empty.
            json.addString("interceptor", interceptor);
            json.addString("url", url);
            if (!host.isEmpty()) json.addString("host", host);
            if (!serverIp.isEmpty()) json.addString("server_ip", serverIp);

            if (httpCode > UNSET_INT) json.addNumber("http_code", httpCode);
            json.addBoolean("kimg_proxy", kimgProxy);

            // TextUtils.isEmpty also treats null as empty, so a null in these three fields is
            // skipped instead of failing.
            if (!TextUtils.isEmpty(urlOrigin)) {
                json.addString("url_origin", urlOrigin);
            }
            if (!TextUtils.isEmpty(cdnCache)) {
                json.addString("cdn_cache", cdnCache);
            }
            if (!TextUtils.isEmpty(imageOrigin)) {
                json.addString("image_origin", imageOrigin);
            }
            // content_length is tested with != -1 rather than > -1, so only exactly -1 is skipped;
            // a value such as -2 would be written.
            if (contentLength != -1L) {
                json.addNumber("content_length", contentLength);
            }

            // Each stage-timing key appears only for a stage that was measured, meaning its value
            // is 0 or more.
            if (producerStartToFetchTime > UNSET_INT) json.addNumber("producer_start_to_fetch_time", producerStartToFetchTime);
            if (fetchToEnqueueTime > UNSET_INT) json.addNumber("fetch_to_enqueue_time", fetchToEnqueueTime);
            if (enqueueToDoRequestTime > UNSET_INT)
                json.addNumber("enqueue_to_do_request_time", enqueueToDoRequestTime);
            if (doRequestToTaskFinishTime > UNSET_INT)
                json.addNumber("do_request_to_task_finish_time", doRequestToTaskFinishTime);
            if (taskFinishToReturnResponseTime > UNSET_INT)
                json.addNumber("task_finish_to_return_response_time", taskFinishToReturnResponseTime);
            if (returnResponseToOnResponseTime > UNSET_INT)
                json.addNumber("return_response_to_on_response_time", returnResponseToOnResponseTime);
            if (onResponseToProducerFinishTime > UNSET_INT)
                json.addNumber("on_response_to_producer_finish_time", onResponseToProducerFinishTime);

            if (hodorBeforeNetDur > UNSET_INT) json.addNumber("hodor_before_net_dur", hodorBeforeNetDur);
            // the download duration is reported only together with the pre-network duration
            if (hodorBeforeNetDur > UNSET_INT) json.addNumber("hoodr_dl_net_dur", hoodrDlNetDur);
            if (hodorAfterNetDur > UNSET_INT) json.addNumber("hodor_after_net_dur", hodorAfterNetDur);
            if (hodorDlNetProgressDur > UNSET_INT) json.addNumber("hodor_dl_net_progress_dur", hodorDlNetProgressDur);
            if (hodorDlNetCallbackDur > UNSET_INT) json.addNumber("hodor_dl_net_callback_dur", hodorDlNetCallbackDur);

            if (ipRetryCount > UNSET_INT) json.addNumber("ip_retry_count", ipRetryCount);

            if (requests != null) {
                JsonArray requestListJson = new JsonArray();
                // As with processors, an entry whose toJson throws, for instance a null slot, is
                // printed and skipped. "requests" is written whenever the array is non-null, even
                // if it ends up empty.
                for (RequestInfo requestInfo : requests) {
                    try {
                        JsonObject requestJson = requestInfo.toJson();
                        requestListJson.add(requestJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                json.add("requests", requestListJson);
            }

            return json;
        }

        public static class RequestInfo {
            public String status = UNKNOWN;
            public String errorMessage = EMPTY;
            public int errorCode = ErrorCodeEnum.SUCCESS.getErrorCode();
            public String url = EMPTY;
            public String serverIp = EMPTY;
            public String protocol = EMPTY;
            /**
             * httpCode starts at 0 rather than -1 and toJson always writes it, so an attempt with
             * no recorded response reports http_code 0.
             */
            public int httpCode = 0;
            public long receivedBytes = UNSET_INT;
            public long cost = UNSET_INT;
            public long contentLength = UNSET_INT;
            public long dnsCost = UNSET_INT;
            public long connectCost = UNSET_INT;
            public long waitingResponseCost = UNSET_INT;
            public long responseCost = UNSET_INT;
            public boolean kimgProxy = false;

            public long hodorBeforeNetDur = UNSET_INT;
            public long hoodrDlNetDur = UNSET_INT;
            public long hodorAfterNetDur = UNSET_INT;
            public long hodorDlNetProgressDur = UNSET_INT;
            public long hodorDlNetCallbackDur = UNSET_INT;
            public long producerStartToFetchTime = UNSET_INT;
            public long fetchToEnqueueTime = UNSET_INT;
            public long enqueueToDoRequestTime = UNSET_INT;
            public long doRequestToTaskFinishTime = UNSET_INT;
            public long taskFinishToReturnResponseTime = UNSET_INT;
            public long returnResponseToOnResponseTime = UNSET_INT;
            public long onResponseToProducerFinishTime = UNSET_INT;

            public int ipRetryCount = UNSET_INT;

            @NonNull
            public JsonObject toJson() {
                Object result = PatchProxy.apply(null, this, RequestInfo.class, "1");
                if (result != PatchProxyResult.class) {
                    return (JsonObject) result;
                }

                // Unlike NetworkInfo2.toJson, this never returns null. status, url, http_code,
                // kimg_proxy, received_bytes and the five cost fields are always written, with -1
                // for any cost that was never measured.
                JsonObject json = new JsonObject();
                json.addString("status", status);
                if (!errorMessage.isEmpty()) json.addString("error_message", errorMessage);
                if (errorCode != ErrorCodeEnum.SUCCESS.getErrorCode()) json.addNumber("error_code", errorCode);
                // As in NetworkInfo2, only exactly -1 suppresses content_length.
                if (this.contentLength != -1)
                    json.addNumber("content_length", contentLength);
                json.addString("url", url);
                if (!serverIp.isEmpty()) json.addString("server_ip", serverIp);
                if (!protocol.isEmpty()) json.addString("protocol", protocol);
                json.addNumber("http_code", httpCode);
                json.addBoolean("kimg_proxy", kimgProxy);
                json.addNumber("received_bytes", receivedBytes);
                json.addNumber("cost", cost);
                json.addNumber("dns_cost", dnsCost);
                json.addNumber("connect_cost", connectCost);
                json.addNumber("waiting_response_cost", waitingResponseCost);
                json.addNumber("response_cost", responseCost);


                // The stage timings follow the same rules as in NetworkInfo2.toJson, field for
                // field.
                if (producerStartToFetchTime > UNSET_INT) json.addNumber("producer_start_to_fetch_time", producerStartToFetchTime);
                if (fetchToEnqueueTime > UNSET_INT) json.addNumber("fetch_to_enqueue_time", fetchToEnqueueTime);
                if (enqueueToDoRequestTime > UNSET_INT)
                    json.addNumber("enqueue_to_do_request_time", enqueueToDoRequestTime);
                if (doRequestToTaskFinishTime > UNSET_INT)
                    json.addNumber("do_request_to_task_finish_time", doRequestToTaskFinishTime);
                if (taskFinishToReturnResponseTime > UNSET_INT)
                    json.addNumber("task_finish_to_return_response_time", taskFinishToReturnResponseTime);
                if (returnResponseToOnResponseTime > UNSET_INT)
                    json.addNumber("return_response_to_on_response_time", returnResponseToOnResponseTime);
                if (onResponseToProducerFinishTime > UNSET_INT)
                    json.addNumber("on_response_to_producer_finish_time", onResponseToProducerFinishTime);

                if (hodorBeforeNetDur > UNSET_INT) json.addNumber("hodor_before_net_dur", hodorBeforeNetDur);
                // the download duration is reported only together with the pre-network duration
                if (hodorBeforeNetDur > UNSET_INT) json.addNumber("hoodr_dl_net_dur", hoodrDlNetDur);
                if (hodorAfterNetDur > UNSET_INT) json.addNumber("hodor_after_net_dur", hodorAfterNetDur);
                if (hodorDlNetProgressDur > UNSET_INT)
                    json.addNumber("hodor_dl_net_progress_dur", hodorDlNetProgressDur);
                if (hodorDlNetCallbackDur > UNSET_INT)
                    json.addNumber("hodor_dl_net_callback_dur", hodorDlNetCallbackDur);

                if (ipRetryCount > UNSET_INT) json.addNumber("ip_retry_count", ipRetryCount);

                return json;
            }
        }
    }

    public static class CacheInfo {
        public int decodedMemCachedCount = UNSET_INT;
        public int decodedMemCachedSize = UNSET_INT;
        /**
         * decodedMemBigImageCount starts at 0 and is written only when positive. bigImageDetail is
         * an empty array that callers append to, and it is written only when it has elements.
         */
        public int decodedMemBigImageCount = 0;
        public JsonArray bigImageDetail = new JsonArray();

        public int encodedMemCachedCount = UNSET_INT;
        public int encodedMemCachedSize = UNSET_INT;
        public long diskCachedCount = UNSET_INT;
        public long diskCachedSize = UNSET_INT;

        public long cost = UNSET_INT;

        public long decodedMemLookupCost = UNSET_INT;
        public long encodedMemPendingCost = UNSET_INT;
        public long encodedMemLookupCost = UNSET_INT;
        public long diskPendingCost = UNSET_INT;
        public long diskLookupCost = UNSET_INT;
        public String bitmapMemoryCacheName = "";
        /**
         * isTimeOut is a boxed Boolean, and the check in toJson unboxes it.
         */
        public Boolean isTimeOut = false;

        @NonNull
        public JsonObject toJson() {
            Object result = PatchProxy.apply(null, this, CacheInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }

            JsonObject json = new JsonObject();
            // Counts and sizes for all three cache levels are always written, so a level that was
            // never measured shows -1 for both.
            json.addNumber("decoded_mem_cached_count", decodedMemCachedCount);
            json.addNumber("decoded_mem_cached_size", decodedMemCachedSize);

            json.addNumber("encoded_mem_cached_count", encodedMemCachedCount);
            json.addNumber("encoded_mem_cached_size", encodedMemCachedSize);

            json.addNumber("disk_cached_count", diskCachedCount);
            json.addNumber("disk_cached_size", diskCachedSize);
            if (decodedMemBigImageCount > 0) {
                json.addNumber("decoded_mem_big_image_count", decodedMemBigImageCount);
            }
            if (bigImageDetail.size() > 0) {
                json.add("big_image_detail", bigImageDetail);
            }
            if (cost > UNSET_INT) {
                json.addNumber("cost", cost);
            }

            if (decodedMemLookupCost > UNSET_INT) json.addNumber("decoded_mem_lookup_cost", decodedMemLookupCost);
            if (encodedMemLookupCost > UNSET_INT) json.addNumber("encoded_mem_lookup_cost", encodedMemLookupCost);
            if (encodedMemPendingCost > UNSET_INT) json.addNumber("encoded_mem_pending_cost", encodedMemPendingCost);
            if (diskLookupCost > UNSET_INT) json.addNumber("disk_lookup_cost", diskLookupCost);
            if (diskPendingCost > UNSET_INT) json.addNumber("disk_pending_cost", diskPendingCost);
            if (!bitmapMemoryCacheName.isEmpty()) json.addString("bitmap_memory_cache_name", bitmapMemoryCacheName);
            // is_time_out is written only as true, so false and unset look the same.
            if (isTimeOut) json.addBoolean("is_time_out", true);
            return json;
        }
    }

    @Override
    @NonNull
    public String toString() {
        Object result = PatchProxy.apply(null, this, ImageMetrics.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Sections are added in a fixed order. "config", "options", "stat", "cache", "sys_prof"
        // and "file_info" are always present; sections whose toJson can return null are added only
        // when non-null.
        JsonObject json = new JsonObject();
        json.addString("sdk_ver", SDK_VERSION);
        if (!EMPTY.equals(ROM_VERSION)) {
            json.addString("rom_ver", ROM_VERSION);
        }
        json.add("config", CONFIG.toJson());
        json.add("options", options.toJson());
        // Each nullable section calls toJson twice, once for the null test and once to build the
        // object that is added, so the added object is a second, separately built copy.
        if (meta.toJson() != null) json.add("meta", meta.toJson());
        json.add("stat", stat.toJson());
        json.add("cache", cache.toJson());
        if (network.toJson() != null) json.add("network", network.toJson());
        if (decode.toJson() != null) json.add("decode", decode.toJson());
        if (render.toJson() != null) json.add("render", render.toJson());
        if (animate.toJson() != null) json.add("animate", animate.toJson());
        if (postProcess.toJson() != null) json.add("post_process", postProcess.toJson());
        // Business info goes under the key "bs_info".
        if (bizInfo.toJson() != null) json.add("bs_info", bizInfo.toJson());
        json.add("sys_prof", sysProfile.toJson());
        json.add("file_info", fileInfo.toJson());

        if (extraMessage.size() > 0) json.add("extra_message", extraMessage);
        if (backtrace != null) json.add("backtrace", backtrace);
        // Color appears under "image" only when its object is non-null and singleColor is not the
        // empty literal.
        if (color.toJson() != null && color.singleColor != "") {
            json.add("image", color.toJson());
        }
        return json.toString();
    }

    public static class BizInfo {
        public String bizFt = EMPTY;
        public String bizExtra = EMPTY;
        public String bizType = EMPTY;
        public String scene = EMPTY;

        @Nullable
        public JsonObject toJson() {
            Object result = PatchProxy.apply(null, this, BizInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }

            JsonObject json = new JsonObject();
            if (!bizFt.isEmpty()) {
                json.addString("biz_ft", bizFt);
            }
            if (!bizExtra.isEmpty()) {
                try {
                    Gson gson = new Gson();
                    // bizExtra must be a JSON object in text form. A new Gson parses it into a
                    // JsonObject; if this throws, the exception is printed, the key is skipped,
                    // and the other fields are still written.
                    json.add("biz_extra", gson.fromJson(bizExtra, JsonObject.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!bizType.isEmpty()) {
                json.addString("biz_type", bizType);
            }
            if (!scene.isEmpty()) {
                json.addString("scene", scene);
            }

            // If none of the four fields produced a key, null is returned and toString leaves out
            // "bs_info". With only scene set to "feed", the result is {"scene":"feed"}.
            return json.size() > 0 ? json : null;
        }
    }

    public static class RequestOptions {
        public float ratio = 0f;
        public String url = EMPTY;
        /**
         * Each entry in urls is parsed as JSON text, unlike url, which is written as a plain
         * string.
         */
        public String[] urls;
        public boolean viewExists = true;

        public int viewWidth = UNSET_INT;
        public int viewHeight = UNSET_INT;
        public String independentDiskCacheAuth = EMPTY;
        public int thumbnailWidth = UNSET_INT;
        public int thumbnailHeight = UNSET_INT;

        public String requestType = EMPTY;
        public String independentBitmapMemoryCacheChoice = EMPTY;
        public RoundingParams roundingParams = null;

        @NonNull
        public JsonObject toJson() {
            Object result = PatchProxy.apply(null, this, RequestOptions.class, "1");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }

            JsonObject json = new JsonObject();
            // ratio is always written, as 0 when never set.
            json.addNumber("ratio", ratio);
            if (!url.isEmpty()) json.addString("url", url);
            if (urls != null) {
                JsonArray urlsJson = new JsonArray();
                // Each entry goes through JsonParser.parse; an entry that throws is printed and
                // left out, and the array is still written.
                for (String url : urls) {
                    try {
                        urlsJson.add(new JsonParser().parse(url));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                json.add("urls", urlsJson);
            }
            json.addBoolean("view_exists", viewExists);
            // View dimensions are written only when viewExists is true; if they were never set,
            // they appear as -1.
            if (viewExists) {
                json.addNumber("view_width", viewWidth);
                json.addNumber("view_height", viewHeight);
            }
            if (!independentDiskCacheAuth.isEmpty())
                json.addString("independent_disk_cache_auth", independentDiskCacheAuth);

            if (thumbnailWidth > UNSET_INT) json.addNumber("thumbnail_width", thumbnailWidth);
            if (thumbnailHeight > UNSET_INT) json.addNumber("thumbnail_height", thumbnailHeight);

            if (!independentBitmapMemoryCacheChoice.isEmpty())
                json.addString("independent_bitmap_memory_cache_choice", independentBitmapMemoryCacheChoice);

            // request_type is always written, even when empty.
            json.addString("request_type", requestType);

            // Only the presence of roundingParams is reported, as "rounded": true; its settings
            // are not serialized.
            if (roundingParams != null) {
                json.addBoolean("rounded", true);
            }

            return json;
        }
    }
}
