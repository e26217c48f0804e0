/*
 * Keeps a per-user list of liked comment ids on top of DraftCache. Ids are compared by string
 * content and stored in a file named after the current user id. The list is parsed back with Gson,
 * and new ids are added through SaveLikesTask, while containsLike only reads the in-memory list.
 */
package com.kwai.sun.hisense.ui.comment;

import com.kwai.async.Async;
import com.kwai.sun.hisense.ui.base.draft.DraftCache;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.file.FileIoUtils;
import com.kwai.sun.hisense.util.gson.GsonHolder;
import com.kwai.sun.hisense.util.token.TokenStore;
import com.velbeno.utility.StringUtils;

import java.io.File;
import java.util.List;

// Persists the ids of comments liked by the current user, one file per user.
public class CommentLikeStore extends DraftCache<String> {

  /**
   * Volatile so the double-checked lock in getInstance never exposes a half-built store to another
   * thread.
   */
  private static volatile CommentLikeStore instance;

  @Override
  protected boolean checkEmpty(String data) {
    return isEmptyKey(data);
  }

  @Override
  protected boolean matchesKey(String keyItem, String key) {
    return isSameKey(keyItem, key);
  }

  @Override
  protected boolean matchesKeyValue(String key, String value) {
    return isSameKey(key, value);
  }

  public static CommentLikeStore getInstance() {
    if (instance == null) {
      synchronized (CommentLikeStore.class) {
        if (instance == null) {
          instance = new CommentLikeStore();
        }
      }
    }
    return instance;
  }

  protected boolean isEmptyKey(String key) {
    return StringUtils.isEmpty(key);
  }

  protected boolean isSameKey(String key1, String key2) {
    return StringUtils.contentEquals(key1, key2);
  }

  @Override
  protected File getDraftFile() {
    // The folder is created first so the returned File can be written; each user id gets its own
    // file, so switching accounts switches like lists.
    final String folder =
        AppGlobals.cacheDir + "/hisense/commentlike";
    FileIoUtils.makeDirectory(folder);
    return new File(folder, TokenStore.getInstance().getUserId());
  }

  @Override
  protected List<String> parseDrafts(String jsonDraftList) {
    // The type token carries ArrayList<String> past erasure, so Gson builds a list of strings.
    return GsonHolder.gson
        .fromJson(jsonDraftList, new StringListTypeToken(this).getType());
  }


  public void saveLike(String cmtId){
    Async.execute(new SaveLikesTask(this, cmtId));
  }

  /**
   * Linear scan with content equality; returns false when no list has been loaded.
   */
  public boolean containsLike(String cmtId){
    if(drafts != null){
      for(String s : drafts){
        if(isSameKey(s,cmtId)){
          return true;
        }
      }
    }
    return false;
  }
}
