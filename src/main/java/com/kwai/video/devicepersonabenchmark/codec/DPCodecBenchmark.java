/*
 * Measures a device's video codec abilities by driving native encode and decode checks, then
 * packing speeds, error codes and profile data into result objects or maps. runBenchmark walks the
 * selected size modes. For each size, runSizeBenchmark splits the work into H.264 decode, H.265
 * decode and encode, passing through runSizeDecodeBenchmark and runSizeEncodeBenchmark down to
 * testMediaCodecDecode, testMaxMultiDecodingCount and testMediaCodecEncode, which call the native
 * methods. runDecodeBenchmark and runEncodeBenchmark instead run one configured sub-test and write
 * into a caller-supplied map. Progress flows downward as nested OnProgressListener lambdas that
 * rescale a child's 0..1 value into the parent's slice. initCodecJniAndFFmpeg must run first so
 * the native libraries are loaded, guarded by the static isInit flag; many methods first hand
 * their arguments to PatchProxy and return its value instead when it is not the
 * PatchProxyResult.class marker.
 */
package com.kwai.video.devicepersonabenchmark.codec;

import android.content.Context;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.getkeepsafe.relinker.ReLinker;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.devicepersona.DeviceConstant;
import com.kwai.video.devicepersona.DevicePersonaLog;
import com.kwai.video.devicepersona.benchmark.BenchmarkDecoderResultItemV2;
import com.kwai.video.devicepersona.benchmark.BenchmarkEncoderItem;
import com.kwai.video.devicepersona.util.DevicePersonaUtil;
import com.kwai.video.devicepersonabenchmark.benchmarktest.DecodeSubTestConfig;
import com.kwai.video.devicepersonabenchmark.benchmarktest.EncodeSubTestConfig;
import com.kwai.video.devicepersonabenchmark.benchmarktest.RunTestContext;
import com.kwai.video.devicepersonabenchmark.download.DPDownloadManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Holds only static members and nested helper types; the one piece of mutable state shared across
 * calls is the isInit flag.
 */
public class DPCodecBenchmark {

    /**
     * Version pair copied into every BenchmarkResult built by runBenchmark.
     */
    public static final String VERSION_NAME = "1.0.0";
    public static final int VERSION_CODE = 1;

    public static final String TAG = "DPCodecBenchmark";
    /**
     * Decode clip file names; getDecodeSrcSubPath picks one by size mode and mime type, and
     * callers append it directly to params.resPath.
     */
    public static final String ASSET_H264_4K_FILE_PATH = "avc_portrait_3840.mp4";
    public static final String ASSET_H265_4K_FILE_PATH = "hevc_portrait_3840.mp4";
    public static final String ASSET_H264_1080_FILE_PATH = "avc_portrait_1920.mp4";
    public static final String ASSET_H265_1080_FILE_PATH = "hevc_portrait_1920.mp4";
    public static final String ASSET_H264_720_FILE_PATH = "avc_portrait_1280.mp4";
    public static final String ASSET_H265_720_FILE_PATH = "hevc_portrait_1280.mp4";
    public static final String ASSET_H264_540_FILE_PATH = "avc_portrait_960.mp4";
    public static final String ASSET_H265_540_FILE_PATH = "hevc_portrait_960.mp4";

    /**
     * Clips for the software-decode complexity test, chosen by getSWDecodeSrcSubPath when the
     * software codec type is KVC.
     */
    public static final String ASSET_KVC_SIMPLE_FILE_PATH = "kvc-simple.mp4";
    public static final String ASSET_KVC_MEDIUM_FILE_PATH = "kvc-medium.mp4";
    public static final String ASSET_KVC_COMPLEX_FILE_PATH = "kvc-complex.mp4";

    /**
     * The same three complexity levels, used when the software codec type is KW265.
     */
    public static final String ASSET_KW265_SIMPLE_FILE_PATH = "hevc-simple.mp4";
    public static final String ASSET_KW265_MEDIUM_FILE_PATH = "hevc-medium.mp4";
    public static final String ASSET_KW265_COMPLEX_FILE_PATH = "hevc-complex.mp4";

    /**
     * Portrait test frame sizes, width being the short edge. The 16-alignment values are multiples
     * of 16, while the 2-alignment values are even but not multiples of 16; getTestWidth and
     * getTestHeight choose a set by the alignment found by testMediaCodecEncodeAlignment.
     */
    public static final int WIDTH_4K_16_ALIGNMENT = 2160;
    public static final int HEIGHT_4K_16_ALIGNMENT = 3840;
    public static final int WIDTH_4K_2_ALIGNMENT = 2158;
    public static final int HEIGHT_4K_2_ALIGNMENT = 3838;

    /**
     * 1080 is not a multiple of 16 (1080 / 16 = 67.5), so the 16-aligned width rounds down to
     * 1072.
     */
    public static final int WIDTH_1080_16_ALIGNMENT = 1072;
    public static final int HEIGHT_1080_16_ALIGNMENT = 1920;
    public static final int WIDTH_1080_2_ALIGNMENT = 1078;
    public static final int HEIGHT_1080_2_ALIGNMENT = 1918;

    public static final int WIDTH_720_16_ALIGNMENT = 720;
    public static final int HEIGHT_720_16_ALIGNMENT = 1280;
    public static final int WIDTH_720_2_ALIGNMENT = 718;
    public static final int HEIGHT_720_2_ALIGNMENT = 1278;

    /**
     * 540 is not a multiple of 16 either, so the 16-aligned width rounds up to 544 (34 × 16).
     */
    public static final int WIDTH_540_16_ALIGNMENT = 544;
    public static final int HEIGHT_540_16_ALIGNMENT = 960;
    public static final int WIDTH_540_2_ALIGNMENT = 538;
    public static final int HEIGHT_540_2_ALIGNMENT = 958;

    public static final double FAST_TEST_DURATION = 0.2;
    public static final double TEST_DURATION = 1.0;
    /**
     * Short encode length and time limit passed as the duration and timeout of
     * checkVideoEncodeNative by the alignment probe.
     */
    public static final double TEST_ENCODE_ALIGNMENT_DURATION = 0.2;
    public static final double TEST_ENCODE_ALIGNMENT_TIME_OUT = 3;

    /**
     * Bit values tested against params.testEncodeTypeMask.
     */
    public static final int TEST_FLAG_ENCODE_SW = 1;
    public static final int TEST_FLAG_ENCODE_MCS = 2;

    /**
     * Bit values tested against params.testDecodeTypeMask.
     */
    public static final int TEST_FLAG_DECODE_SW = 1;
    public static final int TEST_FLAG_DECODE_MCS = 2;
    public static final int TEST_FLAG_DECODE_MCBB = 4;

    /**
     * Bit values tested against params.testDecodeMimeMask.
     */
    public static final int TEST_FLAG_DECODE_H264 = 1;
    public static final int TEST_FLAG_DECODE_H265 = 2;

    /**
     * Bits of params.openHwDecodeSystemLimit: when a bit is set and getSysSupportDecode finds no
     * system decoder, the matching hardware decode test is skipped and recorded with error -10053.
     */
    public static final int DECODE_SYS_LIMIT_MCBB = 1;
    public static final int DECODE_SYS_LIMIT_MCS = 2;

    /**
     * Relative weights of each size in runBenchmark's progress bar; with all four sizes selected
     * the total is 19 units.
     */
    public static final int TEST_4K_TIME = 7;
    public static final int TEST_1080_TIME = 5;
    public static final int TEST_720_TIME = 4;
    public static final int TEST_540_TIME = 3;

    /**
     * Guards initCodecJniAndFFmpeg so libraries load and FFmpeg registers once per process; it is
     * set only after every init step has returned.
     */
    public static boolean isInit = false;


    @Keep
    public interface OnProgressListener {
        public void onProgress(float progress);
    };


    /**
     * Merges progress reported by several decode threads into one value for an outer listener.
     */
    public static class MultiThreadProgressListener {

        public OnProgressListener mListener;
        /**
         * One slot per thread, written by index; each stays 0 until its thread first reports.
         */
        public float[] mProgresses;
        /**
         * Last value forwarded; it starts at 0, so nothing is forwarded until every thread has
         * reported something above 0.
         */
        public float mProgress;


        public MultiThreadProgressListener(int threads, OnProgressListener listener) {

            mProgresses = new float[threads];
            mListener = listener;
        }


        /**
         * Synchronized because the threads started by testMaxMultiDecodingCount call it
         * concurrently. It stores the slot, recomputes the minimum and forwards it only when it
         * changed. Example with three threads at 0.5, 0.2 and 0.9: the forwarded value is 0.2 and
         * stays there until the second thread moves. index must lie in 0..threads-1, else the
         * array store throws.
         */
        public synchronized void onProgress(int index, float progress) {

            // When PatchProxy takes the call, the body is skipped.
            if (PatchProxy.isSupport(MultiThreadProgressListener.class) &&
                    PatchProxy.applyVoidTwoRefs(index, progress, this, MultiThreadProgressListener.class, "1")) {
                return;
            }

            mProgresses[index] = progress;

            // overall progress is the slowest thread's progress
            float avg = Float.MAX_VALUE;
            for (float p : mProgresses) {
                avg = Math.min(avg, p);
            }

            // Skipping an unchanged minimum avoids calling the outer listener for every report
            // from a thread that is not the slowest.
            if (avg != mProgress) {

                mProgress = avg;
                if (mListener != null) {
                    mListener.onProgress(mProgress);
                }
            }
        }
    }


