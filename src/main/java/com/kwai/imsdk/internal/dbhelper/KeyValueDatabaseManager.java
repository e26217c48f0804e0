/*
 * Returns the key-value DAO of the default database manager, fetched with a null subBiz, unless
 * the PatchProxy hook at the start supplies a replacement value.
 */
package com.kwai.imsdk.internal.dbhelper;

import com.kwai.imsdk.internal.entity.KeyValueDao;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class KeyValueDatabaseManager {

  public static KeyValueDao getKeyValueDao() {
    Object result = PatchProxy.apply(null, null, KeyValueDatabaseManager.class, "1");
    if (result != PatchProxyResult.class) {
      return (KeyValueDao) result;
    }
    // 此处使用的是默认的KwaiIMDatabaseManager，不使用带有subBiz参数的KeyValue信息
    return KwaiIMDatabaseManager.get(null).getKeyValueDao();
  }

}
