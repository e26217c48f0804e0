/*
 * Merges drafts from two stores into one list sorted newest first, and deletes, drops or resets
 * the upload flag on drafts of either kind. getDraftListFromCache runs loadDraftList as an
 * Observable source, and dropDraftInfos runs deleteDrafts the same way, reporting back through the
 * static notify helpers. The background jobs, clearDraftUploadingState included, share
 * Schedulers.single(), so they run one after another on one thread in the order they were
 * submitted. getInstance creates the shared instance on its first call, under the class lock.
 */
package com.kwai.sun.hisense.ui.editor.draft;

import androidx.annotation.NonNull;

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo;

import draft.model.DraftSummary;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.io.FilesKt;

import service.ServiceLocator;

import editor.ColorAdapterFactory;
import draft.DraftServiceApi;

/**
 * Presents the BrileDexData store (DraftServiceApi) and the DraftInfo store (ColorAdapterFactory) as
 * one list of DraftSummary objects. Background work runs on Schedulers.single(), and callbacks
 * arrive on the main thread.
 */
public class DraftService {

  /**
   * Created lazily by getInstance, where a second null check inside the lock stops two threads
   * that both saw null from each constructing one.
   */
  public static DraftService instance;
  /**
   * Result callback for dropping one draft; onFailed gets the same draft together with the error.
   */
  public interface IOperateListener {
    void onSucceed(DraftSummary draftInfo);
    void onFailed(DraftSummary draftInfo, Throwable error);
  }

  /**
   * Callbacks for a batch delete: onStepDelete once for each draft handled, in list order, then
   * either onSucceed or onFailed, never both.
   */
  public interface OnDeleteOperateListener {
    void onStepDelete(DraftSummary draftSummary);
    void onSucceed();
    void onFailed(Throwable error);
  }

  public static DraftService getInstance() {
    if (instance == null) {
      synchronized (DraftService.class) {
        if (instance == null) {
          instance = new DraftService();
        }
      }
    }
    return instance;
  }

  /**
   * Among BrileDexData drafts, only those with type 0 are reset. Each reset draft is saved back to
   * its own store straight away.
   */
  public static void clearAllUploadingState() {
    List<BrileDexData> list = ServiceLocator.INSTANCE.get(DraftServiceApi.class)
        .getDrafts("DraftService");
    for (BrileDexData info : list) {
      if (info.type == 0 && info.isUploading()) {
        info.clearUploadingState();
        ServiceLocator.INSTANCE.get(DraftServiceApi.class).saveDraft(info);
      }
    }
    // DraftInfo drafts are reset on the upload flag alone, with no type check, and each one is
    // saved right after it is cleared.
    List<DraftInfo> compositionList = ServiceLocator.INSTANCE.get(ColorAdapterFactory.class).getDrafts();
    for (DraftInfo info : compositionList) {
      if (info.isUploading()) {
        info.clearUploadingState();
        ServiceLocator.INSTANCE.get(ColorAdapterFactory.class).saveDraft(info);
      }
    }
  }

  /**
   * Returns at once and gives no callback; the reset is queued behind any load or delete already
   * waiting on the single scheduler.
   */
  public void clearDraftUploadingState() {
    io.reactivex.schedulers.Schedulers.single()
        .scheduleDirect(DraftService::clearAllUploadingState);
  }

  /**
   * A DraftSummary that is neither BrileDexData nor DraftInfo is ignored, and the listener is never
   * called for it.
   */
  public void drop(DraftSummary draft, @NonNull IOperateListener listener) {
    if (draft instanceof BrileDexData) {
      ServiceLocator.INSTANCE.get(DraftServiceApi.class).dropDraft((BrileDexData) draft, listener);
    } else if (draft instanceof DraftInfo) {
      ServiceLocator.INSTANCE.get(ColorAdapterFactory.class)
          .dropDraft((DraftInfo) draft, listener);
    }
  }

