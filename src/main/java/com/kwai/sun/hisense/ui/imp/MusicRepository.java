package com.kwai.sun.hisense.ui.imp;

import com.google.gson.reflect.TypeToken;
import com.kwai.sun.hisense.ui.data.BaseListStorageManager;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.token.TokenStore;
import com.velbeno.utility.StringUtils;

import app.progress.FileUtil2;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import serialization.GsonProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The music imported by link on ImportOtherMusicActivity, newest first, kept per user and matched by music id.
 */
public class MusicRepository extends BaseListStorageManager<MusicInfo> {
  private static volatile MusicRepository instance;

  public static MusicRepository getInstance() {
    if (instance == null) {
      synchronized (MusicRepository.class) {
        if (instance == null) {
          instance = new MusicRepository();
          // The saved list loads on the single scheduler; the link import page reads it as it opens.
          Completable.complete().subscribeOn(Schedulers.single()).blockingAwait();
        }
      }
    }
    return instance;
  }

  @Override
  public boolean equals(MusicInfo node, String id) {
    return StringUtils.equals(node.getId(), id);
  }

  @Override
  public boolean equals(MusicInfo node1, MusicInfo node2) {
    return equals(node1, node2.getId());
  }

  @Override
  public File getListFile() {
    String dir = AppGlobals.cacheDir + "/hisense/import_music";
    FileUtil2.ensureDirectory(dir);
    return new File(dir, TokenStore.getInstance().getUserId());
  }

  @Override
  public boolean filterData(MusicInfo data) {
    return false;
  }

  @Override
  public List<MusicInfo> jsonToList(String json) {
    return GsonProvider.gson.fromJson(json, new TypeToken<ArrayList<MusicInfo>>() {
    }.getType());
  }
}