    /**
     * Adapter binding one thread's plain OnProgressListener calls to its slot in a shared
     * MultiThreadProgressListener.
     */
    public static class IndexProgressListener implements OnProgressListener {

        public MultiThreadProgressListener mMultiThreadListener;
        public int mIndex;


        public IndexProgressListener(int index, MultiThreadProgressListener multiThreadListener) {
            mIndex = index;
            mMultiThreadListener = multiThreadListener;
        }

        /**
         * Forwards the value under this adapter's fixed index.
         */
        public void onProgress(float progress) {

            if (PatchProxy.isSupport(IndexProgressListener.class) &&
                    PatchProxy.applyVoidOneRefs(progress, this, IndexProgressListener.class, "1")) {
                return;
            }

            mMultiThreadListener.onProgress(mIndex, progress);
        }
    }


    /**
     * Runs one decode check on its own thread and signals completion through a shared latch;
     * testMaxMultiDecodingCount starts one per concurrent decoder.
     */
    public static class MediaCodecDecodeRunnable implements Runnable {

        /**
         * Caller-owned result object that run() fills in; the caller reads it after the latch
         * opens.
         */
        public BenchmarkOneDecodeResult mResult;
        public String mPath;
        public CountDownLatch mLatch;
        public BenchmarkDecodeType mDecodeType;
        public BenchmarkSoftwareDecodeCodecType mSoftwareDecodeCodecType;
        /**
         * Passed as the type argument of the seven-argument testMediaCodecDecode, which forwards
         * it as forceHevcType.
         */
        public int mForceHWMediaCodecType;
        public double mTimeOut;
        public double mDuration;
        public OnProgressListener mListener;


        public MediaCodecDecodeRunnable(BenchmarkOneDecodeResult result,
                                        String path, double testDuration, double timeOut,
                                        BenchmarkDecodeType decodeType,
                                        BenchmarkSoftwareDecodeCodecType softwareDecodeCodecType,
                                        int forceHWMediaCodecType, CountDownLatch latch,
                                        OnProgressListener listener) {
            mResult = result;
            mPath = path;
            mLatch = latch;
            mDecodeType = decodeType;
            mSoftwareDecodeCodecType = softwareDecodeCodecType;
            mTimeOut = timeOut;
            mListener = listener;
            mDuration = testDuration;
            mForceHWMediaCodecType = forceHWMediaCodecType;
        }


        /**
         * Copies three fields from a fresh result into mResult rather than replacing the
         * reference, because the caller keeps its own reference to that object. countDown comes
         * last so that, by the latch's happens-before guarantee, the waiting thread sees the
         * copied values.
         */
        public void run() {

            if (PatchProxy.applyVoid(null, this, MediaCodecDecodeRunnable.class, "1")) {
                return;
            }

            BenchmarkOneDecodeResult tempResult = testMediaCodecDecode(mPath, mDecodeType, mSoftwareDecodeCodecType,
                    mForceHWMediaCodecType, mDuration, mTimeOut, mListener);

            mResult.supportDecode = tempResult.supportDecode;
            mResult.decodeSpeed = tempResult.decodeSpeed;
            mResult.decodeErrorCode = tempResult.decodeErrorCode;

            mLatch.countDown();
        }
    }


    /**
     * Native entry called once by initCodecJniAndFFmpeg after both libraries are loaded.
     */
    public native static void registerFFmpeg();

    public native static String getFFmpegVersion();

    public static native void setTempPathNative(String path);

    /**
     * Returns 0 on success and a non-zero error code otherwise, as its callers read it; speed[0]
     * receives the speed, and param[0..2] receive profile, level and a hardware high-profile error
     * code, per testMediaCodecEncode's reading.
     */
    public static native int checkVideoEncodeNative(int encodeType, int width, int height, int bitrateKbps, double duration, double timeOut, double[] speed, int[] param, OnProgressListener listener, int speedThreadNum, boolean sei);

    /**
     * Returns 0 on success; fills speed[0] and firstTime[0], may write the codec name into
     * mediaCodecName[0] or leave it null, and writes check output into colorBlockSave.
     */
    public static native int checkVideoDecodeNative(String fileName, int decodeType, int softwareDecodeCodecType, double duration, double timeOut, boolean yuvCheck, int hdrMode, int codecType, int colorBlockSave[], double[] firstTime, OnProgressListener listener, int type, double[] speed, String[] mediaCodecName);

    /**
     * Public wrapper over the native version query.
     */
    public static String BenchmarkGetFFmpegVersion() {
        Object patchResult = PatchProxy.apply(null, null, DPCodecBenchmark.class, "13");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        return getFFmpegVersion();
    }


    /**
     * Sets the directory the native code uses for temporary files; initCodecJniAndFFmpeg passes
     * the app cache directory.
     */
    public static void  setTempPath(String path) {

        if (PatchProxy.applyVoidOneRefs(path, null, DPCodecBenchmark.class, "1")) {
            return;
        }

        setTempPathNative(path);
    }


    /**
     * Builds the downloaded decode clip name from three config fields joined by underscores, e.g.
     * videoType hevc, screenOrientation portrait and sizeModeStr 1080 give hevc_portrait_1080.mp4.
     */
    public static String getDecodeSubTestFilePath(DecodeSubTestConfig config) {

        Object patchResult = PatchProxy.applyOneRefs(config, null, DPCodecBenchmark.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }

        return config.videoType + "_" + config.screenOrientation + "_" + config.sizeModeStr + ".mp4";
    }


    /**
     * Runs one configured decode sub-test and writes testResult and extraInfo into result. The
     * first half of progress covers a single decode, the second half a multi-decoder count. If the
     * clip path is invalid it logs and returns, leaving result untouched and the listener
     * uncalled.
     */
    public static void runDecodeBenchmark(BenchmarkParams params,
                                          Map<String, Object> result,
                                          DecodeSubTestConfig subTestConfig,
                                          OnProgressListener listener) {

        if (PatchProxy.applyVoidFourRefs(params, result, subTestConfig, listener, null, DPCodecBenchmark.class, "4")) {
            return;
        }

        double testDuration = params.testDuration;
        long startTime = SystemClock.elapsedRealtime();
        int openHwDecodeSystemLimit = params.openHwDecodeSystemLimit;
        // Maps videoType to the forceHevcType argument: consumeHevc gives 1, hevc gives 2, any
        // other value 0.
        int testCodecType = 0;
        if (subTestConfig.videoType.equals("consumeHevc")) {
            testCodecType = 1;
        } else if (subTestConfig.videoType.equals("hevc")) {
            testCodecType =2;
        }
        String subFilePath = getDecodeSubTestFilePath(subTestConfig);
        // The clip lives under the download manager's resource base, in a decode folder.
        String resPath = DPDownloadManager.getInstance().getResBasePath() + "/decode/" + subFilePath;
        if (!DevicePersonaUtil.isFilePathValid(resPath)) {
            DevicePersonaLog.e(TAG, "runDecodeBenchmark , resPath " + resPath + " invalid");
            return;
        }

        BenchmarkDecoderResultItemV2 decoderResultItemV2 = new BenchmarkDecoderResultItemV2();
        Map<String, Object> extraInfo = new HashMap<String, Object>();
        boolean systemSupport = getSysSupportDecode(subTestConfig.mimeType, subTestConfig.sizeMode);
        // Only MCS counts as the hardware flag here; every other decode type is treated as
        // software (flag 1) for the system-limit check.
        int testType = TEST_FLAG_DECODE_MCS;
        if (subTestConfig.decodeType == BenchmarkDecodeType.MCS) {
            testType = TEST_FLAG_DECODE_MCS;
        } else {
            testType = TEST_FLAG_DECODE_SW;
        }
        // Maps child progress into 0..0.5; it is not given to the decode itself, which receives
        // null, so it only reports 0.5 once the single decode ends.
        OnProgressListener firstListener = (progress) -> {
            if (listener == null) {
                return;
            }
            listener.onProgress(progress * 0.5f);
        };
        // The AND compares the test flag with the limit bit of the same value (2 for MCS, 1
        // otherwise), so a missing system decoder skips the native run only when that bit is set.
        if (!systemSupport && (testType & openHwDecodeSystemLimit) > 0) {
            decoderResultItemV2.supportDecode = false;
            decoderResultItemV2.errorCode = -10053;
        } else {
            // Single run with native type -1, the configured YUV check setting and the forced
            // codec type derived from videoType.
            BenchmarkOneDecodeResult testResult = testMediaCodecDecode(
                    resPath, subTestConfig.decodeType, params.testSoftwareDecodeCodecType,
                    testDuration, params.testHWDecodeTimeout, null, -1, params.openYuvCheck, testCodecType);
            decoderResultItemV2.errorCode = testResult.decodeErrorCode;
            decoderResultItemV2.firstFrameCost = testResult.firstFrameCost;
            decoderResultItemV2.speed = testResult.decodeSpeed;
            decoderResultItemV2.yuvCheck = testResult.frameCheckPass;
            // Support follows from the error code alone; the frame check outcome is reported
            // separately in yuvCheck.
            decoderResultItemV2.supportDecode = testResult.decodeErrorCode == 0;
            extraInfo.put("mediaCodecName", testResult.mediaCodecName);
        }
        firstListener.onProgress(1.0f);

        // Maps child progress into 0.5..1 for the multi-decoder phase.
        OnProgressListener secondListener = (progress) -> {
            if (listener == null) {
                return;
            }
            listener.onProgress(progress * 0.5f + 0.5f);
        };
        decoderResultItemV2.systemSupport = systemSupport ? 1.0 : 0.0;

        // The multi-decoder count runs only after a successful single decode; because one decoder
        // has already worked, a count of 0 is raised to 1.
        if (decoderResultItemV2.supportDecode) {
            if (params.testMaxHWDecodeCount > 1) {
                int count = testMaxMultiDecodingCount(
                        resPath, subTestConfig.decodeType, params.testSoftwareDecodeCodecType,
                        params.testMaxHWDecodeCount, testCodecType, testDuration, params.testHWDecodeTimeout, secondListener);
                count = Math.max(1, count);
                decoderResultItemV2.maxDecoderNum = count;
            } else {
                decoderResultItemV2.maxDecoderNum = 1;
            }
        }
        // Reports 1.0 even when the multi-decode phase was skipped, so the bar always finishes.
        secondListener.onProgress(1.0f);
        // Milliseconds from elapsedRealtime, unlike runBenchmark's timeCost in seconds.
        extraInfo.put("timeCost", SystemClock.elapsedRealtime() - startTime);
        extraInfo.put("resultTimeStamp", System.currentTimeMillis());
        extraInfo.put("testVersion", 4);
        result.put("testResult", decoderResultItemV2);
        result.put("extraInfo", extraInfo);
    }


