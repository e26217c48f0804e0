/*
 * Links a drawing panel to sync traffic. In sync mode, a 100 ms timer polls the panel and hands
 * whole snapshots or increments to the listener, while applyDrawData writes received frames into
 * the panel. The panel marks new strokes through a dirty flag. One sequence counter numbers
 * outgoing frames and also adopts received snapshot numbers. setMode starts or stops the timer,
 * and release() stops it and drops the panel.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti;

import app.schedulers.ThreadSchedulers;

import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti.model.DrawData;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

/**
 * 画笔数据管理
 *
 * @see GraffitiPanelView
 */

public class GraffitiDataController {

  public String sessionId;

  public static final int INTERVAL_MS = 100;
  public int sequence = 0;

  public GraffitiPanelView panelView;

  public Disposable drawTimer;

  public GraffitiDataListener listener;

  public int mode;

  /**
   * Starts true so the first tick sends a frame. The panel callback sets it, and building any
   * frame clears it.
   */
  public boolean dirty = true;

  /**
   * Highest number applied so far from received whole and incremental frames; older or repeated
   * frames are skipped.
   */
  public int lastWholeSeq = -1;
  public int lastIncreSeq = -1;
  /**
   * While the last frame handed out was not a whole snapshot, the next snapshot is sent even if
   * nothing changed.
   */
  public boolean wholePathSent = false;

  public GraffitiDataController(GraffitiPanelView panelView, int mode, String sessionId, GraffitiDataListener listener) {
    this.sessionId = sessionId;
    this.listener = listener;
    this.panelView = panelView;
    this.mode = mode;

    this.panelView.setMode(mode);

    this.panelView.setListener(new GraffitiPanelView.GraffitiPanelListener() {
      @Override
      public void onNewContent() {
        dirty = true;
      }

      @Override
      public void onEraserChoseStateChanged(boolean on) {
        listener.onEraserChoseStateChanged(on);
      }
    });


    if (!GraffitiModeEnum.isLocalMode(mode)) {
      startDrawTimer();
    }
  }

  public void release() {
    cancelDrawTimer();

    panelView = null;
  }

  public final void cancelDrawTimer() {
    if (drawTimer != null && !drawTimer.isDisposed()) {
      drawTimer.dispose();
    }
  }

  public int getSequence() {
    return sequence;
  }

  public final void startDrawTimer() {
    if (panelView == null) {
      return;
    }

    cancelDrawTimer();

    // Fires at once and then every 100 ms on the io scheduler. observeOn moves each tick to the
    // main thread, where the panel and counters are read.
    drawTimer = Observable.interval(0, INTERVAL_MS, TimeUnit.MILLISECONDS, ThreadSchedulers.ioScheduler())
            .observeOn(ThreadSchedulers.mainScheduler())
            .subscribe(new Consumer<Long>() {

        @Override
        public void accept(@NonNull Long v) throws Exception {
          DrawData drawData = null;
          boolean prevDirty = dirty;
          // 全量
          if (((v * INTERVAL_MS) % 1000) == 0) {
            drawData = new DrawData();
            drawData.wholePath = panelView.getWholeDrawPath();
            drawData.isWholePath = true;
            drawData.seq = sequence;
            if (dirty) {
              sequence++;
            }
            dirty = false;
          } else {
            if (dirty) { // 增量
              drawData = new DrawData();
              drawData.increPath = panelView.getIncDrawPath();
              drawData.isWholePath = false;
              drawData.seq = sequence;
              sequence++;
              dirty = false;
            }
          }

          // Trace: v=0 sends the snapshot as seq 0, and a stroke before v=3 sends increment 1. At
          // v=10 nothing is dirty, but the last frame was an increment, so a snapshot goes out as
          // seq 2. At v=20 it is skipped.
          if (drawData != null && ((prevDirty && listener != null) || !wholePathSent)) {
            wholePathSent = drawData.isWholePath;
            if (listener != null) {
              listener.onNewContent(drawData);
            }
          }
        }
      });
  }

  public void setMode(int mode) {
    // Calling with the same mode does nothing. Entering sync mode continues numbering past any
    // frame seen and restarts the ticks, so a whole snapshot goes out at once.
    if (this.mode != mode) {
      this.mode = mode;
      panelView.setMode(mode);


      if (!GraffitiModeEnum.isLocalMode(mode)) {
        sequence = Math.max(sequence, Math.max(lastWholeSeq, lastIncreSeq) + 1); // continue numbering
        startDrawTimer();
      } else {
        cancelDrawTimer();
      }
    }
  }

  public void applyDrawData(@Nullable List<? extends DrawData> rawData) {
    if (rawData == null) {
      return;
    }
    for (DrawData e : rawData) {
      if (e != null && panelView != null) {
        if (e.isWholePath) {
          if (e.seq > lastWholeSeq) { // 防止乱序,导致更早的数据覆盖新的
            panelView.setWholePaths(e.wholePath);
            lastWholeSeq = e.seq; // update seq
            sequence = e.seq; // 同步序号
          }
        } else {
          if (e.seq > lastIncreSeq) { // 防止乱序,导致更早的数据覆盖新的
            panelView.setIncPath(e.increPath);
            lastIncreSeq = e.seq; // update seq
          }
        }
      }
    }
  }

  public interface GraffitiDataListener {
    void onNewContent(DrawData data);
    void onEraserChoseStateChanged(boolean on);
  }
}
