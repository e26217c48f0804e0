package com.kwai.imsdk.internal.biz;

import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KeyValue;
import com.kwai.imsdk.internal.entity.KeyValueDao;

import java.util.List;

/**
 * Stand-in for the IM SDK's key-value table access (part of the in-process IM SDK stand-in): rows
 * of the main database's KeyValueDao found by (type, key); an insert replaces the row of that key.
 */
public final class KeyValueTypeBiz {

    private KeyValueTypeBiz() {
    }

    private static KeyValueDao getDao() {
        return KwaiIMDatabaseManager.get(null).getKeyValueDao();
    }

    @Nullable
    public static KeyValue getKeyValue(int type, String key) {
        List<KeyValue> list = getDao().queryBuilder()
                .where(KeyValueDao.Properties.Type.eq(type), KeyValueDao.Properties.Key.eq(key))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static List<KeyValue> getKeyValueByType(int type) {
        return getDao().queryBuilder().where(KeyValueDao.Properties.Type.eq(type)).list();
    }

    public static void insertKeyValue(KeyValue keyValue) {
        insertKeyValueWithResult(keyValue);
    }

    public static boolean insertKeyValueWithResult(KeyValue keyValue) {
        try {
            return getDao().insertOrReplace(keyValue) >= 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static void deleteKeyValue(int type, String key) {
        deleteKeyValueWithResult(type, key);
    }

    public static boolean deleteKeyValueWithResult(int type, String key) {
        try {
            getDao().queryBuilder()
                    .where(KeyValueDao.Properties.Type.eq(type), KeyValueDao.Properties.Key.eq(key))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
