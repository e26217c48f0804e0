/*
 * Searches stored messages in one of two ways: MATCH queries on the fts_kwai_message full-text
 * table, or LIKE queries on the searchableContent column of kwai_message. One instance exists per
 * sub-business; the static get methods ask mDispatcher, which builds instances through create.
 * Every query resolves the database again through getDatabase, so it runs against whichever IM
 * user is current at call time. Row-id queries go through queryRowIds. The summary queries group
 * matches by conversation, page by each conversation's latest match time, and return maps in
 * newest-first order. Each method first asks PatchProxy for a replacement result and uses it when
 * the answer is not PatchProxyResult.class.
 */
package com.kwai.imsdk.internal.db.fts;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.kwai.chat.sdk.utils.StringUtils;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.chat.model.MsgSearchSummary;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

import app.session2.UserIdHelper;

/**
 * full text search message biz
 */
public class KwaiFtsMsgBiz {
    public static final String TAG = "KwaiFtsMessageBiz";
    /**
     * Alias for the newest matching sentTime in each conversation; the outer WHERE and ORDER BY of
     * both summary queries refer to it.
     */
    public static final String COLUMN_MAX_SENT_TIME = "maxSentTime";
    /**
     * Alias for the number of matches per conversation; getMsgSearchSummaryInfo reads it back by
     * this name.
     */
    public static final String COLUMN_MESSAGE_COUNT = "messageCount";
    public static final String SP_KEY_SEARCHABLE_CONTENT_VERSION = "SEARCHABLE_CONTENT_VERSION";