    /**
     * Runs one configured encode sub-test, writes a map of encode fields plus extraInfo into
     * result, and records AVC or HEVC encode support in testContext for later sub-tests.
     */
    public static void runEncodeBenchmark(BenchmarkParams params,
                                          Map<String, Object> result,
                                          EncodeSubTestConfig subTestConfig,
                                          RunTestContext testContext,
                                          OnProgressListener listener) {

        if (PatchProxy.isSupport(DPCodecBenchmark.class) &&
                PatchProxy.applyVoid(new Object[]{params, result, subTestConfig, testContext, listener}, null, DPCodecBenchmark.class, "3")) {
            return;
        }

        boolean isHWEncode = subTestConfig.encodeType == BenchmarkEncodeType.MCS;
        if (isHWEncode) {
            // Alignment probes are cached in testContext per codec, with -1 meaning not probed
            // yet, so each runs at most once per context; software encodes skip the probe.
            if (!subTestConfig.isHevc && testContext.hwEncodeAvcAlignment == -1) {
                testContext.hwEncodeAvcAlignment = testMediaCodecEncodeAlignment(null, false);
            }
            if (subTestConfig.isHevc && testContext.hwEncodeHevcAlignment == -1) {
                testContext.hwEncodeHevcAlignment = testMediaCodecEncodeAlignment(null, true);
            }
        }
        double timeOut = isHWEncode ? params.testHWEncodeTimeout : params.testSWEncodeTimeout;
        // Hardware encodes always use 6 threads; software encodes use params.threadCount.
        int multiNum = isHWEncode ? 6 : params.threadCount;
        // For a software encode this can still be -1; getTestWidth and getTestHeight treat any
        // value other than 2 as 16-aligned, so -1 yields the 16-aligned sizes.
        int widthHeightAlignment = subTestConfig.isHevc ? testContext.hwEncodeHevcAlignment : testContext.hwEncodeAvcAlignment;
        BenchmarkEncoderItem data = testSingleItemEncode(
                subTestConfig.encodeType, subTestConfig.testFlag, widthHeightAlignment, timeOut,
                subTestConfig.duration, multiNum, subTestConfig.isHevc, null);
        Map<String, Object> encodeResult = new HashMap<String, Object>();
        encodeResult.put("supportEncode", data.supportEncode);
        encodeResult.put("encodeSpeed", data.encodeSpeed);
        encodeResult.put("encodeProfile", data.encodeProfile);
        encodeResult.put("encodeAlignment", data.encodeAlignment);
        encodeResult.put("encodeLevel", data.encodeLevel);
        encodeResult.put("encodeErrorCode", data.encodeErrorCode);

        Map<String, Object> extraInfo = new HashMap<String, Object>();
        extraInfo.put("timeCost", data.timeCost);
        extraInfo.put("resultTimeStamp", System.currentTimeMillis());
        extraInfo.put("testVersion", 4);
        result.put("testResult", encodeResult);
        result.put("extraInfo", extraInfo);

        // Later sub-tests sharing this context can read the support flag for this codec.
        if (subTestConfig.isHevc) {
            testContext.hevcSupportEncode = data.supportEncode;
        } else {
            testContext.avcSupportEncode = data.supportEncode;
        }
    }


    /**
     * Full benchmark across the sizes in params.testSizeMask, returning device info, the encode
     * alignment and one BenchmarkSizeResult per size. listener is called here without a null
     * check, so it must be non-null.
     */
    public static BenchmarkResult runBenchmark(BenchmarkParams params,
                                               OnProgressListener listener) {

        Object patchResult = PatchProxy.applyTwoRefs(params, listener, null, DPCodecBenchmark.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (BenchmarkResult) patchResult;
        }

        BenchmarkResult result = new BenchmarkResult();
        result.versionCode = VERSION_CODE;
        result.versionName = VERSION_NAME;
        result.cpuInfo = Build.HARDWARE;
        result.systemVersionName = Build.VERSION.RELEASE;
        result.systemVersionCode = Build.VERSION.SDK_INT;
        result.deviceModel = Build.MODEL;

        long startTime = System.currentTimeMillis();
        if (params.context == null) {
            DevicePersonaLog.e(TAG, "MediaCodec benchmark context error!!!");
            return result;
        }
        // These counts come from calculateMaskTestUnitCount (bit length) and only reject a setup
        // that selects nothing: testCount is zero when no size is selected, or when no encode is
        // selected and either decode mask is empty.
        int encodeCount = calculateMaskTestUnitCount(params.testEncodeTypeMask);
        int decodeCount = calculateMaskTestUnitCount(params.testDecodeTypeMask);
        int decodeModeCount = calculateMaskTestUnitCount(params.testDecodeMimeMask);
        int sizeCount = calculateMaskTestUnitCount(params.testSizeMask);
        int testCount = sizeCount * (decodeCount * decodeModeCount + encodeCount);
        if (testCount == 0) {
            DevicePersonaLog.e(TAG, "MediaCodec benchmark params error!!!");
            return result;
        }
        // Below API 18 only the device info is returned.
        if (result.systemVersionCode < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return result;
        }
        // percent is the share of the bar still unassigned; the hardware alignment probe takes the
        // first 5 percent.
        float percent = 1.0f;
        if ((params.testEncodeTypeMask & TEST_FLAG_ENCODE_MCS) > 0) {
            // Probes the AVC alignment only; the value then feeds every size's encode test.
            result.encodeAlignment = testMediaCodecEncodeAlignment((speed) -> {
                listener.onProgress(speed * 0.05f);
            }, false);
            percent -= 0.05f;
        }
        // Sums the weights of the selected sizes to size one progress unit. Example with all four
        // sizes and the probe: percent 0.95, 19 units, unit 0.05, so 4K spans 0.05 to 0.40, 1080
        // 0.40 to 0.65, 720 0.65 to 0.85 and 540 0.85 to 1.0.
        int testUnitCount = 0;
        if ((params.testSizeMask & 8) > 0) {
            testUnitCount += TEST_4K_TIME;
        }
        if ((params.testSizeMask & 4) > 0) {
            testUnitCount += TEST_1080_TIME;
        }
        if ((params.testSizeMask & 2) > 0) {
            testUnitCount += TEST_720_TIME;
        }
        if ((params.testSizeMask & 1) > 0) {
            testUnitCount += TEST_540_TIME;
        }
        float progressUnit = percent / testUnitCount;
        if ((params.testSizeMask & 8) > 0) {
            // base is the share already used, copied into a final local because percent keeps
            // changing and a lambda can only capture effectively final values.
            final float base = 1 - percent;
            result.test4KResult = runSizeBenchmark(params, DeviceConstant.SizeMode.K_4K, result.encodeAlignment, (progress) -> {
                listener.onProgress(base + progress * progressUnit * TEST_4K_TIME);
            });
            percent -= TEST_4K_TIME * progressUnit;
        }
        if ((params.testSizeMask & 4) > 0) {
            final float base = 1 - percent;
            result.test1080Result = runSizeBenchmark(params, DeviceConstant.SizeMode.K_1080, result.encodeAlignment, (progress) -> {
                listener.onProgress(base + progress * progressUnit * TEST_1080_TIME);
            });
            percent -= TEST_1080_TIME * progressUnit;
        }
        if ((params.testSizeMask & 2) > 0) {
            final float base = 1 - percent;
            result.test720Result = runSizeBenchmark(params, DeviceConstant.SizeMode.K_720, result.encodeAlignment, (progress) -> {
                listener.onProgress(base + progress * progressUnit * TEST_720_TIME);
            });
            percent -= TEST_720_TIME * progressUnit;
        }
        if ((params.testSizeMask & 1) > 0) {
            final float base = 1 - percent;
            result.test540Result = runSizeBenchmark(params, DeviceConstant.SizeMode.K_540, result.encodeAlignment, (progress) -> {
                listener.onProgress(base + progress * progressUnit * TEST_540_TIME);
            });
        }
        listener.onProgress(1.0f);
        long endTime = System.currentTimeMillis();
        // Reported in seconds.
        result.timeCost = (endTime - startTime) / 1000.0;
        return result;
    }


