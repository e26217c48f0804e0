/*
 * Holds benchmark switches read from JSON and decides which decode and encode benchmarks should
 * run on this device. enableTest first calls updateInfoDependAutoConfig, but only when no decode
 * or hardware encode switch is set yet. That method turns switches on from the OR of
 * autoBenchmarkConfig and forceBenchmarkConfig, compares test versions, and clears what is already
 * measured or drops stale results. enableTest then reports whether any switch remains on. The
 * shared autoTestEncoderResolution is narrowed by merging pruned hardware and software copies, and
 * the needTestAvcEncode overloads read or narrow it later.
 */
package com.kwai.video.clipkit.benchmark;

import com.google.gson.annotations.SerializedName;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.hardware.HardwareConfigs;
import com.kwai.video.clipkit.hardware.HardwareEncoder;

public class BenchmarkConfigs {
    /**
     * Bit masks over getAutoBenchmarkConfig(): 0x1 is decode, 0x2 hardware encode, 0x4 software
     * encode. The others are unions, e.g. 0x6 = 0x2|0x4 for any encode and 0x7 for all three.
     */
    public static int AUTO_BENCHMARKCONFIG_DISABLE = 0;
    public static int AUTO_BENCHMARKCONFIG_ENABLE_DECODE = 0x1;
    public static int AUTO_BENCHMARKCONFIG_ENABLE_HW_ENCODE = 0x2;
    public static int AUTO_BENCHMARKCONFIG_ENABLE_DECODE_AND_ENCODE = 0x3;
    public static int AUTO_BENCHMARKCONFIG_ENABLE_SW_ENCODE = 0x4;
    public static int AUTO_BENCHMARKCONFIG_ENABLE_ENCODE = 0x6;
    public static int AUTO_BENCHMARKCONFIG_ENABLE_ALL = 0x7;
    public static final String TAG = "BenchmarkConfigs";
    /**
     * Each int switch counts as on when above zero; updateInfoDependAutoConfig sets them to 1 or
     * 0.
     */
    @SerializedName("enableAvcDecodeMcsBenchmark")
    protected int enableAvcDecodeMcs = 0;

    @SerializedName("enableAvcDecodeMcbbBenchmark")
    protected int enableAvcDecodeMcbb = 0;

    @SerializedName("enableHevcDecodeMcsBenchmark")
    protected int enableHevcDecodeMcs = 0;

    @SerializedName("enableHevcDecodeMcbbBenchmark")
    protected int enableHevcDecodeMcbb = 0;

    @SerializedName("enableAvcEncodeBenchmark")
    protected int enableAvcEncode= 0;

    @SerializedName("enableHevcEncodeBenchmark")
    protected int enableHevcEncode = 0;

    @SerializedName("maxDecodeNum")
    public int maxDecodeNum = 3;

    // 是否重新评估编码
    @SerializedName("autoTestEncodeResolution")
    public AutoTestEncoderResolution autoTestEncoderResolution = new AutoTestEncoderResolution();

    /**
     * Unlike its neighbours it carries no SerializedName, so Gson uses the field name for it.
     */
    protected int enableSwEncode = 0;

    @SerializedName("autoBenchmarkConfig")
    public int autoBenchmarkConfig = 0;

    @SerializedName("forceBenchmarkConfig")
    public int forceBenchmarkConfig = 0;


    /**
     * Minimum test versions: when the newer of the cloud and local result versions falls below
     * these, the local result is discarded and tested again.
     */
    @SerializedName("autoTestDecodeVersion")
    public int autoTestDecodeVersion = 1;

    @SerializedName("autoTestEncodeVersion")
    public int autoTestEncodeVersion = 1;

    /**
     * The auto update runs only when this is at most 4, the version its log line reports.
     */
    @SerializedName("minClientVersion")
    public int minClientVersion = 4;

    public BenchmarkConfigs(){}

    /**
     * Copies every switch, but autoTestEncoderResolution is assigned by reference, so both configs
     * share and narrow one resolution object.
     */
    public BenchmarkConfigs(BenchmarkConfigs conf)
    {
        this.enableAvcDecodeMcs = conf.enableAvcDecodeMcs;
        this.enableAvcDecodeMcbb = conf.enableAvcDecodeMcbb;
        this.enableHevcDecodeMcs = conf.enableHevcDecodeMcs;
        this.enableHevcDecodeMcbb = conf.enableHevcDecodeMcbb;
        this.enableAvcEncode = conf.enableAvcEncode;
        this.enableHevcEncode = conf.enableHevcEncode;

        this.autoBenchmarkConfig = conf.autoBenchmarkConfig;
        this.forceBenchmarkConfig = conf.forceBenchmarkConfig;
        this.maxDecodeNum = conf.maxDecodeNum;

        this.autoTestDecodeVersion = conf.autoTestDecodeVersion;
        this.autoTestEncodeVersion = conf.autoTestEncodeVersion;

        this.minClientVersion = conf.minClientVersion;

        this.autoTestEncoderResolution = conf.autoTestEncoderResolution;
        this.enableSwEncode = conf.enableSwEncode;
    }

