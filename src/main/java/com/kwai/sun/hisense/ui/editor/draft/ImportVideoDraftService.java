/*
 * Keeps the list of DraftInfo drafts for imported videos, stored as a per-user file in a cache
 * subdirectory and loaded through the inherited list storage. Drafts are matched by mId alone.
 * Upload progress sets a draft's isUploading flag and saves it, and a finished upload deletes the
 * draft on the single scheduler, which then posts SaveDraftEvent on the main thread before any
 * listener is told.
 */
package com.kwai.sun.hisense.ui.editor.draft;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.data.BaseListStorageManager;
import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo;
import com.velbeno.utility.TextUtils;

import app.bridge6.UserProfileProvider;

import serialization.GsonProvider;

import display.FileUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import service.ServiceLocator;

public class ImportVideoDraftService extends
    BaseListStorageManager<DraftInfo> {

  public static ImportVideoDraftService instance;
  public static final String draftDirName = "import_draft";
  /**
   * Resolved once and shared by every instance; ensureDraftDir fills it on first use.
   */
  public static String draftDirPath;

  public ImportVideoDraftService() {
    this.ensureDraftDir();
  }

  public static ImportVideoDraftService getInstance() {
    if (instance == null) {
      synchronized (ImportVideoDraftService.class) {
        if (instance == null) {
          instance = new ImportVideoDraftService();
        }
      }
    }
    return instance;
  }

  @Override
  public boolean filterData(DraftInfo data) {
    // Returns true for a draft with an empty mId or whose mFilePath file no longer exists, and
    // false otherwise.
    if (TextUtils.isEmpty(data.mId)) {
      return true;
    }

    return !FileUtils2.fileExists(data.mFilePath);
  }

  public final void ensureDraftDir() {
    if (draftDirPath == null) {
      draftDirPath = FileUtils2.getCacheSubPath(draftDirName);
    }
    final File draftDir = new File(draftDirPath);
    // Also run on each getListFile call, so a directory removed after construction is made again.
    if (!draftDir.exists()) {
      draftDir.mkdirs();
    }
  }

  @Override
  public boolean equals(DraftInfo data1, DraftInfo data2) {
    return TextUtils.equals(data1.mId, data2.mId);
  }

  @Override
  public boolean equals(DraftInfo data1, String draftId) {
    return TextUtils.equals(data1.mId, draftId);
  }

  @Override
  public File getListFile() {
    ensureDraftDir();
    // The file name is the current user id, so each user reads and writes a separate draft list.
    return new File(new File(draftDirPath),
        ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId());
  }

  @Override
  public List<DraftInfo> jsonToList(String json) {
    // The anonymous TypeToken subclass keeps the generic type, so Gson builds DraftInfo elements
    // instead of maps.
    return GsonProvider.gson
        .fromJson(json,
            new TypeToken<ArrayList<DraftInfo>>() {
            }.getType());
  }

  public boolean deleteDraft(DraftInfo info) {
    // The list is written back only when an entry with this id was removed, and the return value
    // says whether one was.
    if (deleteFromList(info.mId)) {
      cacheData();
      return true;
    }
    return false;
  }

  private void removeAndEmit(DraftInfo info, ObservableEmitter e) throws Exception {
    if (deleteFromList(info.mId)) {
      cacheData();
    }
    // Emitted even when no entry matched, so the caller still gets onSucceed and the event is
    // still posted.
    e.onNext(info);
    e.onComplete();
  }

  public void deleteDraft(DraftInfo info, DraftService.IOperateListener listener) {
    Observable.create(e -> removeAndEmit(info, e))
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            draft -> notifySucceed(listener, (DraftInfo) draft),
            throwable -> notifyFailed(listener, info, throwable)
        );
  }

  public static void notifySucceed(DraftService.IOperateListener listener,
      DraftInfo o) throws Exception {
    // Posted before the listener call, whether or not a listener was given.
    EventBus.getDefault().post(new SaveDraftEvent());
    if (listener != null) {
      listener.onSucceed(o);
    }
  }

  public static void notifyFailed(DraftService.IOperateListener listener, DraftInfo info,
      Throwable error) throws Exception {
    if (listener != null) {
      listener.onFailed(info, error);
    }
  }

  public DraftInfo getDraft(String draftId) {
    for (DraftInfo info : mLocalData) {
      // Returns the first draft whose id matches, or null if none does.
      if (info.mId.equals(draftId)) {
        return info;
      }
    }
    return null;
  }

  public void onStartUploading(String draftInfoId, boolean isUploading) {
    DraftInfo draftInfo = getDraft(draftInfoId);
    if (draftInfo != null) {
      draftInfo.isUploading = isUploading;
      saveData(draftInfo);
    }
  }

  public void onUploadFailed(String draftId) {
    DraftInfo draftInfo = getDraft(draftId);
    if (draftInfo != null) {
      draftInfo.isUploading = false;
      saveData(draftInfo);
    }
  }

  public void onUploadSucceed(String draftId) {
    DraftInfo draftInfo = getDraft(draftId);
    if (draftInfo != null) {
      // With a null listener, the removal and the SaveDraftEvent post happen asynchronously and no
      // callback runs.
      deleteDraft(draftInfo, null);
    }
  }
}