    /**
     * Single hardware decode of an HDR clip with hdrMode 1 and codecType 2, a 1.0 duration and a
     * 5.0 timeout. When checkColor is set, a 72-entry colorBlock array receives the native
     * color-check output; otherwise null is passed.
     */
    public static BenchmarkOneDecodeResult runHDRDecodeTest(String resPath, boolean checkColor) {
        if (PatchProxy.isSupport(DPCodecBenchmark.class)) {
            Object patchResult = PatchProxy.applyTwoRefs(resPath, checkColor, null, DPCodecBenchmark.class, "8");
            if (patchResult != PatchProxyResult.class) {
                return (BenchmarkOneDecodeResult) patchResult;
            }
        }
        BenchmarkOneDecodeResult result = new BenchmarkOneDecodeResult();
        if (!DevicePersonaUtil.isFilePathValid(resPath)) {
            DevicePersonaLog.e(TAG, "runHDRDecodeColorTest resPath " + resPath + " invalid");
            return result;
        }
        long startTime = SystemClock.elapsedRealtime();
        double[] speed = new double[1];
        double[] firstFrameTime = new double[1];
        if (checkColor) {
            result.colorBlock = new int[72];
        }
        String[] mediaCodecName = new String[1];
        int ret = checkVideoDecodeNative(resPath, BenchmarkDecodeType.MCS.getValue(), 0, 1.0, 5.0, checkColor, 1, 2, result.colorBlock, firstFrameTime, null, -1, speed, mediaCodecName);
        result.supportDecode = (ret == 0);
        // Rounds to three decimals through text, e.g. 123.45678 becomes 123.457; Locale.US keeps a
        // dot as the decimal separator so parseDouble can read the string on any device locale.
        result.decodeSpeed = Double.parseDouble(String.format(Locale.US, "%.3f", speed[0]));
        result.decodeErrorCode = ret;
        result.firstFrameCost = Double.parseDouble(String.format(Locale.US, "%.3f", firstFrameTime[0]));
        // Milliseconds, truncated to int.
        result.timeCost = (int) (SystemClock.elapsedRealtime() - startTime);
        // Native code may leave the name slot null; the fallback keeps mediaCodecName non-null.
        if (mediaCodecName[0] != null) {
            result.mediaCodecName = mediaCodecName[0];
        } else {
            result.mediaCodecName = "unKnown";
        }
        return result;
    }


    /**
     * Starts maxCount decode threads at once on the same clip and returns how many reported
     * success, as a count of decoders that can run concurrently. The progress forwarded is the
     * slowest thread's. With maxCount 0 no thread starts and 0 is returned; a negative maxCount
     * makes CountDownLatch throw IllegalArgumentException.
     */
    public static int testMaxMultiDecodingCount(String resPath, BenchmarkDecodeType decodeType,
                                         BenchmarkSoftwareDecodeCodecType softwareDecodeCodecType,
                                         int maxCount, int type,
                                         double testDuration, double timeOut, OnProgressListener listener) {

        if (PatchProxy.isSupport(DPCodecBenchmark.class)) {
            Object patchResult = PatchProxy.apply(new Object[]{resPath, decodeType, softwareDecodeCodecType,
                            maxCount, type, testDuration, timeOut, listener}, null, DPCodecBenchmark.class, "16");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
        }

        int count = 0;
        // The latch count equals the thread count, and each runnable counts down once after
        // filling its slot.
        CountDownLatch latch = new CountDownLatch(maxCount);
        BenchmarkOneDecodeResult[] results = new BenchmarkOneDecodeResult[maxCount];
        MultiThreadProgressListener multiThreadListener = new MultiThreadProgressListener(maxCount, listener);

        for (int index = 0; index < maxCount; ++index) {

            // Result objects are created before their threads start, so every slot is non-null
            // when counted.
            results[index] = new BenchmarkOneDecodeResult();
            IndexProgressListener indexListener = new IndexProgressListener(index, multiThreadListener);
            MediaCodecDecodeRunnable runnable = new MediaCodecDecodeRunnable(results[index], resPath,
                    testDuration, timeOut, decodeType,
                    softwareDecodeCodecType, type, latch, indexListener);
            (new Thread(runnable)).start();
        }

        // If interrupted, waiting stops early and counting proceeds over the slots as they stand.
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        for (int index = 0; index < maxCount; ++index) {
            if (results[index].supportDecode) {
                count += 1;
            }
        }
        return count;
    }


    /**
     * Convenience overload: passes type through as forceHevcType and fixes the native type to -1
     * and yuvCheck to 0.
     */
    public static BenchmarkOneDecodeResult testMediaCodecDecode(String resPath, BenchmarkDecodeType decodeType, BenchmarkSoftwareDecodeCodecType softwareDecodeCodecType, int type,
                                                                 double duration, double timeOut, OnProgressListener listener) {
        if (PatchProxy.isSupport(DPCodecBenchmark.class)) {
            Object patchResult = PatchProxy.apply(new Object[]{resPath, decodeType, softwareDecodeCodecType, type,
                            duration, timeOut, listener}, null, DPCodecBenchmark.class, "17");
            if (patchResult != PatchProxyResult.class) {
                return (BenchmarkOneDecodeResult) patchResult;
            }
        }
        return testMediaCodecDecode(resPath, decodeType, softwareDecodeCodecType, duration, timeOut, listener, -1, 0, type);
    }

    /**
     * Runs the native decode check once and copies speed, first-frame time, error code and codec
     * name into a new result, with supportDecode true only for return code 0. When yuvCheck is
     * positive, the first run succeeded and the type is MCBB or MCS, a second pass runs with YUV
     * checking on and 1.5 times the timeout (3.0 becomes 4.5), and its colorBlock[0] becomes
     * frameCheckPass.
     */
    public static BenchmarkOneDecodeResult testMediaCodecDecode(String fileName, BenchmarkDecodeType decodeType, BenchmarkSoftwareDecodeCodecType softwareDecodeCodecType, double duration, double timeOut, OnProgressListener listener, int type, int yuvCheck, int forceHevcType) {
        if (PatchProxy.isSupport(DPCodecBenchmark.class)) {
            Object patchResult = PatchProxy.apply(new Object[]{fileName, decodeType, softwareDecodeCodecType, duration, timeOut, listener, type, yuvCheck, forceHevcType}, null, DPCodecBenchmark.class, "18");
            if (patchResult != PatchProxyResult.class) {
                return (BenchmarkOneDecodeResult) patchResult;
            }
        }
        BenchmarkOneDecodeResult result = new BenchmarkOneDecodeResult();
        double[] speed = new double[1];
        double[] firstFrameTime = new double[1];
        // One-element array: the second pass writes its check outcome into index 0.
        int[] colorBlock = {0};
        String[] mediaCodecName = new String[1];
        int ret = checkVideoDecodeNative(fileName, decodeType.getValue(), softwareDecodeCodecType.getValue(), duration, timeOut, false, 0, forceHevcType, colorBlock, firstFrameTime, listener, type, speed, mediaCodecName);
        result.supportDecode = (ret == 0);
        result.decodeSpeed = Double.parseDouble(String.format(Locale.US, "%.3f", speed[0]));
        result.decodeErrorCode = ret;
        result.firstFrameCost = Double.parseDouble(String.format(Locale.US, "%.3f", firstFrameTime[0]));
        if (mediaCodecName[0] != null) {
            result.mediaCodecName = mediaCodecName[0];
        } else {
            result.mediaCodecName = "unKnown";
        }
        if (yuvCheck > 0 && ret == 0 && (decodeType == BenchmarkDecodeType.MCBB || decodeType == BenchmarkDecodeType.MCS)) {
            // This pass reuses speed and firstFrameTime, but their values were already copied
            // above, so the reported speed comes from the first run only; this call's return code
            // is not read.
            checkVideoDecodeNative(fileName, decodeType.getValue(), softwareDecodeCodecType.getValue(), duration, timeOut * 1.5, true, 0, forceHevcType, colorBlock, firstFrameTime, listener, type, speed, null);
            result.frameCheckPass = colorBlock[0];
        }
        return result;
    }


