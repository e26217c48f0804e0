/*
 * Builds a database file name from a subBiz, a user id and a base name, with an environment prefix
 * read from the signal manager's client user info. Each method first calls PatchProxy, and when
 * that returns anything but the PatchProxyResult.class marker, it returns that value instead of
 * running its own body.
 */
package com.kwai.imsdk.internal.dbhelper;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public abstract class KwaiDatabaseHelper {

  public static String getDatabaseName(String subBiz, String dbName, String uid) {
    Object result = PatchProxy.applyThreeRefs(subBiz, dbName, uid, null, KwaiDatabaseHelper.class, "1");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Order is biz part, uid, prefix, base name, with a null uid turned into empty; if "live" is
    // not the main biz, uid "42" with prefix "s_" and "imsdk.db" gives "live_42s_imsdk.db".
    return getSubBizName(subBiz) + TextUtils.emptyIfNull(uid) + getStagingPrefix() + dbName;
  }

  public static String getStagingPrefix() {
    Object result = PatchProxy.apply(null, null, KwaiDatabaseHelper.class, "3");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Read on every call, so the name follows whatever prefix the client user info holds at that
    // moment.
    return KwaiSignalManager.getInstance().getClientUserInfo().getEnvPrefix();
  }

  public static String getSubBizName(String subBiz) {
    Object result = PatchProxy.applyOneRefs(subBiz, null, KwaiDatabaseHelper.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // 默认业务线的数据库名字中不带biz信息
    return BizDispatcher.isMainBiz(subBiz) ? "" : subBiz + "_";
  }
}