    public boolean enableAvcDecodeMcs()
    {
        return (enableAvcDecodeMcs > 0);
    }

    public boolean enableAvcDecodeMcbb()
    {
        return (enableAvcDecodeMcbb > 0);
    }

    public boolean enableHevcDecodeMcs()
    {
        return (enableHevcDecodeMcs > 0);
    }

    public boolean enableHevcDecodeMcbb()
    {
        return (enableHevcDecodeMcbb > 0);
    }

    public boolean enableAvcEncode()
    {
        return (enableAvcEncode > 0);
    }

    public boolean enableSwEncode() { return (enableSwEncode > 0); }

    public boolean enableHevcEncode()
    {
        return (enableHevcEncode > 0);
    }

    public int  maxDecodeNum()
    {
        return maxDecodeNum;
    }

    /**
     * Example: autoBenchmarkConfig 0x1 and forceBenchmarkConfig 0x4 give 0x5, meaning decode plus
     * software encode.
     */
    public int getAutoBenchmarkConfig()
    {
        return autoBenchmarkConfig | forceBenchmarkConfig;
    }
    /**
     * Mutates this config through updateInfoDependAutoConfig before reading the switches, so a
     * later call sees the switches the first call set. Both arguments may be null.
     */
    public boolean enableTest(BenchmarkClipResult clipResult, HardwareConfigs configs)
    {
        updateInfoDependAutoConfig(clipResult, configs);
        boolean decodeResult = enableAvcDecodeMcs() || enableAvcDecodeMcbb() || enableHevcDecodeMcs() || enableHevcDecodeMcbb();
        boolean encoderResult = enableHevcEncode() || enableAvcEncode() || enableSwEncode();

        return decodeResult || encoderResult;
    }


    public boolean enableAutoBenchmarkDecode()
    {
        return ((getAutoBenchmarkConfig() & AUTO_BENCHMARKCONFIG_ENABLE_DECODE) > 0);
    }

    public boolean enableAutoBenchmarkEncode()
    {
        // True if either encode bit, 0x2 or 0x4, is set.
        return ((getAutoBenchmarkConfig() & AUTO_BENCHMARKCONFIG_ENABLE_ENCODE) > 0);
    }

    public boolean enableDecode()
    {
        return (enableAvcDecodeMcs() || enableAvcDecodeMcbb() || enableHevcDecodeMcs() || enableHevcDecodeMcbb());
    }

    public void enableDecodeTest()
    {
        enableAvcDecodeMcs = 1;
        enableAvcDecodeMcbb = 1;
        enableHevcDecodeMcs = 1;
        enableHevcDecodeMcbb = 1;
    }

    /**
     * Turns on only the avc encode switch; hevc encode stays as read.
     */
    public void enableEncodeTest()
    {
        enableAvcEncode = 1;
    }

    public void enableSwEncodeTest() { enableSwEncode = 1; }


    public boolean enableEncode()
    {
        return enableHevcEncode() || enableAvcEncode() || enableSwEncode();
    }

