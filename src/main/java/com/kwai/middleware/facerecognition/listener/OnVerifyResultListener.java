/*
 * Collects timing for one verification session into a KSVerifyResult and reports it. onStart
 * records the ids and starts the session clock. Each bridge call is bracketed by onBridgeStart and
 * onBridgeFinish, which add a timed BridgeResult and track how many bridges are in flight.
 * onFinished stamps the total cost and emits KS_ZT_VERIFY_END, and isBridgeFinish lets callers
 * check that no bridge is still open.
 */
package com.kwai.middleware.facerecognition.listener;

import android.os.SystemClock;

import androidx.annotation.VisibleForTesting;

import com.kwai.middleware.facerecognition.model.KSVerifyResult;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicInteger;

import report.EventReporter;

public class OnVerifyResultListener {

  public KSVerifyResult mKSVerifyResult = new KSVerifyResult();
  /**
   * Incremented on each bridge start and decremented on each finish; an unmatched finish drives it
   * below zero, which isBridgeFinish reads as not finished.
   */
  public AtomicInteger mBridgeCount = new AtomicInteger(0);
  public long startTime;
  /**
   * One start time shared by all bridges: each onBridgeStart overwrites it, so with A starting at
   * 100, B at 150 and A finishing at 200, A is recorded as 50 ms.
   */
  public long bridgeStartTime;

  public void onStart(String uuid, String permanentId) {
    if (PatchProxy.applyVoidTwoRefs(uuid, permanentId, this, OnVerifyResultListener.class, "1")) {
      return;
    }
    mKSVerifyResult.setUuid(uuid);
    // permanentId is stored as the result's url and is also sent with the start event.
    mKSVerifyResult.setUrl(permanentId);
    startTime = SystemClock.elapsedRealtime();
    EventReporter.reportStart(permanentId, uuid);
  }

  public void onBridgeStart() {
    if (PatchProxy.applyVoid(null, this, OnVerifyResultListener.class, "2")) {
      return;
    }
    mBridgeCount.incrementAndGet();
    bridgeStartTime = SystemClock.elapsedRealtime();
  }

  public void onBridgeFinish(String name, String bridgeResult) {
    if (PatchProxy.applyVoidTwoRefs(name, bridgeResult, this, OnVerifyResultListener.class, "3")) {
      return;
    }
    int costTime = (int) (SystemClock.elapsedRealtime() - bridgeStartTime);
    KSVerifyResult.BridgeResult result = new KSVerifyResult.BridgeResult(name, costTime, bridgeResult);
    mKSVerifyResult.addBridgeResult(result);
    mBridgeCount.decrementAndGet();
  }

  public void onFinished(String permanentId, String orderNo, int result) {
    if (PatchProxy.isSupport(OnVerifyResultListener.class)
        && PatchProxy.applyVoidThreeRefs(permanentId, orderNo, result, this, OnVerifyResultListener.class, "4")) {
      return;
    }
    // Measured from onStart; without it startTime is 0 and the cost is the full elapsed realtime
    // cast to int.
    int costTime = (int) (SystemClock.elapsedRealtime() - startTime);
    mKSVerifyResult.setFinishResult(costTime, permanentId, orderNo, result);
    performVerifyEndEvent();
  }

  @VisibleForTesting
  public KSVerifyResult getKSVerifyResult() {
    return mKSVerifyResult;
  }

  public final void performVerifyEndEvent() {
    if (PatchProxy.applyVoid(null, this, OnVerifyResultListener.class, "5")) {
      return;
    }
    EventReporter.reportEvent("face_recognition", "KS_ZT_VERIFY_END", mKSVerifyResult);
  }

  public boolean isBridgeFinish() {
    Object object = PatchProxy.apply(null, this, OnVerifyResultListener.class, "6");
    // PatchProxyResult.class signals that no patched value was returned; any other object is taken
    // as the boolean answer.
    if (object != PatchProxyResult.class) {
      return (boolean) object;
    }

    return mBridgeCount.get() == 0;
  }

}
