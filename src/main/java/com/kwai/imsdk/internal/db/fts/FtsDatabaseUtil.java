/*
 * Builds the SQL for FTS4 virtual tables and their triggers, and runs queries on those tables,
 * turning each cursor row into a map from column name to a typed value. A flag that says whether
 * full-text search works is cached in a static field and also stored in preferences under a key
 * prefixed with the current IM user id. getFtsCompatibilityResult and isFtsAvailable read that
 * flag, and setFtsCompatibilityResult writes both copies.
 */
package com.kwai.imsdk.internal.db.fts;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.kwai.chat.sdk.utils.StringUtils;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.common.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.LogUtils2;

import app.session2.UserIdHelper;

public class FtsDatabaseUtil {

    /**
     * Pairs a column name with the Java type that getQueryResult should use to read it. The type
     * must be one of the classes it checks, such as int.class rather than Integer.class, or the
     * column is left out of the result.
     */
    public static class ColumnInfo {
        public String columnName;

        public Class<?> returnType;


        public ColumnInfo(String columnName, Class<?> returnType) {
            this.columnName = columnName;
            this.returnType = returnType;
        }

        public String getColumnName() {
            return columnName;
        }

        public Class<?> getReturnType() {
            return returnType;
        }

    }

    public static final String FTS_COMPATIBILITY = "fts_compatibility";

    /**
     * A value of 0 counts as "not loaded yet", so the getter reads preferences again on every call
     * until a nonzero value is cached. The single static value is shared by the whole process,
     * while the stored copy is keyed per user.
     */
    public static int sFtsCompatibilityResult;

    public static final String TAG = "FtsDatabaseUtil";

