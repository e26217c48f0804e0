/*
 * Runs a device benchmark in a bound service and reports the results to the binding client through
 * Messenger messages. onBind stores the initial-result and config JSON strings from the Intent,
 * starts a worker thread running testBenchmarkV2, and returns the binder of a Messenger whose
 * handler only records the client's replyTo Messenger. The worker parses the configs and gathers
 * the test names from the force and auto config maps. It drops tests whose native libraries
 * (downloadSO) or resources are not ready, then runs a RootTest over the force configs and then
 * the auto configs. Per-item and per-run results go out as RECEIVE_MESSAGE_CODE messages carrying
 * JSON, and a final message follows. Each method first asks PatchProxy, and if that returns a
 * handled result, the method returns it and skips its own body.
 */
package com.kwai.video.devicepersonabenchmark;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.devicepersona.DevicePersonaLog;
import com.kwai.video.devicepersona.benchmark.BenchmarkExtraInfo;
import com.kwai.video.devicepersona.benchmark.DPBenchmarkConfigs;
import com.kwai.video.devicepersona.hardware.DPHardwareUtils;
import com.kwai.video.devicepersona.util.DevicePersonaUtil;
import com.kwai.video.devicepersonabenchmark.baseinfo.DeviceInfoUtil;
import com.kwai.video.devicepersonabenchmark.benchmarktest.BenchmarkTestBase;
import com.kwai.video.devicepersonabenchmark.benchmarktest.RootTest;
import com.kwai.video.devicepersonabenchmark.benchmarktest.RunTestContext;
import com.kwai.video.devicepersonabenchmark.codec.BenchmarkDecodeType;
import com.kwai.video.devicepersonabenchmark.codec.DPCodecBenchmark;
import com.kwai.video.devicepersonabenchmark.download.DPDownloadManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DPBenchmarkTestService extends Service {
  public static final String TAG = "DPBenchmarkTestService";

  /**
   * The client sends this code with its replyTo Messenger to register for results; every outgoing
   * message uses RECEIVE_MESSAGE_CODE.
   */
  public static final int SEND_MESSAGE_CODE = 10000;
  public static final int RECEIVE_MESSAGE_CODE = 10001;
  public static final int MAX_WAITING_TIME = 60 * 4;

  public static final int TEST_STATUS_AVC_MCS = 1;
  public static final int TEST_STATUS_AVC_MCBB = 2;
  public static final int TEST_STATUS_HEVC_MCS = 3;
  public static final int TEST_STATUS_HEVC_MCBB = 4;
  public static final int TEST_STATUS_HW_ENCODE = 5;
  public static final int TEST_STATUS_SW_ENCODE = 6;

  /**
   * Written by ServiceHandler on the main thread and read by the benchmark thread, hence volatile.
   * While it is null, every send method does nothing, so results produced before the client
   * registers are not delivered.
   */
  public volatile Messenger mClientMessenger = null;
  /**
   * Its binder is what onBind returns, so clients talk to ServiceHandler through it.
   */
  public Messenger mServiceMessenger = new Messenger(new ServiceHandler());

  public BenchmarkDecodeType mMaxDecodeType = BenchmarkDecodeType.SW;
  public boolean isPerfWaitRes = false;
  /**
   * Both strings are overwritten from the binding Intent before the worker thread starts and are
   * parsed only in testBenchmarkV2.
   */
  public String mBenchmarkResultString = "";
  public String mBenchmarkConfigString = "";
  public DPBenchmarkConfigs mDPBenchmarkConfigs;

  /**
   * Static and consulted by downloadSO on the worker thread; it must be set before binding for
   * library loading and filtering to happen at all.
   */
  public static ExternalInitCallback sExternalInitCallback = null;

  // Native libraries each test item needs before it can run
  public static final Map<String, Set<String>> TEST_SO_MAP = new HashMap<String, Set<String>>() {{
    put("decoder", new HashSet<String>() {{
      add("devicepersonasdkjni");
    }});
    put("fastDecoder", new HashSet<String>() {{
      add("devicepersonasdkjni");
    }});
    put("encoder", new HashSet<String>() {{
      add("devicepersonasdkjni");
    }});
    put("fastEncoder", new HashSet<String>() {{
      add("devicepersonasdkjni");
    }});
    put("swEncoder", new HashSet<String>() {{
      add("devicepersonasdkjni");
    }});
    put("cpu", new HashSet<String>() {{
      add("ykit");
      add("devicepersonasdkjni");
    }});
    put("gpu", new HashSet<String>() {{
      add("CGE");
    }});
    // An empty set means the test needs no library, so downloadSO keeps "io" without checking any
    // load status.
    put("io", new HashSet<>());
    put("memory", new HashSet<>());
    put("cpuCodec", new HashSet<String>() {{
      add("devicepersonasdkjni");
    }});
    put("kw265Decoder", new HashSet<String>() {{
      add("devicepersonasdkjni");
    }});
    put("kvcDecoder", new HashSet<String>() {{
      add("devicepersonasdkjni");
    }});
    put("hdrDecoder", new HashSet<String>() {{
      add("devicepersonasdkjni");
    }});
    put("gpuInfo", new HashSet<>());
  }};

  /**
   * Receives the union of library names needed by the requested tests and returns a status per
   * name; a missing or negative status marks that library as not ready.
   */
  public interface ExternalInitCallback {
    Map<String, Integer> externalInit(Set<String> benchmarks);
  }

  public static void setExternalInitCallback(ExternalInitCallback callback) {
    sExternalInitCallback = callback;
  }

  @Override
  @Nullable
  public IBinder onBind(Intent intent) {
    // PatchProxyResult.class is the sentinel meaning no patch handled the call, so any other value
    // is returned as the binder.
    Object proxyResult = PatchProxy.applyOneRefs(intent, this, DPBenchmarkTestService.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (IBinder) proxyResult;
    }
    try {
      // A missing extra gives null, which the worker later turns into an empty result map or, for
      // the configs, into a caught exception that marks benchmarkCrash.
      mBenchmarkResultString = intent.getStringExtra("benchmarkResult_initial");
      mBenchmarkConfigString = intent.getStringExtra("benchmarkConfigs");

      // The benchmark blocks on library loading, downloads and tests, so it runs off the main
      // thread and onBind returns the binder immediately.
      new Thread(TAG) {
        @Override
        public void run() {
          if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
            return;
          }
          testBenchmarkV2();
        }
      }.start();
    } catch (Exception e) {
      DevicePersonaLog.e(TAG, "start thread failed", e);
    }

    return mServiceMessenger.getBinder();
  }

  public class ServiceHandler extends Handler {

    public ServiceHandler() {
      // Bound to the main looper, so registration messages are handled on the main thread
      // whichever thread creates the handler.
      super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
      if (PatchProxy.applyVoidOneRefs(msg, this, ServiceHandler.class, "1")) {
        return;
      }
      DevicePersonaLog.i(TAG, "ServiceHandler -> handleMessage");
      // Only the registration code is acted on; any other code is just logged.
      switch (msg.what) {
        case SEND_MESSAGE_CODE:
          // The latest registration wins; a message without replyTo clears the messenger and
          // silences later sends.
          mClientMessenger = msg.replyTo;
          break;
      }
    }
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.applyVoid(null, this, DPBenchmarkTestService.class, "8")) {
      return;
    }
    DevicePersonaLog.d(TAG, "onDestroy called");
    // Clearing it makes any send still running on the worker thread skip delivery.
    mClientMessenger = null;
    super.onDestroy();
    // The benchmark runs in its own process; end it together with the service
    try {
      android.os.Process.killProcess(android.os.Process.myPid());
      System.exit(0);
    } catch (Exception e) {
    }
  }

  @Override
  public boolean onUnbind(Intent intent) {
    Object proxyResult = PatchProxy.applyOneRefs(intent, this, DPBenchmarkTestService.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    DevicePersonaLog.d(TAG, "onUnbind called");
    return super.onUnbind(intent);
  }

  /**
   * Progress is only logged here and is never forwarded to the client.
   */
  public DPCodecBenchmark.OnProgressListener mBenchmarkProgress = new DPCodecBenchmark.OnProgressListener() {
    @Override
    public void onProgress(float progress) {
      if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(progress, this, getClass(), "1")) {
        return;
      }
      DevicePersonaLog.d(DPBenchmarkTestService.TAG, "runBenchmark progress:" + progress);
    }
  };

  /**
   * Prunes testConfigs in place, removing every key not in needTestFlag; the iterator's remove
   * avoids a ConcurrentModificationException. Example: keys {cpu, gpu} with needTestFlag {cpu}
   * leaves only cpu.
   */
  public final void removeResNotReadyTest(Map<String, Object> testConfigs, Set<String> needTestFlag) {
    if (PatchProxy.applyVoidTwoRefs(testConfigs, needTestFlag, this, DPBenchmarkTestService.class, "2")) {
      return;
    }
    Iterator<String> iterator = testConfigs.keySet().iterator();
    while (iterator.hasNext()) {
      if (!needTestFlag.contains(iterator.next())) {
        iterator.remove();
      }
    }
  }

  public final void sendNextTestItemBack(String key, Map<String, Object> result) {
    if (PatchProxy.applyVoidTwoRefs(key, result, this, DPBenchmarkTestService.class, "5")) {
      return;
    }
    // Read once into a local, so a concurrent onDestroy setting the field to null cannot break the
    // check-then-send.
    Messenger clientMessenger = mClientMessenger;
    if (clientMessenger != null) {
      Message msg = Message.obtain();
      msg.what = RECEIVE_MESSAGE_CODE;
      Bundle data = new Bundle();
      // The whole map is sent as one JSON string under the given key, which the client uses to
      // tell message kinds apart.
      String data_json = DevicePersonaUtil.COMMON_GSON.toJson(result);
      data.putString(key, data_json);
      msg.setData(data);
      try {
        clientMessenger.send(msg);
      } catch (RemoteException e) {
        DevicePersonaLog.e(TAG, "send msg failed", e);
      }
    }
  }

  /**
   * Same delivery as sendNextTestItemBack, plus the boolean stored under
   * "benchmarkEncodeFailedCount_6".
   */
  public final void sendBenchResultBack(final String key, Map<String, Object> result, boolean hasCrashEncodeTest) {
    if (PatchProxy.isSupport(DPBenchmarkTestService.class) && PatchProxy.applyVoidThreeRefs(key, result, hasCrashEncodeTest, this, DPBenchmarkTestService.class, "6")) {
      return;
    }
    Messenger clientMessenger = mClientMessenger;
    if (clientMessenger != null) {
      Message msg = Message.obtain();
      msg.what = RECEIVE_MESSAGE_CODE;
      Bundle data = new Bundle();
      String data_json = DevicePersonaUtil.COMMON_GSON.toJson(result);
      data.putString(key, data_json);
      data.putBoolean("benchmarkEncodeFailedCount_6", hasCrashEncodeTest);
      msg.setData(data);
      try {
        clientMessenger.send(msg);
      } catch (RemoteException e) {
        DevicePersonaLog.e(TAG, "send msg failed", e);
      }
    }
  }

  // Loads the native libraries the requested tests need and keeps only the tests whose libraries are ready
  public final Set<String> downloadSO(Set<String> testFlags, BenchmarkExtraInfo benchmarkExtraInfo) {
    Object containerFragment = PatchProxy.applyTwoRefs(testFlags, benchmarkExtraInfo, this, DPBenchmarkTestService.class, "3");
    if (containerFragment != PatchProxyResult.class) {
      return (Set<String>) containerFragment;
    }
    // Without a callback the input set itself is returned unfiltered, and no library info is
    // recorded in benchmarkExtraInfo.
    if (sExternalInitCallback == null) {
      DevicePersonaLog.i(TAG, "sExternalInitCallback == null, don't need download so");
      return testFlags;
    }
    long soTestStartTime = System.currentTimeMillis();
    Set<String> benchmarks = new HashSet<>();
    // First pass collects the union of libraries so externalInit runs only once. Example: {cpu,
    // gpu, io} gives {ykit, devicepersonasdkjni, CGE}; flags absent from TEST_SO_MAP add nothing.
    for (String flag : testFlags) {
      Set<String> names = TEST_SO_MAP.get(flag);
      if (names == null) {
        continue;
      }
      benchmarks.addAll(names);
    }
    Map<String, Integer> sInfo = sExternalInitCallback.externalInit(benchmarks);
    Set<String> needTestFlag = new HashSet<>();
    // Second pass keeps a flag when it needs no library, or when all its libraries report a status
    // of 0 or more. With {ykit:0, devicepersonasdkjni:-1, CGE:1}, cpu is dropped while gpu and io
    // are kept.
    for (String flag : testFlags) {
      Set<String> names = TEST_SO_MAP.get(flag);
      if (names == null || names.isEmpty()) {
        needTestFlag.add(flag);
        continue;
      }
      boolean needTest = true;
      for (String libName : names) {
        Integer status = sInfo.get(libName);
        if (status == null || status < 0) {
          needTest = false;
          break;
        }
      }
      if (needTest) {
        needTestFlag.add(flag);
      }
    }
    long soTestCost = System.currentTimeMillis() - soTestStartTime;
    DevicePersonaLog.i(TAG, "downloadSO : " + CommonUtils.GSON.toJson(sInfo));
    DevicePersonaLog.i(TAG, "downloadSOCost : " + soTestCost);
    if (benchmarkExtraInfo != null) {
      benchmarkExtraInfo.downloadSOCost = soTestCost;
      // A fresh map holds the statuses, so the stored info is separate from the callback's
      // returned map.
      benchmarkExtraInfo.downloadSOInfo = new HashMap<>();
      benchmarkExtraInfo.downloadSOInfo.putAll(sInfo);
    }
    return needTestFlag;
  }

  public final void testBenchmarkV2() {
    if (PatchProxy.applyVoid(null, this, DPBenchmarkTestService.class, "4")) {
      return;
    }
    // This map seeds the final result; both test runs add to it, and it is what the last message
    // sends.
    Map<String, Object> result = DevicePersonaUtil.COMMON_GSON.fromJson(mBenchmarkResultString, Map.class);
    if (result == null) {
      result = new HashMap<>();
    }
    BenchmarkExtraInfo benchmarkExtraInfo = DevicePersonaUtil.getExtraInfo(result);
    try {
      mDPBenchmarkConfigs = DevicePersonaUtil.COMMON_GSON.fromJson(mBenchmarkConfigString, DPBenchmarkConfigs.class);
      // An invalid resource path skips all tests, but the tail of the method still sends the final
      // result carrying errorCode -3.
      if (!DevicePersonaUtil.isFilePathValid(mDPBenchmarkConfigs.resourcePath)) {
        DevicePersonaLog.e(TAG, "resource path invalid");
        benchmarkExtraInfo.errorCode = -3;
      } else {
        // startTime is taken before library loading, so downloadCost and testTimeCost both include
        // the downloadSO time.
        long startTime = SystemClock.elapsedRealtime();
        DPDownloadManager.getInstance().init(mDPBenchmarkConfigs);
        Set<String> needTestFlag = new HashSet<>();
        // The union of both maps' keys; a test named in both is checked only once.
        needTestFlag.addAll(mDPBenchmarkConfigs.autoTestConfigs.keySet());
        needTestFlag.addAll(mDPBenchmarkConfigs.forceTestConfigs.keySet());
        DevicePersonaLog.i(TAG, "needTestFlag before downloadSO : " + needTestFlag);
        needTestFlag = downloadSO(needTestFlag, benchmarkExtraInfo);
        DevicePersonaLog.i(TAG, "needTestFlag after downloadSO : " + needTestFlag);
        // Both config maps are then pruned to availableTest, so runV2 only sees tests whose
        // libraries and resources are ready.
        Set<String> availableTest = DPDownloadManager.getInstance().downloadResIfNeed(this, needTestFlag, 120_000L);
        removeResNotReadyTest(mDPBenchmarkConfigs.autoTestConfigs, availableTest);
        removeResNotReadyTest(mDPBenchmarkConfigs.forceTestConfigs, availableTest);
        benchmarkExtraInfo.downloadCost = SystemClock.elapsedRealtime() - startTime;
        benchmarkExtraInfo.downloadStatus = DPDownloadManager.getInstance().getStatus();
        benchmarkExtraInfo.downloadInfo = DPDownloadManager.getInstance().getDownloadInfo();
        // This replaces any earlier errorCode with the download manager's code.
        benchmarkExtraInfo.errorCode = DPDownloadManager.getInstance().getErrorCode();
        benchmarkExtraInfo.downloadErrorMsg = DPDownloadManager.getInstance().getErrorMsg();
        BenchmarkTestBase test = new RootTest();
        test.setResPath(DPDownloadManager.getInstance().getResBasePath(), mDPBenchmarkConfigs.resourcePath);
        test.setContext(this);
        test.setOnSendResultBack(new BenchmarkTestBase.OnSendResultBack() {
          @Override
          public void onSendNextTestItemBack(Map<String, Object> nextTestItem) {
            if (PatchProxy.applyVoidOneRefs(nextTestItem, this, getClass(), "2")) {
              return;
            }
            sendNextTestItemBack("benchmarkNextResult", nextTestItem);
          }

          @Override
          public void onSendResultBack(Map<String, Object> result, boolean hasCrashEncodeTest) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(result, hasCrashEncodeTest, this, getClass(), "1")) {
              return;
            }
            // Each intermediate result is stamped with the time elapsed since startTime and sent
            // under a key distinct from the final message's key.
            BenchmarkExtraInfo extraInfo = (BenchmarkExtraInfo) DevicePersonaUtil.getMapObject(result, "extraInfo", BenchmarkExtraInfo.class, true);
            if (extraInfo != null) {
              extraInfo.resultTimeStamp = System.currentTimeMillis();
              extraInfo.testTimeCost = SystemClock.elapsedRealtime() - startTime;
            }
            sendBenchResultBack("benchmarkResult_current6", result, hasCrashEncodeTest);
          }
        });
        test.setConfigs(mDPBenchmarkConfigs);
        test.setOnProgressListener(mBenchmarkProgress);
        try {
          Map<String, Object> nextTestItem = new HashMap<>();
          RunTestContext testContext = new RunTestContext();
          testContext.result = result;
          testContext.nextTestItem = nextTestItem;
          testContext.benchmarkExtraInfo = benchmarkExtraInfo;
          // Force configs run before auto configs. Both runs share result, nextTestItem and
          // testContext, so the second run's output adds to the first's.
          test.runV2(mDPBenchmarkConfigs.forceTestConfigs, result, nextTestItem, testContext);
          test.runV2(mDPBenchmarkConfigs.autoTestConfigs, result, nextTestItem, testContext);
        } catch (ClassCastException e) {
          DevicePersonaLog.e(TAG, "runV2 class cast error, maybe bug or config struct error, error : " + e);
        }

        long cost = SystemClock.elapsedRealtime() - startTime;
        DevicePersonaLog.i(TAG, "runBenchmark finish,cost:" + cost);
        benchmarkExtraInfo.resultTimeStamp = System.currentTimeMillis();
        benchmarkExtraInfo.testTimeCost = cost;
      }
    } catch (Throwable e) {
      benchmarkExtraInfo.benchmarkCrash = true;
      benchmarkExtraInfo.errorMsg = e.getMessage();
      DevicePersonaLog.e(TAG, "runBenchmark Exception", e);
    }
    // These fields are filled on every path (invalid path, success or crash) before the final
    // send, which always passes false for the encode flag.
    benchmarkExtraInfo.boardPlatform = DPHardwareUtils.getBoardPlatform();
    benchmarkExtraInfo.editorVersionName = "6";
    benchmarkExtraInfo.appArm = DeviceInfoUtil.getAppArm();
    sendBenchResultBack("benchmarkResultV2_6", result, false);
  }
}