    /**
     * Runs only while no decode or hardware encode switch is set. Software encode is not counted,
     * so a set enableSwEncode alone does not stop it.
     */
    private void updateInfoDependAutoConfig(BenchmarkClipResult clipResult, HardwareConfigs hardwareConfigs)
    {
        boolean hasDecode = enableAvcDecodeMcs() || enableAvcDecodeMcbb() || enableHevcDecodeMcs() || enableHevcDecodeMcbb();
        boolean hasEncoder = enableHevcEncode() || enableAvcEncode();

        if (hasDecode || hasEncoder)
        {
            KSClipLog.i(TAG, "updateInfoDependAutoConfig already enable, return");
            return;
        }

        KSClipLog.i(TAG, "updateInfoDependAutoConfig autoBenchmarkConfig:" + autoBenchmarkConfig + ", forceBenchmarkConfig:"  + forceBenchmarkConfig + ", minClientVersion:" + minClientVersion + ", BenchmarkConfigManager.VERSION:4");
        if ((getAutoBenchmarkConfig()) > 0 && minClientVersion <= 4) {
            // 解码部分
            if ((getAutoBenchmarkConfig() & AUTO_BENCHMARKCONFIG_ENABLE_DECODE) > 0) {
                enableAvcDecodeMcs = 1;
                enableAvcDecodeMcbb = 1;
                enableHevcDecodeMcs = 1;
                enableHevcDecodeMcbb = 1;

                // 版本信息检查
                int tmpCCCloudDecodeAutoTestVersion = 1;
                if (hardwareConfigs != null && hardwareConfigs.getHardwareDecoder() != null) {
                    tmpCCCloudDecodeAutoTestVersion = hardwareConfigs.getHardwareDecoder().autoTestDecodeVersion;
                }
                int LocalDecodeAutoTestVersion = 1;
                if (clipResult != null && clipResult.benchmarkDecoder != null) {
                    LocalDecodeAutoTestVersion = clipResult.benchmarkDecoder.autoTestDecodeVersion;
                }
                // Takes the newer of the cloud and local versions, each 1 when absent. Example:
                // config 1, local 2 and min 2 give 2, which is not below the minimum, so results
                // are kept and the switches of decoder items already present are cleared. With min
                // 3, the local decode result is dropped instead and all four switches stay on.
                int tmpDecodeAutoTestVersion = Math.max(tmpCCCloudDecodeAutoTestVersion, LocalDecodeAutoTestVersion);
                KSClipLog.i(TAG, "updateInfoDependAutoConfig decode autoVersion: config=" + tmpCCCloudDecodeAutoTestVersion + ", local=" + LocalDecodeAutoTestVersion + ", min=" + autoTestDecodeVersion);
                if (tmpDecodeAutoTestVersion < autoTestDecodeVersion) {
                    if (clipResult != null) {
                        clipResult.benchmarkDecoder = null;
                    }
                } else {
                    if (hardwareConfigs != null && hardwareConfigs.getHardwareDecoder() != null && hardwareConfigs.getHardwareDecoder() != null) {
                        if (hardwareConfigs.getHardwareDecoder().avcDecoder != null) {
                            if (hardwareConfigs.getHardwareDecoder().avcDecoder.mcsItem != null) {
                                enableAvcDecodeMcs = 0;
                            }
                            if (hardwareConfigs.getHardwareDecoder().avcDecoder.mcbbItem != null) {
                                enableAvcDecodeMcbb = 0;
                            }
                        }
                        if (hardwareConfigs.getHardwareDecoder().hevcDecoder != null) {
                            if (hardwareConfigs.getHardwareDecoder().hevcDecoder.mcsItem != null) {
                                enableHevcDecodeMcs = 0;
                            }
                            if (hardwareConfigs.getHardwareDecoder().hevcDecoder.mcbbItem != null) {
                                enableHevcDecodeMcbb = 0;
                            }
                        }
                    }
                }
            }

            // 编码部分
            AutoTestEncoderResolution hardwareAutoTestEncodeResolution = new AutoTestEncoderResolution(autoTestEncoderResolution);
            AutoTestEncoderResolution swAutoTestEncodeResolution = new AutoTestEncoderResolution(autoTestEncoderResolution);
            if (hasEncoder || (getAutoBenchmarkConfig() & AUTO_BENCHMARKCONFIG_ENABLE_HW_ENCODE) > 0)
            {
                // Turned on first, and cleared below only when the cloud encoder already holds
                // every requested avc resolution.
                enableAvcEncode = 1;

                // 版本信息检查
                int tmpCCCloudEncodeAutoTestVersion = 1;
                if (hardwareConfigs != null && hardwareConfigs.getHardwareEncoder() != null) {
                    tmpCCCloudEncodeAutoTestVersion = hardwareConfigs.getHardwareEncoder().autoTestEncodeVersion;
                }
                int LocalEncodeAutoTestVersion = 1;
                if (clipResult != null && clipResult.benchmarkEncoder != null) {
                    LocalEncodeAutoTestVersion = clipResult.benchmarkEncoder.autoTestEncodeVersion;
                }
                int tmpEncoderAutoTestVersion = Math.max(tmpCCCloudEncodeAutoTestVersion, LocalEncodeAutoTestVersion);
                KSClipLog.i(TAG, "updateInfoDependAutoConfig hw encode autoVersion: config=" + tmpCCCloudEncodeAutoTestVersion + ", local=" + LocalEncodeAutoTestVersion + ", min=" + autoTestEncodeVersion);
                // A stale version drops the local hardware encode result and leaves the copy
                // unpruned, so every requested resolution stays pending.
                if (tmpEncoderAutoTestVersion < autoTestEncodeVersion)
                {
                    if (clipResult != null) {
                        clipResult.benchmarkEncoder = null;
                    }
                }
                else {
                    if (hardwareConfigs != null && hardwareConfigs.getHardwareEncoder() != null)
                    {
                        // False means every enabled avc resolution already has a cloud entry.
                        boolean sResult = hardwareAutoTestEncodeResolution.updateEncodeResolution(hardwareConfigs.getHardwareEncoder());
                        if (!sResult)
                        {
                            // 表示所有带宽均测过
                            enableAvcEncode = 0;
                        }
                    }
                }
            }

            // Same version check and pruning for the software encoder, using its own versions and
            // its own copy.
            if ((getAutoBenchmarkConfig() & AUTO_BENCHMARKCONFIG_ENABLE_SW_ENCODE) > 0)
            {
                enableSwEncode = 1;

                // 版本信息检查
                int tmpCCCloudEncodeAutoTestVersion = 1;
                if (hardwareConfigs != null && hardwareConfigs.getHardwareSwEncoder() != null) {
                    tmpCCCloudEncodeAutoTestVersion = hardwareConfigs.getHardwareSwEncoder().autoTestEncodeVersion;
                }
                int LocalEncodeAutoTestVersion = 1;
                if (clipResult != null && clipResult.benchmarkSwEncoder != null) {
                    LocalEncodeAutoTestVersion = clipResult.benchmarkSwEncoder.autoTestEncodeVersion;
                }
                int tmpEncoderAutoTestVersion = Math.max(tmpCCCloudEncodeAutoTestVersion, LocalEncodeAutoTestVersion);
                KSClipLog.i(TAG, "updateInfoDependAutoConfig sw encode autoVersion: config=" + tmpCCCloudEncodeAutoTestVersion + ", local=" + LocalEncodeAutoTestVersion + ", min=" + autoTestEncodeVersion);
                if (tmpEncoderAutoTestVersion < autoTestEncodeVersion)
                {
                    if (clipResult != null) {
                        clipResult.benchmarkSwEncoder = null;
                    }
                }
                else {
                    if (hardwareConfigs != null && hardwareConfigs.getHardwareSwEncoder() != null)
                    {
                        boolean sResult = swAutoTestEncodeResolution.updateEncodeResolution(hardwareConfigs.getHardwareSwEncoder());
                        if (!sResult)
                        {
                            // 表示所有带宽均测过
                            enableSwEncode = 0;
                        }
                    }
                }

            }
            // The OR merge keeps a resolution pending if either path still needs it. A path that
            // did not prune leaves its copy equal to the original, so those flags survive.
            autoTestEncoderResolution.updateEncodeResolution(hardwareAutoTestEncodeResolution, swAutoTestEncodeResolution);
        }
    }