  /**
   * Deletes drafts in list order and emits each one after it is removed. For BrileDexData only the
   * draft directory is removed, and a missing directory is skipped. An exception ends the loop,
   * and drafts already emitted stay deleted. An empty list completes at once.
   */
  public static void deleteDrafts(List drafts, ObservableEmitter e)
      throws Exception {
    for (int i = 0; i < drafts.size(); i++) {
      DraftSummary draftSummary = (DraftSummary) drafts.get(i);
      if (draftSummary instanceof DraftInfo) {
        ServiceLocator.INSTANCE.get(ColorAdapterFactory.class)
            .deleteDraft((DraftInfo) draftSummary);
      } else if (draftSummary instanceof BrileDexData) {
        File draftDir = new File(
            ServiceLocator.INSTANCE.get(DraftServiceApi.class)
                .getDraftDir(((BrileDexData) draftSummary).draftId));
        if (draftDir.exists()) {
          FilesKt.deleteRecursively(draftDir);
        }
      }
      // Emitted after the delete call for this entry returns; an entry of neither type is emitted
      // without anything being removed.
      e.onNext(draftSummary);
    }
    e.onComplete();
  }

  public static void notifyStepDelete(OnDeleteOperateListener listener, DraftSummary o)
      throws Exception {
    // A null listener is tolerated here and in the other two delete helpers, even though
    // dropDraftInfos marks its listener non-null.
    if (listener != null) {
      listener.onStepDelete(o);
    }
  }

  public static void notifyDeleteFailed(OnDeleteOperateListener listener, Throwable throwable)
      throws Exception {
    if (listener != null) {
      listener.onFailed(throwable);
    }
  }

  public static void notifyDeleteSucceed(OnDeleteOperateListener listener)
      throws Exception {
    if (listener != null) {
      listener.onSucceed();
    }
  }

  public void dropDraftInfos(List<DraftSummary> list, @NonNull OnDeleteOperateListener listener) {
    // The Disposable returned by subscribe is not kept, so a running batch cannot be cancelled
    // from here.
    Observable.create(e -> deleteDrafts(list, e))
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            o -> notifyStepDelete(listener, (DraftSummary) o),
            throwable -> notifyDeleteFailed(listener, throwable),
            () -> notifyDeleteSucceed(listener)
        );
  }

  public interface ILoadListener {
    void onSucceed(List<DraftSummary> drafts);
    void onFailed();
  }

  /**
   * BrileDexData drafts are added before DraftInfo ones, and Collections.sort is stable, so drafts
   * with equal modify times keep that order. One list is emitted, then completion.
   */
  public static void loadDraftList(ObservableEmitter<List<DraftSummary>> e) throws Exception {
    List<DraftSummary> list = new ArrayList<>();
    list.addAll(ServiceLocator.INSTANCE.get(DraftServiceApi.class)
        .getDrafts("showDraftData"));
    list.addAll(ServiceLocator.INSTANCE.get(ColorAdapterFactory.class).getDrafts());
    Collections.sort(list, DraftService::compareByModifyTime);
    e.onNext(list);
    e.onComplete();
  }

  /**
   * The arguments are swapped to sort newest first: with o1 at 100 and o2 at 200,
   * Long.compare(200, 100) is 1, so o1 goes after o2. Long.compare avoids the overflow that
   * subtracting two longs could give.
   */
  public static int compareByModifyTime(DraftSummary o1,
      DraftSummary o2) {
    return Long.compare(o2.lastModifyTime(),
        o1.lastModifyTime());
  }

  public void getDraftListFromCache(ILoadListener listener) {
    Observable.create(DraftService::loadDraftList)
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            listener::onSucceed,
            throwable -> notifyLoadFailed(listener, throwable));
  }

  /**
   * Logs the error with its stack trace before calling onFailed, which receives no error detail.
   */
  public static void notifyLoadFailed(ILoadListener listener,
      Throwable throwable) throws Exception {
    KwaiLog.e("DraftService", "getDraftListFromCache failed", throwable);
    listener.onFailed();
  }
}