    public static String getCreateFts4TableSqlString(String tableName, String... columns) {
        Object result = PatchProxy.applyTwoRefs(tableName, columns, null, FtsDatabaseUtil.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // For tableName "t" and columns "a", "b", the result is "CREATE VIRTUAL TABLE IF NOT
        // EXISTS t USING fts4(a, b, tokenize=icu)".
        String columnSql = StringUtils.join(columns, ", ");

        String createSql =  "CREATE VIRTUAL TABLE IF NOT EXISTS "
                + tableName
                + " USING fts4("
                + columnSql
                + ", tokenize=icu)";

        return createSql;

    }

    public static String getCreateTriggerSql(String triggerName,
                                             String columnName,
                                             String method,
                                             String executeSql) {
        Object result = PatchProxy.applyFourRefs(triggerName, columnName, method, executeSql, null, FtsDatabaseUtil.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // triggerName and columnName are joined with no separator to form the trigger name. method
        // supplies the timing and event clause, and executeSql is the body, whose statements need
        // their own semicolons. For example, ("ins_", "c", "AFTER INSERT ON t", "X;") gives
        // "CREATE TRIGGER IF NOT EXISTS ins_c AFTER INSERT ON t FOR EACH ROW BEGIN X; END".
        String triggerSql = "CREATE TRIGGER IF NOT EXISTS "
                + triggerName
                + columnName
                + " "
                + method
                + " FOR EACH ROW BEGIN "
                + executeSql
                + " END";

        return triggerSql;

    }

    // 获取 fts 兼容性检测结果
    public static int getFtsCompatibilityResult() {
        Object result = PatchProxy.apply(null, null, FtsDatabaseUtil.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (sFtsCompatibilityResult == 0) {
            sFtsCompatibilityResult = PrefsHelper.getInt2(Azeroth2.I.k(), getSharedPreferencesKey(FTS_COMPATIBILITY), 0);
        }
        return sFtsCompatibilityResult;
    }

    // 查询接口，通过限定column 的 返回类型，统一将 column 的查询结果转换为 map<column, 查询结果数据类型>
    public static Map<String, Object> getQueryResult(List<ColumnInfo> queryColumns, Cursor cursor) {
        Object patchResult = PatchProxy.applyTwoRefs(queryColumns, cursor, null, FtsDatabaseUtil.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (Map<String, Object>) patchResult;
        }
        Map<String, Object> result =new HashMap<>();
        // Null entries are skipped. The map is keyed by columnName, so two ColumnInfo entries with
        // the same name leave only the later value.
        for (ColumnInfo columnInfo : queryColumns) {
            if (columnInfo == null) {
                continue;
            }
            String columnName = columnInfo.columnName;
            int columnIndex = cursor.getColumnIndex(columnInfo.getColumnName());
            if (columnInfo.getReturnType().equals(String.class)) {
                result.put(columnName, cursor.getString(columnIndex));
            } else if (columnInfo.getReturnType().equals(short.class)) {
                result.put(columnName, cursor.getShort(columnIndex));
            } else if (columnInfo.getReturnType().equals(int.class)) {
                result.put(columnName, cursor.getInt(columnIndex));
            } else if (columnInfo.getReturnType().equals(long.class)) {
                result.put(columnName, cursor.getLong(columnIndex));
            } else if (columnInfo.getReturnType().equals(float.class)) {
                result.put(columnName, cursor.getFloat(columnIndex));
            } else if (columnInfo.getReturnType().equals(double.class)) {
                result.put(columnName, cursor.getDouble(columnIndex));
            } else if (columnInfo.getReturnType().equals(boolean.class)) {
                // Only a stored 1 maps to true; 0, 2 or any other integer maps to false.
                result.put(columnName, cursor.getInt(columnIndex) == 1);
            } else if (columnInfo.getReturnType().equals(byte[].class)) {
                result.put(columnName, cursor.getBlob(columnIndex));
            }

        }
        return result;
    }

    public static String getSharedPreferencesKey(@NonNull String key) {
        Object result = PatchProxy.applyOneRefs(key, null, FtsDatabaseUtil.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // With no user id the key is just the bare key. Otherwise it is prefixed, so user "123"
        // gets "123fts_compatibility".
        String userId = UserIdHelper.getImUserId();
        if (userId == null) {
            userId = "";
        }
        return userId + key;
    }

    // 当前数据库是否能使用全文搜索系统
    public static boolean isFtsAvailable() {
        Object result = PatchProxy.apply(null, null, FtsDatabaseUtil.class, "8");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // Only a stored 1 means available; the "not loaded" 0 and any other value give false.
        return getFtsCompatibilityResult() == 1;
    }

    // 查询指定表、匹配字段的相关数据
    @NonNull
    public static List<Map<String, Object>> query(SQLiteDatabase sqLiteDatabase,
                                                  String tableName,
                                                  String matchContent,
                                                  List<ColumnInfo> queryColumns, String matchColumn) {
        if (PatchProxy.isSupport(FtsDatabaseUtil.class)) {
            Object result = PatchProxy.apply(new Object[]{sqLiteDatabase, tableName, matchContent, queryColumns, matchColumn}, null, FtsDatabaseUtil.class, "2");
            if (result != PatchProxyResult.class) {
                return (List<Map<String, Object>>) result;
            }
        }
        // Only matchContent is bound as a parameter. tableName and matchColumn are spliced into
        // the SQL as identifiers.
        String queryStatement = "select rowid, * from "
                + tableName
                + " where "
                + matchColumn
                + " match ?";
        LogUtils2.infoTagged(TAG, "query sql: " + queryStatement + " matchContent: " + matchColumn);

        List<Map<String, Object>> result = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws. Rows come back in
        // cursor order, and no match gives an empty list.
        try (Cursor cursor = sqLiteDatabase.rawQuery(queryStatement, new String[]{matchContent})) {
            while (cursor.moveToNext()) {
                // rowid is selected, but a row's map only contains it when queryColumns includes a
                // ColumnInfo named "rowid".
                result.add(getQueryResult(queryColumns, cursor));
            }
        }
        return result;
    }

    public static List<Map<String, Object>> queryAll(SQLiteDatabase sqLiteDatabase,
                                                     String tableName,
                                                     List<ColumnInfo> queryColumns) {
        Object patchResult = PatchProxy.applyThreeRefs(sqLiteDatabase, tableName, queryColumns, null, FtsDatabaseUtil.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (List<Map<String, Object>>) patchResult;
        }
        String queryStatement = "select rowid, * from "
                + tableName;

        List<Map<String, Object>> result = new ArrayList<>();
        // An empty argument array is passed because the statement has no placeholders.
        try (Cursor cursor = sqLiteDatabase.rawQuery(queryStatement, new String[]{})) {
            while (cursor.moveToNext()) {
                result.add(getQueryResult(queryColumns, cursor));
            }
        }
        return result;
    }

    public static void setFtsCompatibilityResult(int result) {
        if (PatchProxy.isSupport(FtsDatabaseUtil.class)) {
            if (PatchProxy.applyVoidOneRefs(result, null, FtsDatabaseUtil.class, "7")) {
                return;
            }
        }
        sFtsCompatibilityResult = result;
        // Updates the cache first, then writes the same value under the current user's key.
        PrefsHelper.putInt2(Azeroth2.I.k(), getSharedPreferencesKey(FTS_COMPATIBILITY), sFtsCompatibilityResult);
    }

}