    /**
     * Read-only check: true if any requested avc resolution has no entry in hardwareEncoder, which
     * must not be null.
     */
    public boolean needTestAvcEncode(HardwareEncoder hardwareEncoder)
    {
        return ((hardwareEncoder.avc960 == null && autoTestEncoderResolution.avc960()) || (hardwareEncoder.avc1280 == null && autoTestEncoderResolution.avc1280()) ||
                (hardwareEncoder.avc1920 == null && autoTestEncoderResolution.avc1920()) || (hardwareEncoder.avc3840 == null && autoTestEncoderResolution.avc3840()));
    }

    /**
     * Prunes the copies against the local hardware and software results, then merges them back
     * into autoTestEncoderResolution. clipResult must not be null, while either of its results may
     * be null, which counts as still needing a test. Because || short-circuits, when the hardware
     * check is true the software copy is never pruned, and the merge keeps every flag it started
     * with.
     */
    public boolean needTestAvcEncode(BenchmarkClipResult clipResult)
    {
        AutoTestEncoderResolution hardwareAutoTestEncodeResolution = new AutoTestEncoderResolution(autoTestEncoderResolution);
        AutoTestEncoderResolution swAutoTestEncodeResolution = new AutoTestEncoderResolution(autoTestEncoderResolution);

        boolean encodeAutoTestResult = hardwareAutoTestEncodeResolution.updateEncodeResolution(clipResult.benchmarkEncoder) || swAutoTestEncodeResolution.updateEncodeResolution(clipResult.benchmarkSwEncoder);
        autoTestEncoderResolution.updateEncodeResolution(hardwareAutoTestEncodeResolution, swAutoTestEncodeResolution);

        return encodeAutoTestResult;
    }
}