    /**
     * Builds a new instance for a sub-business name when the dispatcher asks for one.
     */
    public final static BizDispatcher<KwaiFtsMsgBiz> mDispatcher = new BizDispatcher<KwaiFtsMsgBiz>() {
        @Override
        public KwaiFtsMsgBiz create(String subBiz) {
            Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (KwaiFtsMsgBiz) result;
            }
            return new KwaiFtsMsgBiz(subBiz);
        }
    };

    public final String mSubBiz;

    private KwaiFtsMsgBiz(String subBiz) {
        mSubBiz = subBiz;
    }

    public static KwaiFtsMsgBiz get() {
        Object result = PatchProxy.apply(null, null, KwaiFtsMsgBiz.class, "1");
        if (result != PatchProxyResult.class) {
            return (KwaiFtsMsgBiz) result;
        }
        // Uses a null sub-business name.
        return get(null);
    }

    public static KwaiFtsMsgBiz get(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, KwaiFtsMsgBiz.class, "2");
        if (result != PatchProxyResult.class) {
            return (KwaiFtsMsgBiz) result;
        }
        return mDispatcher.get(subBiz);
    }

    /**
     * be used to clear fts table data but keep the table
     */
    public void clearFtsTableData() {
        if (PatchProxy.applyVoid(null, this, KwaiFtsMsgBiz.class, "4")) {
            return;
        }
        // Removes every row but keeps the table and its triggers.
        getDatabase().execSQL("DELETE FROM fts_kwai_message");
    }

    /**
     * be used to clear all fts data, include triggers and table
     */
    public void clearFtsData() {
        if (PatchProxy.applyVoid(null, this, KwaiFtsMsgBiz.class, "13")) return;
        List<String> sql = new ArrayList<>();
        sql.add("DROP TRIGGER IF EXISTS \"insertMsgTrigger\"");
        sql.add("DROP TRIGGER IF EXISTS \"updateMsgTrigger\"");
        sql.add("DROP TRIGGER IF EXISTS \"deleteMsgTrigger\"");
        sql.add("DROP TABLE IF EXISTS \"fts_kwai_message\"");
        // All four drops run in one transaction. The triggers are dropped before the table they
        // belong to, and the work is marked successful only after the loop finishes.
        getDatabase().beginTransaction();
        for (String item : sql) {
            getDatabase().execSQL(item);
        }
        getDatabase().setTransactionSuccessful();
        getDatabase().endTransaction();
    }

    public final Database getDatabase() {
        Object result = PatchProxy.apply(null, this, KwaiFtsMsgBiz.class, "3");
        if (result != PatchProxyResult.class) {
            return (Database) result;
        }
        // Looked up on every call rather than stored, so a change of IM user takes effect on the
        // next query.
        return KwaiIMDatabaseManager.get(mSubBiz)
                .getDaoSession(UserIdHelper.getImUserId())
                .getDatabase();
    }

    public final MsgSearchSummary getMsgSearchSummaryInfo(Cursor cursor) {
        Object result = PatchProxy.applyOneRefs(cursor, this, KwaiFtsMsgBiz.class, "6");
        if (result != PatchProxyResult.class) {
            return (MsgSearchSummary) result;
        }
        // The cursor must contain the columns target, targetType and messageCount. The two counts
        // are read as text and parsed, so a non-numeric value makes parseInt throw
        // NumberFormatException.
        String target = cursor.getString(cursor.getColumnIndex("target"));
        int targetType = Integer.parseInt(cursor.getString(cursor.getColumnIndex("targetType")));
        int matchedMessageCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_COUNT)));
        return new MsgSearchSummary(matchedMessageCount, target, targetType);
    }

    @NonNull
    public final List<Long> getSearchMessageRowIds(@NonNull String keyword, @NonNull String sql, @NonNull String rowIdColumnName) {
        Object result = PatchProxy.applyThreeRefs(keyword, sql, rowIdColumnName, this, KwaiFtsMsgBiz.class, "9");
        if (result != PatchProxyResult.class) {
            return (List<Long>) result;
        }
        // keyword is bound as the only argument and used as given, without the prefix "*" or the
        // LIKE "%" wrappers, so sql must contain exactly one placeholder.
        return queryRowIds(sql, new String[]{keyword}, rowIdColumnName);
    }

    @NonNull
    private List<Long> queryRowIds(@NonNull String sql, @NonNull String[] args, @NonNull String rowIdColumnName) {
        List<Long> rowIds = new ArrayList<>();
        // The cursor is closed when the loop ends or throws. The ids keep the order given by the
        // SQL.
        try (Cursor cursor = getDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                rowIds.add(cursor.getLong(cursor.getColumnIndex(rowIdColumnName)));
            }
        }
        return rowIds;
    }

    @NonNull
    public List<Long> getSearchMessageRowIdsByFts(@NonNull ChatTarget chatTarget,
                                                  long beforeSentTime,
                                                  int limit,
                                                  @NonNull String keyword) {
        if (PatchProxy.isSupport(KwaiFtsMsgBiz.class)) {
            Object result = PatchProxy.applyFourRefs(chatTarget, beforeSentTime, limit, keyword, this, KwaiFtsMsgBiz.class, "8");
            if (result != PatchProxyResult.class) {
                return (List<Long>) result;
            }
        }
        // keyword and target are bound, while targetType, beforeSentTime and limit are
        // concatenated into the SQL as numbers. Only messages sent strictly before beforeSentTime
        // are returned, newest first. In SQLite a negative limit means no upper bound.
        String sql = "SELECT rowid"
                + " FROM fts_kwai_message"
                + " WHERE searchableContent MATCH ? "
                + " AND target = ?"
                + " AND targetType = " + chatTarget.getTargetType()
                + " AND sentTime < " + beforeSentTime
                + " ORDER BY sentTime DESC"
                + " LIMIT " + limit;

        // The keyword becomes a prefix query, so "hel" is sent as "hel*".
        return queryRowIds(sql, new String[]{getFtsSearchKeyWord(keyword), chatTarget.getTarget()}, "rowid");
    }

    @NonNull
    public List<Long> getSearchMessageRowIdsByLike(@NonNull ChatTarget chatTarget,
                                                   long beforeSentTime,
                                                   int limit,
                                                   @NonNull String keyword) {
        if (PatchProxy.isSupport(KwaiFtsMsgBiz.class)) {
            Object result = PatchProxy.applyFourRefs(chatTarget, beforeSentTime, limit, keyword, this, KwaiFtsMsgBiz.class, "10");
            if (result != PatchProxyResult.class) {
                return (List<Long>) result;
            }
        }
        // Same filters as the FTS variant, but it scans kwai_message and returns each matching
        // row's stored ftsRowId instead of that table's own rowid.
        String sql = "SELECT ftsRowId"
                + " FROM kwai_message"
                + " WHERE searchableContent LIKE ? "
                + " AND target = ?"
                + " AND targetType = " + chatTarget.getTargetType()
                + " AND sentTime < " + beforeSentTime
                + " ORDER BY sentTime DESC"
                + " LIMIT " + limit;
        // "hel" becomes "%hel%". A % or _ inside keyword also acts as a wildcard.
        return queryRowIds(sql, new String[]{getLikeSearchKeyWord(keyword), chatTarget.getTarget()}, "ftsRowId");
    }


    @NonNull
    public Map<Long, MsgSearchSummary> getSummaryInfoByFts(@NonNull String keyword,
                                                           long beforeSentTime,
                                                           int limit) {
        if (PatchProxy.isSupport(KwaiFtsMsgBiz.class)) {
            Object result = PatchProxy.applyThreeRefs(keyword, beforeSentTime, limit, this, KwaiFtsMsgBiz.class, "5");
            if (result != PatchProxyResult.class) {
                return (Map<Long, MsgSearchSummary>) result;
            }
        }
        // The inner query groups the MATCH results by conversation, taking the latest sentTime and
        // the count for each. The outer query keeps only conversations whose latest match is
        // before beforeSentTime. For example, if conversation A matches at 100 and 300, B matches
        // at 200, and beforeSentTime is 250, then A is dropped entirely and B is returned with a
        // count of 1.
        String sql = "SELECT * FROM (SELECT "
                + StringUtils.join(new String[]{
                "target",
                "targetType",
                "max(sentTime) AS " + COLUMN_MAX_SENT_TIME,
                "rowid",
                "COUNT(*) AS " + COLUMN_MESSAGE_COUNT
        }, ",")
                + " FROM fts_kwai_message"
                + " WHERE searchableContent MATCH ? "
                + " GROUP BY "
                + StringUtils.join(new String[]{
                "target",
                "targetType"
        }, ",")
                + ") WHERE " + COLUMN_MAX_SENT_TIME + " < " + beforeSentTime
                + " ORDER BY " + COLUMN_MAX_SENT_TIME + " DESC"
                + " LIMIT " + limit;

        // LinkedHashMap keeps the SQL's newest-first order. Each key is the rowid column returned
        // for that conversation's group.
        Map<Long, MsgSearchSummary> map = new LinkedHashMap<>();
        try (Cursor cursor = getDatabase()
                .rawQuery(sql, new String[]{getFtsSearchKeyWord(keyword)})) {
            while (cursor.moveToNext()) {
                long rowId = cursor.getLong(cursor.getColumnIndex("rowid"));
                MsgSearchSummary msgSearchSummaryInfo = getMsgSearchSummaryInfo(cursor);
                map.put(rowId, msgSearchSummaryInfo);
            }
        }

        return map;
    }

    public final String getFtsSearchKeyWord(String keyword) {
        Object result = PatchProxy.applyOneRefs(keyword, this, KwaiFtsMsgBiz.class, "11");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // FTS prefix syntax, so "hel" matches any token that starts with "hel".
        return keyword + "*";
    }

    public final String getLikeSearchKeyWord(String keyword) {
        Object result = PatchProxy.applyOneRefs(keyword, this, KwaiFtsMsgBiz.class, "12");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Wraps the keyword for a substring match anywhere in the column, so "hel" becomes
        // "%hel%".
        return "%" + keyword + "%";
    }

    @NonNull
    public Map<Long, MsgSearchSummary> getSummaryInfoByLike(@NonNull String keyword,
                                                            long beforeSentTime,
                                                            int limit) {
        if (PatchProxy.isSupport(KwaiFtsMsgBiz.class)) {
            Object result = PatchProxy.applyThreeRefs(keyword, beforeSentTime, limit, this, KwaiFtsMsgBiz.class, "7");
            if (result != PatchProxyResult.class) {
                return (Map<Long, MsgSearchSummary>) result;
            }
        }
        // This mirrors the FTS summary query over kwai_message with LIKE. It selects ftsRowId
        // where the FTS version selects rowid, and uses the same filter on the latest match time
        // and the same paging.
        String sql = "SELECT * FROM (SELECT "
                + StringUtils.join(new String[]{
                "target",
                "targetType",
                "max(sentTime) AS " + COLUMN_MAX_SENT_TIME,
                "ftsRowId",
                "COUNT(*) AS " + COLUMN_MESSAGE_COUNT
        }, ",")
                + " FROM kwai_message"
                + " WHERE searchableContent LIKE ? "
                + " GROUP BY "
                + StringUtils.join(new String[]{
                "target",
                "targetType"
        }, ",")
                + ") WHERE " + COLUMN_MAX_SENT_TIME + " < " + beforeSentTime
                + " ORDER BY " + COLUMN_MAX_SENT_TIME + " DESC"
                + " LIMIT " + limit;

        Map<Long, MsgSearchSummary> map = new LinkedHashMap<>();
        try (Cursor cursor = getDatabase()
                .rawQuery(sql, new String[]{getLikeSearchKeyWord(keyword)})) {
            while (cursor.moveToNext()) {
                // The key is the group's ftsRowId, so both summary methods key their maps by the
                // same kind of id.
                long rowId = cursor.getLong(cursor.getColumnIndex("ftsRowId"));
                MsgSearchSummary msgSearchSummaryInfo = getMsgSearchSummaryInfo(cursor);
                map.put(rowId, msgSearchSummaryInfo);
            }
        }

        return map;
    }

}