    /**
     * Software decode of a complexity clip for the configured software codec, run for 1.0 with
     * params.threadCount as the native type. The sub path is appended to params.resPath with no
     * separator added; an unmatched codec or complexity yields the name unknown, and an invalid
     * resulting path returns an empty result.
     */
    public static BenchmarkOneDecodeResult runSWDecodeComplexityBenchmark(BenchmarkParams params, BenchmarkVideoComplexityType type, OnProgressListener listener) {
        Object patchResult = PatchProxy.applyThreeRefs(params, type, listener, null, DPCodecBenchmark.class, "12");
        if (patchResult != PatchProxyResult.class) {
            return (BenchmarkOneDecodeResult) patchResult;
        }
        long startTime = SystemClock.elapsedRealtime();
        BenchmarkOneDecodeResult oneDecodeResult = new BenchmarkOneDecodeResult();
        String getDecodeSrcSubPath = getSWDecodeSrcSubPath(params.testSoftwareDecodeCodecType, type);
        String resPath = params.resPath + getDecodeSrcSubPath;
        if (!DevicePersonaUtil.isFilePathValid(resPath)) {
            DevicePersonaLog.e(TAG, "runSWDecodeComplexityBenchmark " + params.testSoftwareDecodeCodecType + " " + type + ", resPath " + resPath + " invalid");
            return oneDecodeResult;
        }
        return testMediaCodecDecode(resPath, BenchmarkDecodeType.SW, params.testSoftwareDecodeCodecType, 1.0, params.testSWDecodeTimeout, listener, params.threadCount, 0, 0);
    }

    /**
     * Defaults the encode thread count to 6.
     */
    public static BenchmarkOneEncodeResult testMediaCodecEncode(BenchmarkEncodeType encodeType, int width, int height, double timeOut, double duration, OnProgressListener listener) {
        if (PatchProxy.isSupport(DPCodecBenchmark.class)) {
            Object patchResult = PatchProxy.apply(new Object[]{encodeType, Integer.valueOf(width), Integer.valueOf(height), Double.valueOf(timeOut), Double.valueOf(duration), listener}, null, DPCodecBenchmark.class, "19");
            if (patchResult != PatchProxyResult.class) {
                return (BenchmarkOneEncodeResult) patchResult;
            }
        }
        return testMediaCodecEncode(encodeType, width, height, timeOut, duration, listener, 6);
    }

    /**
     * Encodes at the given size with a bitrate from getSuggestBitrate and the last native flag
     * off, then maps param[0] to a profile: HIGH or MAIN when it equals their value, BASELINE for
     * anything else.
     */
    public static BenchmarkOneEncodeResult testMediaCodecEncode(BenchmarkEncodeType encodeType, int width, int height, double timeOut, double duration, OnProgressListener listener, int threadNum) {
        if (PatchProxy.isSupport(DPCodecBenchmark.class)) {
            int speedThreadNum = threadNum;
            Object patchResult = PatchProxy.apply(new Object[]{encodeType, Integer.valueOf(width), Integer.valueOf(height), Double.valueOf(timeOut), Double.valueOf(duration), listener, Integer.valueOf(speedThreadNum)}, null, DPCodecBenchmark.class, "20");
            if (patchResult != PatchProxyResult.class) {
                return (BenchmarkOneEncodeResult) patchResult;
            }
        }
        BenchmarkOneEncodeResult encodeResult = new BenchmarkOneEncodeResult();
        double[] speed = new double[1];
        int[] param = new int[3];
        int bitRate = getSuggestBitrate(width, height);
        int ret = checkVideoEncodeNative(encodeType.getValue(), width, height, bitRate, duration, timeOut, speed, param, listener, threadNum, false);
        encodeResult.supportEncode = (ret == 0);
        encodeResult.encodeSpeed = Double.parseDouble(String.format(Locale.US, "%.3f", speed[0]));
        encodeResult.encodeErrorCode = ret;
        BenchmarkEncodeProfile profile = BenchmarkEncodeProfile.BASELINE;
        if (param[0] == BenchmarkEncodeProfile.HIGH.getValue()) {
            profile = BenchmarkEncodeProfile.HIGH;
        } else if (param[0] == BenchmarkEncodeProfile.MAIN.getValue()) {
            profile = BenchmarkEncodeProfile.MAIN;
        }
        encodeResult.encodeProfile = profile;
        encodeResult.encodeLevel = param[1];
        // param[2] carries the hardware high-profile error code.
        encodeResult.encodeHWHighProfileErrorCode = param[2];
        return encodeResult;
    }

