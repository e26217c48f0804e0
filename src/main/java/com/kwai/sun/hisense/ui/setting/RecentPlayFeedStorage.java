/*
 * Keeps a per-user list of recently played feeds on top of the shared list storage base class,
 * stored as JSON in a cache file named after the current user id. Feeds are matched by item id, no
 * feed is filtered out, and removal runs off the calling thread.
 */
package com.kwai.sun.hisense.ui.setting;

import com.google.gson.reflect.TypeToken;
import com.kwai.async.Async;
import com.kwai.sun.hisense.ui.data.BaseListStorageManager;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.util.AppGlobals;
import serialization.GsonProvider;
import com.kwai.sun.hisense.util.token.TokenStore;
import com.velbeno.utility.StringUtils;
import com.kwai.common.b.a_2;

import app.progress.FileUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecentPlayFeedStorage extends BaseListStorageManager<FeedInfo> {
  /**
   * Created once by getInstance using double-checked locking.
   */
  private static RecentPlayFeedStorage instance;

  @Override
  public boolean equals(FeedInfo feedInfo, FeedInfo data1) {
    return isSameFeed(feedInfo, data1);
  }

  @Override
  public boolean equals(FeedInfo feedInfo, String feedId) {
    return isSameFeedId(feedInfo, feedId);
  }

  @Override
  public boolean filterData(FeedInfo feedInfo) {
    return shouldFilter(feedInfo);
  }

  private RecentPlayFeedStorage() {
    // Sets the inherited MAX_NUMS limit to 100 for this list.
    MAX_NUMS = 100;
  }

  protected boolean shouldFilter(FeedInfo feedInfo) {
    // Returns false for every feed, so no entry is filtered.
    return false;
  }

  protected boolean isSameFeed(FeedInfo feedInfo, FeedInfo data1) {
    // Two feeds count as the same when their item ids match; other fields are ignored.
    return StringUtils.equals(feedInfo.getItemId(), data1.getItemId());
  }

  protected boolean isSameFeedId(FeedInfo feedInfo, String feedId) {
    return StringUtils.equals(feedInfo.getItemId(), feedId);
  }

  public static RecentPlayFeedStorage getInstance() {
    if (instance == null) {
      synchronized (RecentPlayFeedStorage.class) {
        if (instance == null) {
          instance = new RecentPlayFeedStorage();
        }
      }
    }
    return instance;
  }

  @Override
  public File getListFile() {
    final String dir = AppGlobals.cacheDir + "/hisense/recent_play_feed";
    FileUtil2.ensureDirectory(dir);
    // The file is named after the current user id, so each user gets a separate list in the same
    // directory.
    return new File(dir, TokenStore.getInstance().getUserId());
  }

  @Override
  public List<FeedInfo> jsonToList(String terminalTypeListString) {
    // TypeToken keeps the generic element type, so Gson builds FeedInfo objects rather than
    // generic maps.
    List<FeedInfo> storeList = GsonProvider.gson
        .fromJson(terminalTypeListString, new TypeToken<ArrayList<FeedInfo>>() {
        }.getType());
    return storeList;
  }

  public void removeFeed(FeedInfo feedInfo) {
    Async.execute(new a_2() {
      @Override
      public void doRun() {
        try {
          // The cache is rewritten only when deleteFromList reports a removal; any exception is
          // printed, not thrown.
          if (deleteFromList(feedInfo.getItemId())) {
            cacheData();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }
}