    /**
     * Returns 1 when the system lists a decoder supporting tunneled playback for a 3840x2160
     * stream of the given type; returns 0 for null or other types, below API 21, or when none is
     * found.
     */
    public static int testMediaCodecTunnelMode(BenchmarkMimeType mimeType) {
        Object patchResult = PatchProxy.applyOneRefs(mimeType, null, DPCodecBenchmark.class, "7");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }
        if (mimeType == null) {
            return 0;
        }
        String typeString = "";
        if (mimeType == BenchmarkMimeType.H264) {
            typeString = "video/avc";
        } else if (mimeType == BenchmarkMimeType.H265) {
            typeString = "video/hevc";
        } else {
            return 0;
        }
        MediaFormat format = MediaFormat.createVideoFormat(typeString, 3840, 2160);
        // The MediaCodecList(int) constructor, setFeatureEnabled and findDecoderForFormat all need
        // API 21.
        if (Build.VERSION.SDK_INT < 21) {
            return 0;
        }
        format.setFeatureEnabled("tunneled-playback", true);
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        String decodeName = mediaCodecList.findDecoderForFormat(format);
        if (decodeName == null) {
            return 0;
        }
        return 1;
    }

    /**
     * Splits one size's progress among H.264 decode, H.265 decode and encode by slot count;
     * decodeCount is the bit length of the decode mask plus one slot for the multi-decoder test.
     * Example: decode mask 7 gives 3 + 1 = 4; with both mimes and encode mask 3 (2 slots) that
     * makes 10 slots of 0.1, so H.264 spans 0 to 0.4, H.265 0.4 to 0.8 and encode 0.8 to 1.0.
     */
    public static BenchmarkSizeResult runSizeBenchmark(BenchmarkParams params, DeviceConstant.SizeMode sizeMode, int alignment, OnProgressListener listener) {
        if (PatchProxy.isSupport(DPCodecBenchmark.class)) {
            Object patchResult = PatchProxy.applyFourRefs(params, sizeMode, alignment, listener, null, DPCodecBenchmark.class, "6");
            if (patchResult != PatchProxyResult.class) {
                return (BenchmarkSizeResult) patchResult;
            }
        }
        BenchmarkSizeResult sizeResult = new BenchmarkSizeResult();
        int encodeCount = calculateMaskTestUnitCount(params.testEncodeTypeMask);
        int decodeCount = calculateMaskTestUnitCount(params.testDecodeTypeMask);
        if (params.testMaxHWDecodeCount > 1) {
            decodeCount++;
        }
        int testSetCount = 0;
        boolean testH264 = false;
        boolean testH265 = false;
        boolean testEncode = false;
        // A mime is decoded only when its bit is set and some decode type is selected.
        if ((params.testDecodeMimeMask & TEST_FLAG_DECODE_H264) > 0 && params.testDecodeTypeMask > 0) {
            testH264 = true;
            testSetCount += decodeCount;
        }
        if ((params.testDecodeMimeMask & TEST_FLAG_DECODE_H265) > 0 && params.testDecodeTypeMask > 0) {
            testH265 = true;
            testSetCount += decodeCount;
        }
        if (encodeCount > 0) {
            testEncode = true;
            testSetCount += encodeCount;
        }
        // With nothing selected, an empty result is returned and the listener is never called.
        if (testSetCount == 0) {
            return sizeResult;
        }
        float percent = 1.0f;
        float progressUnit = 1.0f / testSetCount;
        if (testH264) {
            // Copied to a final local for the lambda, since decodeCount was incremented and is not
            // effectively final.
            final int counts = decodeCount;
            OnProgressListener l = (progress) -> {
                if (listener == null) {
                    return;
                }
                listener.onProgress(0 + progress * progressUnit * counts);
            };
            sizeResult.h264DecodeResult = runSizeDecodeBenchmark(params, sizeMode, BenchmarkMimeType.H264, l);
            percent -= decodeCount * progressUnit;
        }
        if (testH265) {
            final float base = 1 - percent;
            final int counts = decodeCount;
            OnProgressListener l = (progress) -> {
                if (listener == null) {
                    return;
                }
                listener.onProgress(base + progress * progressUnit * counts);
            };
            sizeResult.h265DecodeResult = runSizeDecodeBenchmark(params, sizeMode, BenchmarkMimeType.H265, l);
            percent -= decodeCount * progressUnit;
        }
        if (testEncode) {
            final float base = 1 - percent;
            OnProgressListener l = (progress) -> {
                if (listener == null) {
                    return;
                }
                listener.onProgress(base + progress * progressUnit * encodeCount);
            };
            // Reached only when encodeCount is above zero, which runSizeEncodeBenchmark relies on
            // for its 1/encodeCount progress unit.
            sizeResult.h264EncodeResult = runSizeEncodeBenchmark(params, alignment, sizeMode, l);
        }
        return sizeResult;
    }


    /**
     * Encodes one size with hardware (MCS) first, then software, each for 1.0 and each owning
     * 1/encodeCount of the progress. Dimensions come from the alignment, e.g. alignment 2 at K_720
     * gives 718x1278 and any other value gives 720x1280. Each timeCost is milliseconds for that
     * encode alone, as startTime is reset before the software run.
     */
    public static BenchmarkEncodeResult runSizeEncodeBenchmark(BenchmarkParams params, int alignment, DeviceConstant.SizeMode sizeMode, OnProgressListener listener) {
        if (PatchProxy.isSupport(DPCodecBenchmark.class)) {
            Object patchResult = PatchProxy.applyFourRefs(params, alignment, sizeMode, listener, null, DPCodecBenchmark.class, "11");
            if (patchResult != PatchProxyResult.class) {
                return (BenchmarkEncodeResult) patchResult;
            }
        }
        BenchmarkEncodeResult encodeResult = new BenchmarkEncodeResult();
        int encodeCount = calculateMaskTestUnitCount(params.testEncodeTypeMask);
        int width = getTestWidth(alignment, sizeMode);
        int height = getTestHeight(alignment, sizeMode);
        float percent = 1;
        // encodeCount is a bit length, so mask 3 gives two slots of 0.5; runSizeBenchmark calls
        // this only when the count is positive, keeping the division finite.
        float progressUnit = 1.0f / encodeCount;
        long startTime = SystemClock.elapsedRealtime();
        if ((params.testEncodeTypeMask & TEST_FLAG_ENCODE_MCS) > 0) {
            OnProgressListener l = (progress) -> {
                if (listener == null) {
                    return;
                }
                listener.onProgress(0 + progress * progressUnit);
            };
            encodeResult.mcsEncodeResult = testMediaCodecEncode(BenchmarkEncodeType.MCS, width, height, params.testHWEncodeTimeout, 1.0, l);
            encodeResult.mcsEncodeResult.timeCost = SystemClock.elapsedRealtime() - startTime;
            percent -= progressUnit;
        }
        if ((params.testEncodeTypeMask & TEST_FLAG_ENCODE_SW) > 0) {
            final float base = 1 - percent;
            OnProgressListener l = (progress) -> {
                if (listener == null) {
                    return;
                }
                listener.onProgress(base + progress * progressUnit);
            };
            startTime = SystemClock.elapsedRealtime();
            encodeResult.swEncodeResult = testMediaCodecEncode(BenchmarkEncodeType.SW, width, height, params.testSWEncodeTimeout, 1.0, l, params.threadCount);
            encodeResult.swEncodeResult.timeCost = SystemClock.elapsedRealtime() - startTime;
        }
        // Closes the bar even when only one encode type ran.
        if (listener != null) {
            listener.onProgress(1.0f);
        }
        return encodeResult;
    }


    /**
     * Decodes one clip with each selected decode type in the order SW, MCS, MCBB, suggests the
     * fastest, optionally counts concurrent hardware decoders, and records the method's elapsed
     * time on the result matching the multi-decode type. Each step owns 1/decodeCount of the
     * progress.
     */
    public static BenchmarkDecodeResult runSizeDecodeBenchmark(BenchmarkParams params, DeviceConstant.SizeMode sizeMode, BenchmarkMimeType mimeType, OnProgressListener listener) {
        Object patchResult = PatchProxy.applyFourRefs(params, sizeMode, mimeType, listener, null, DPCodecBenchmark.class, "9");
        if (patchResult != PatchProxyResult.class) {
            return (BenchmarkDecodeResult) patchResult;
        }
        long startTime = SystemClock.elapsedRealtime();
        BenchmarkDecodeResult decodeResult = new BenchmarkDecodeResult();
        int decodeCount = calculateMaskTestUnitCount(params.testDecodeTypeMask);
        if (params.testMaxHWDecodeCount > 1) {
            decodeCount++;
        }
        // Returns an empty result when no decode type and no multi-decode step is selected.
        if (decodeCount == 0) {
            return decodeResult;
        }
        String getDecodeSrcSubPath = getDecodeSrcSubPath(sizeMode, mimeType);
        String resPath = params.resPath + getDecodeSrcSubPath;
        if (!DevicePersonaUtil.isFilePathValid(resPath)) {
            DevicePersonaLog.e(TAG, "runSizeDecodeBenchmark " + sizeMode + " " + mimeType + ", resPath " + resPath + " invalid");
            return decodeResult;
        }
        float percent = 1.0f;
        float progressUnit = 1.0f / decodeCount;
        if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_SW) > 0) {
            OnProgressListener l = (progress) -> {
                if (listener == null) {
                    return;
                }
                listener.onProgress(0 + progress * progressUnit);
            };
            decodeResult.swDecodeResult = testMediaCodecDecode(resPath, BenchmarkDecodeType.SW, params.testSoftwareDecodeCodecType, 1.0, params.testSWDecodeTimeout, l, params.threadCount,0,0);
            percent -= progressUnit;
        }
        // Queried once and shared by both hardware branches; each hardware result also stores it
        // as 1.0 or 0.0.
        boolean sysSuppport = getSysSupportDecode(mimeType, sizeMode);
        if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_MCS) > 0) {
            final float base = 1 - percent;
            OnProgressListener l = (progress) -> {
                if (listener == null) {
                    return;
                }
                listener.onProgress(base + progress * progressUnit);
            };
            // With no system decoder for this size and the MCS limit bit set, the native run is
            // skipped, the result is marked unsupported with error -10053, and the slot's progress
            // is completed at once.
            if (!sysSuppport && (params.openHwDecodeSystemLimit & DECODE_SYS_LIMIT_MCS) > 0) {
                decodeResult.mcsDecodeResult = new BenchmarkOneDecodeResult();
                decodeResult.mcsDecodeResult.supportDecode = false;
                decodeResult.mcsDecodeResult.decodeErrorCode = -10053;
                l.onProgress(1.0f);
            } else {
                decodeResult.mcsDecodeResult = testMediaCodecDecode(resPath, BenchmarkDecodeType.MCS, params.testSoftwareDecodeCodecType, 1.0, params.testHWDecodeTimeout, l, -1, params.openYuvCheck, 0);
            }
            if (decodeResult.mcsDecodeResult != null) {
                decodeResult.mcsDecodeResult.systemSupport = sysSuppport ? 1.0 : 0.0;
            }
            percent -= progressUnit;
        }
        if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_MCBB) > 0) {
            final float base = 1 - percent;
            OnProgressListener l = (progress) -> {
                if (listener == null) {
                    return;
                }
                listener.onProgress(base + progress * progressUnit);
            };
            // Same gate for MCBB, using its own limit bit.
            if (!sysSuppport && (params.openHwDecodeSystemLimit & DECODE_SYS_LIMIT_MCBB) > 0) {
                decodeResult.mcbbDecodeResult = new BenchmarkOneDecodeResult();
                decodeResult.mcbbDecodeResult.supportDecode = false;
                decodeResult.mcbbDecodeResult.decodeErrorCode = -10053;
                l.onProgress(1.0f);
            } else {
                decodeResult.mcbbDecodeResult = testMediaCodecDecode(resPath, BenchmarkDecodeType.MCBB, params.testSoftwareDecodeCodecType, 1.0, params.testHWDecodeTimeout, l, -1, params.openYuvCheck, 0);
            }
            if (decodeResult.mcbbDecodeResult != null) {
                decodeResult.mcbbDecodeResult.systemSupport = sysSuppport ? 1.0 : 0.0;
            }
            percent -= progressUnit;
        }
        // Starts from SW and moves only on a strictly higher speed, so ties keep the earlier type.
        // Example: SW 80, MCS 120, MCBB 120 suggests MCS.
        decodeResult.suggestDecodeType = BenchmarkDecodeType.SW;
        double maxDecodeSpeed = 0.0;
        if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_SW) > 0 && decodeResult.swDecodeResult.decodeSpeed > 0) {
            maxDecodeSpeed = decodeResult.swDecodeResult.decodeSpeed;
        }
        if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_MCS) > 0 && decodeResult.mcsDecodeResult.decodeSpeed > maxDecodeSpeed) {
            decodeResult.suggestDecodeType = BenchmarkDecodeType.MCS;
            maxDecodeSpeed = decodeResult.mcsDecodeResult.decodeSpeed;
        }
        if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_MCBB) > 0 && decodeResult.mcbbDecodeResult.decodeSpeed > maxDecodeSpeed) {
            decodeResult.suggestDecodeType = BenchmarkDecodeType.MCBB;
        }
        // Multi-decode runs only for MCS or MCBB and is blocked only when that type was tested
        // here and failed; an untested type is still allowed.
        if (params.testMaxHWDecodeCount > 1 && (params.testMaxHWDecodeType == BenchmarkDecodeType.MCS || params.testMaxHWDecodeType == BenchmarkDecodeType.MCBB)) {
            boolean allow = true;
            switch (params.testMaxHWDecodeType) {
                case MCBB:
                    if (((params.testDecodeTypeMask & TEST_FLAG_DECODE_MCBB) <= 0) || decodeResult.mcbbDecodeResult.supportDecode) {
                        allow = true;
                    } else {
                        allow = false;
                    }
                    break;
                case MCS:
                    if (((params.testDecodeTypeMask & TEST_FLAG_DECODE_MCS) <= 0) || decodeResult.mcsDecodeResult.supportDecode) {
                        allow = true;
                    } else {
                        allow = false;
                    }
                    break;
            }
            if (allow) {
                final float base = 1 - percent;
                OnProgressListener proVoid = (progress) -> {
                    if (listener == null) {
                        return;
                    }
                    listener.onProgress(base + progress * progressUnit);
                };
                // Every decoder thread uses forced codec type 0 and duration 1.0.
                decodeResult.maxDecoderNumber = testMaxMultiDecodingCount(resPath, params.testMaxHWDecodeType, params.testSoftwareDecodeCodecType, params.testMaxHWDecodeCount, 0, 1.0, params.testHWDecodeTimeout, proVoid);
            }
        }
        // Also closes any slot left unused, such as a multi-decode slot that was not allowed.
        if (listener != null) {
            listener.onProgress(1.0f);
        }
        // The elapsed time of the whole method, covering every decode pass, is stored only on the
        // result matching testMaxHWDecodeType and only if that type was tested; the other results
        // get no timeCost here.
        switch (params.testMaxHWDecodeType) {
            case MCBB:
                if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_MCBB) > 0) {
                    decodeResult.mcbbDecodeResult.timeCost = (int) (SystemClock.elapsedRealtime() - startTime);
                    break;
                } else {
                    break;
                }
            case MCS:
                if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_MCS) > 0) {
                    decodeResult.mcsDecodeResult.timeCost = (int) (SystemClock.elapsedRealtime() - startTime);
                    break;
                } else {
                    break;
                }
        }
        return decodeResult;
    }


    /**
     * Returns the bit length of mask, the position of its highest set bit, rather than the number
     * of set bits: 4 (binary 100) gives 3, 3 (binary 11) gives 2, 0 gives 0. Callers treat it as
     * the number of test slots a mask spans.
     */
    public static int calculateMaskTestUnitCount(int mask) {

        int count = 0;
        while (mask != 0) {

            mask = mask >> 1;
            count += 1;
        }
        return count;
    }


    /**
     * Finds which frame alignment the hardware encoder accepts. It first encodes the 2-aligned
     * 538x958 size and returns 2 on success, then the 16-aligned 544x960 size and returns 16, else
     * 0. Both tries use the probe duration and timeout, 6 threads, and the 5000 bitrate
     * getSuggestBitrate gives these sizes.
     */
    public static int testMediaCodecEncodeAlignment(OnProgressListener listener, boolean isHevc) {

        if (PatchProxy.isSupport(DPCodecBenchmark.class)) {
            Object patchResult = PatchProxy.applyTwoRefs(listener, isHevc, null, DPCodecBenchmark.class, "14");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
        }

        double[] speed = new double[1];
        int[] param = new int[3];
        int width = WIDTH_540_2_ALIGNMENT;
        int height = HEIGHT_540_2_ALIGNMENT;
        int bitRate = getSuggestBitrate(width, height);
        int ret = checkVideoEncodeNative(BenchmarkEncodeType.MCS.getValue(), width, height, bitRate, TEST_ENCODE_ALIGNMENT_DURATION, TEST_ENCODE_ALIGNMENT_TIME_OUT, speed, param, listener, 6, isHevc);
        if (ret == 0) {
            return 2;
        }
        // Clears outputs of the failed try before the arrays are reused.
        speed[0] = 0;
        param[0] = 0;
        width = WIDTH_540_16_ALIGNMENT;
        height = HEIGHT_540_16_ALIGNMENT;
        bitRate = getSuggestBitrate(width, height);
        ret = checkVideoEncodeNative(BenchmarkEncodeType.MCS.getValue(), width, height, bitRate, TEST_ENCODE_ALIGNMENT_DURATION, TEST_ENCODE_ALIGNMENT_TIME_OUT, speed, param, listener, 6, isHevc);
        if (ret == 0) {
            return 16;
        }
        return 0;
    }

    /**
     * Single encode for a sub-test flag: the flag picks the size mode, alignment picks the exact
     * dimensions, and the bitrate follows from them; isHevc goes in as the last native argument.
     * An unknown flag gives a null size mode, which falls back to the 540 sizes.
     */
    public static BenchmarkEncoderItem testSingleItemEncode(BenchmarkEncodeType encodeType, int testFlag, int alignment, double timeOut, double duration, int threadNum, boolean isHevc, OnProgressListener listener) {

        if (PatchProxy.isSupport(DPCodecBenchmark.class)) {
            Object patchResult = PatchProxy.apply(new Object[]{encodeType, Integer.valueOf(testFlag), Integer.valueOf(alignment), Double.valueOf(timeOut), Double.valueOf(duration), Integer.valueOf(threadNum), Boolean.valueOf(isHevc), listener}, null, DPCodecBenchmark.class, "21");
            if (patchResult != PatchProxyResult.class) {
                return (BenchmarkEncoderItem) patchResult;
            }
        }

        long startTime = SystemClock.elapsedRealtime();
        BenchmarkEncoderItem item = new BenchmarkEncoderItem();
        double[] speed = new double[1];
        int[] param = new int[3];

        DeviceConstant.SizeMode sizeMode = getSizeModeFromFlag(testFlag);
        int width = getTestWidth(alignment, sizeMode);
        int height = getTestHeight(alignment, sizeMode);
        int bitRate = getSuggestBitrate(width, height);
        int ret = checkVideoEncodeNative(encodeType.getValue(), width, height, bitRate, duration, timeOut, speed, param, listener, threadNum, isHevc);
        item.supportEncode = ret == 0;
        // Formats to three decimals and rounds again on the parsed value, e.g. 37.12345 becomes
        // the string 37.123, then Math.round(37123.0) / 1000.0 gives 37.123.
        item.encodeSpeed = Math.round(Double.parseDouble(String.format(Locale.US, "%.3f", speed[0])) * 1000.0) / 1000.0;
        item.encodeErrorCode = ret;
        // Raw profile and level integers from the native call, unlike testMediaCodecEncode, which
        // maps the profile to an enum.
        item.encodeProfile = param[0];
        item.encodeLevel = param[1];
        item.encodeAlignment = alignment;

        // Milliseconds covering setup and the native encode.
        item.timeCost = SystemClock.elapsedRealtime() - startTime;
        return item;
    }


    /**
     * Picks a bitrate by pixel count, passed to the native encoder as kbps. Traced for the test
     * sizes: 2160x3840 (8,294,400) and 2158x3838 (8,282,404) get 40000; 1072x1920 (2,058,240) and
     * 1078x1918 (2,067,604) get 20000; 720x1280 (921,600) and 718x1278 (917,604) get 10000;
     * 544x960 and 538x958 fall below every threshold and keep 5000.
     */
    public static int getSuggestBitrate(int width, int height) {

        int bitRate = 5000;
        if (width * height >= 8198656) {
            bitRate = 40000;
        } else if (width * height >= 2025856) {
            bitRate = 20000;
        } else if (width * height >= 889856) {
            bitRate = 10000;
        }
        return bitRate;
    }

    /**
     * Maps single-bit flags to size modes; the low nibble (1, 2, 4, 8) and the high nibble (16,
     * 32, 64, 128) give the same sizes, matching getCodecTypeFromFlag's avc and hevc split. Any
     * other value, including a combination such as 12, returns null.
     */
    public static DeviceConstant.SizeMode getSizeModeFromFlag(int testFlag) {

        switch (testFlag) {
            case 8:
            case 128:
                return DeviceConstant.SizeMode.K_4K;
            case 4:
            case 64:
                return DeviceConstant.SizeMode.K_1080;
            case 2:
            case 32:
                return DeviceConstant.SizeMode.K_720;
            case 1:
            case 16:
                return DeviceConstant.SizeMode.K_540;
        }
        return null;
    }

    /**
     * The long edge is the 16-aligned height: flag 64 maps to K_1080 and 1920, while an unknown
     * flag maps to null and then to the 540 height, 960.
     */
    public static int getLongEdgeFromFlag(int testFlag) {

        if (PatchProxy.isSupport(DPCodecBenchmark.class)) {
            Object patchResult = PatchProxy.applyOneRefs(testFlag, null, DPCodecBenchmark.class, "15");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
        }
        return getTestHeight(16, getSizeModeFromFlag(testFlag));
    }

    /**
     * The high nibble is tested first, so a flag with bits in both nibbles, such as 0x18, reports
     * hevc; 0 reports unknown.
     */
    public static String getCodecTypeFromFlag(int testFlag) {
        if ((testFlag & 0xf0) > 0) {
            return "hevc";
        }
        if ((testFlag & 0xf) > 0) {
            return "avc";
        }
        return "unknown";
    }

    /**
     * Returns the clip file name for a size and mime type, or unknown when either does not match.
     */
    public static String getDecodeSrcSubPath(DeviceConstant.SizeMode sizeMode, BenchmarkMimeType mimeType) {
        if (mimeType == BenchmarkMimeType.H264) {
            if (sizeMode == DeviceConstant.SizeMode.K_4K) {
                return ASSET_H264_4K_FILE_PATH;
            }
            if (sizeMode == DeviceConstant.SizeMode.K_1080) {
                return ASSET_H264_1080_FILE_PATH;
            }
            if (sizeMode == DeviceConstant.SizeMode.K_720) {
                return ASSET_H264_720_FILE_PATH;
            }
            if (sizeMode == DeviceConstant.SizeMode.K_540) {
                return ASSET_H264_540_FILE_PATH;
            }
        }
        if (mimeType == BenchmarkMimeType.H265) {
            if (sizeMode == DeviceConstant.SizeMode.K_4K) {
                return ASSET_H265_4K_FILE_PATH;
            }
            if (sizeMode == DeviceConstant.SizeMode.K_1080) {
                return ASSET_H265_1080_FILE_PATH;
            }
            if (sizeMode == DeviceConstant.SizeMode.K_720) {
                return ASSET_H265_720_FILE_PATH;
            }
            if (sizeMode == DeviceConstant.SizeMode.K_540) {
                return ASSET_H265_540_FILE_PATH;
            }
        }
        return "unknown";
    }

    /**
     * Same lookup for the software complexity clips, returning unknown when the codec or
     * complexity is not listed.
     */
    public static String getSWDecodeSrcSubPath(BenchmarkSoftwareDecodeCodecType swDecodeCodecType, BenchmarkVideoComplexityType complexityType) {
        if (swDecodeCodecType == BenchmarkSoftwareDecodeCodecType.KW265) {
            if (complexityType == BenchmarkVideoComplexityType.SIMPLE) {
                return ASSET_KW265_SIMPLE_FILE_PATH;
            }
            if (complexityType == BenchmarkVideoComplexityType.MEDIUM) {
                return ASSET_KW265_MEDIUM_FILE_PATH;
            }
            if (complexityType == BenchmarkVideoComplexityType.COMPLEX) {
                return ASSET_KW265_COMPLEX_FILE_PATH;
            }
        }
        if (swDecodeCodecType == BenchmarkSoftwareDecodeCodecType.KVC) {
            if (complexityType == BenchmarkVideoComplexityType.SIMPLE) {
                return ASSET_KVC_SIMPLE_FILE_PATH;
            }
            if (complexityType == BenchmarkVideoComplexityType.MEDIUM) {
                return ASSET_KVC_MEDIUM_FILE_PATH;
            }
            if (complexityType == BenchmarkVideoComplexityType.COMPLEX) {
                return ASSET_KVC_COMPLEX_FILE_PATH;
            }
        }
        return "unknown";
    }

    /**
     * Only alignment exactly 2 selects the even-only widths; every other value, such as 16, 0 or
     * -1, selects the 16-aligned ones. A size mode matching none of the listed ones, including
     * null, falls back to 540.
     */
    public static int getTestWidth(int alignment, DeviceConstant.SizeMode sizeMode) {
        if (alignment == 2) {
            if (sizeMode == DeviceConstant.SizeMode.K_4K) {
                return WIDTH_4K_2_ALIGNMENT;
            }
            if (sizeMode == DeviceConstant.SizeMode.K_1080) {
                return WIDTH_1080_2_ALIGNMENT;
            }
            if (sizeMode == DeviceConstant.SizeMode.K_720) {
                return WIDTH_720_2_ALIGNMENT;
            }
            return WIDTH_540_2_ALIGNMENT;
        } else if (sizeMode == DeviceConstant.SizeMode.K_4K) {
            return WIDTH_4K_16_ALIGNMENT;
        } else {
            if (sizeMode == DeviceConstant.SizeMode.K_1080) {
                return WIDTH_1080_16_ALIGNMENT;
            }
            if (sizeMode == DeviceConstant.SizeMode.K_720) {
                return WIDTH_720_16_ALIGNMENT;
            }
            return WIDTH_540_16_ALIGNMENT;
        }
    }

    /**
     * Mirrors getTestWidth for the long edge, e.g. alignment 2 at K_4K gives 3838 and alignment 16
     * gives 3840.
     */
    public static int getTestHeight(int alignment, DeviceConstant.SizeMode sizeMode) {
        if (alignment == 2) {
            if (sizeMode == DeviceConstant.SizeMode.K_4K) {
                return HEIGHT_4K_2_ALIGNMENT;
            }
            if (sizeMode == DeviceConstant.SizeMode.K_1080) {
                return HEIGHT_1080_2_ALIGNMENT;
            }
            if (sizeMode == DeviceConstant.SizeMode.K_720) {
                return HEIGHT_720_2_ALIGNMENT;
            }
            return HEIGHT_540_2_ALIGNMENT;
        } else if (sizeMode == DeviceConstant.SizeMode.K_4K) {
            return HEIGHT_4K_16_ALIGNMENT;
        } else {
            if (sizeMode == DeviceConstant.SizeMode.K_1080) {
                return HEIGHT_1080_16_ALIGNMENT;
            }
            if (sizeMode == DeviceConstant.SizeMode.K_720) {
                return HEIGHT_720_16_ALIGNMENT;
            }
            return HEIGHT_540_16_ALIGNMENT;
        }
    }

    /**
     * Asks MediaCodecList for a decoder able to handle the mime type at the 16-aligned portrait
     * size, e.g. 1072x1920 for K_1080. Unknown mime types and a null size mode return false; below
     * API 21 no query is made and the method returns true.
     */
    public static boolean getSysSupportDecode(BenchmarkMimeType mimeType, DeviceConstant.SizeMode sizeMode) {

        Object patchResult = PatchProxy.applyTwoRefs(mimeType, sizeMode, null, DPCodecBenchmark.class, "10");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }

        String mimeString = mimeTypeToString(mimeType);
        if (TextUtils.isEmpty(mimeString) || sizeMode == null) {
            return false;
        }
        MediaFormat format = MediaFormat.createVideoFormat(mimeString, getTestWidth(16, sizeMode), getTestHeight(16, sizeMode));
        if (Build.VERSION.SDK_INT >= 21) {
            MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
            if (mediaCodecList.findDecoderForFormat(format) == null) {
                DevicePersonaLog.e(TAG, "codec not support");
                return false;
            }
        }
        return true;
    }

    /**
     * Empty string for anything but H.264 and H.265, which getSysSupportDecode treats as
     * unsupported.
     */
    public static String mimeTypeToString(BenchmarkMimeType mimeType) {
        if (mimeType == BenchmarkMimeType.H264) {
            return "video/avc";
        }
        if (mimeType == BenchmarkMimeType.H265) {
            return "video/hevc";
        }
        return "";
    }

    /**
     * Loads the ffmpeg and yuv native libraries through ReLinker, registers FFmpeg and points
     * native temp files at the app cache directory. The native methods in this class need the
     * libraries loaded first, or calls fail with UnsatisfiedLinkError. isInit becomes true only
     * after every step returns, so if one throws, a later call tries again.
     */
    public static void initCodecJniAndFFmpeg(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, null, DPCodecBenchmark.class, "22")) {
            return;
        }
        if (!isInit) {
            ReLinker.loadLibrary(context, "ffmpeg");
            ReLinker.loadLibrary(context, "yuv");
            registerFFmpeg();
            setTempPath(context.getCacheDir().getAbsolutePath());
            isInit = true;
        }
    }
}
