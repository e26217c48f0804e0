/*
 * Keeps per-conversation tag rows, keyed by target id, target type and tag, in the tag DAO of one
 * sub-business. Writes insert or replace tags in one transaction. Deletes either clear every tag
 * of a conversation or remove an explicit set, combining one condition per tag with OR into a
 * single raw WHERE clause. fetchTags runs one IN query per target type. Most methods log database
 * errors and return false or a partial list; getTag and deleteByQuery let exceptions through.
 */
package com.kwai.imsdk.internal.biz;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.kwai.chat.sdk.utils.StringUtils;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.model.tag.KwaiIMConversationTagDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import log.LogUtils2;
import log.MethodTimer;

import org.greenrobot.greendao.query.WhereCondition;

import tag.SessionTag;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class KwaiIMConversationTagBiz {
    public static final String TAG = "KwaiIMConversationTagBiz#";

    // Builds one condition per tag: the tag number inside quotes, the target id as a quoted string
    // and the target type as a bare number.
    public static final String DELETE_CONDITION_FORMAT_STRING = "(%s='%d' AND %s='%s' AND %s=%d)";

    public static final String DELETE_CONDITION_SEPARATOR = " OR ";

    public static final BizDispatcher<KwaiIMConversationTagBiz> mDispatcher = new BizDispatcher<KwaiIMConversationTagBiz>() {
        @Override
        public KwaiIMConversationTagBiz create(String subBiz) {
            return new KwaiIMConversationTagBiz(subBiz);
        }
    };
    public static KwaiIMConversationTagBiz get() {
        return get(null);
    }

    public final String mSubBiz;

    private KwaiIMConversationTagBiz(String subBiz) {
        mSubBiz = subBiz;
    }

    public static KwaiIMConversationTagBiz get(String subBiz) {
        return mDispatcher.get(subBiz);
    }

    public final KwaiIMConversationTagDao getDao() {
        return KwaiIMDatabaseManager.get(mSubBiz).getKwaiIMConversationTagDao();
    }

    // The single-value IN acts as equality. unique returns null when nothing matches and throws
    // when more than one row matches, and forCurrentThread lets the built query run on the calling
    // thread.
    public SessionTag getTag(String targetId, int targetType, String tag) {
        return getDao()
                .queryBuilder()
                .where(KwaiIMConversationTagDao.Properties.TargetId.eq(targetId))
                .where(KwaiIMConversationTagDao.Properties.TargetType.eq(targetType))
                .where(KwaiIMConversationTagDao.Properties.Tag.in(tag))
                .build()
                .forCurrentThread()
                .unique();
    }

    @VisibleForTesting
    public boolean deleteConversationTags(@NonNull String targetId, int targetType) {
        try {
            // Deleting without detaching leaves matching entities in the session's identity scope.
            getDao().queryBuilder()
                    .where(KwaiIMConversationTagDao.Properties.TargetType.eq(targetType))
                    .where(KwaiIMConversationTagDao.Properties.TargetId.eq(targetId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            return true;
        } catch (Exception e) {
            LogUtils2.errorThrowable(e);
        }
        return false;
    }

    // Has no try block, so delete errors reach the caller; deleteConversationTags(List) catches
    // them.
    public final void deleteByQuery(WhereCondition condition, WhereCondition... additional) {
        getDao().queryBuilder()
                .where(condition, additional)
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    // Null or empty input returns false without touching the database; a failed transactional
    // write is logged and also returns false.
    public boolean updateConversationTags(List<SessionTag> tags) {
        MethodTimer timer = new MethodTimer(TAG + "updateConversationTags");
        if (CollectionUtils.isEmpty(tags)) {
            return false;
        }
        try {
            getDao().insertOrReplaceInTx(tags);
            return true;
        } catch (Exception e) {
            LogUtils2.error(timer.toErrorString(e));
        }
        return false;
    }

    public boolean deleteConversationTags(List<SessionTag> conversationTags) {
        MethodTimer timer = new MethodTimer(TAG + "deleteConversationTags");
        if (CollectionUtils.isEmpty(conversationTags)) {
            return false;
        }

        try {
            List<String> conditions = new ArrayList<>();
            for (SessionTag tag : conversationTags) {
                if (tag != null) {
                    // Target id is quoted in the SQL, so single quotes are escaped
                    conditions.add(String.format(Locale.US, DELETE_CONDITION_FORMAT_STRING,
                            KwaiIMConversationTagDao.Properties.Tag.columnName,
                            tag.getTag(),
                            KwaiIMConversationTagDao.Properties.TargetId.columnName,
                            String.valueOf(tag.getTargetId()).replace("'", "''"),
                            KwaiIMConversationTagDao.Properties.TargetType.columnName,
                            tag.getTargetType()));
                }
            }

            // Joined with OR, so a row matching all three fields of any one tag is deleted.
            String deleteSql = StringUtils.join(conditions.toArray(), DELETE_CONDITION_SEPARATOR);
            LogUtils2.debug(timer.toStepString("delete sql: " + deleteSql));

            deleteByQuery(new WhereCondition.StringCondition(deleteSql));
            return true;
        } catch (Exception e) {
            LogUtils2.error(timer.toErrorString(e));
        }
        return false;
    }

    // Groups target ids by target type, so each type needs one IN query. Example: conversations
    // (a, 0), (b, 0) and (c, 1) give {0: [a, b], 1: [c]} and two queries. Results follow the map's
    // iteration order, not the input order. A type whose query fails is logged and skipped, while
    // the other types still return their tags.
    public List<SessionTag> fetchTags(List<KwaiConversation> conversations) {
        List<SessionTag> conversationTags = new ArrayList<>();
        Map<Integer, List<String>> conversationInMap = new HashMap<>();
        for (KwaiConversation conversation : conversations) {
            if (conversationInMap.containsKey(conversation.getTargetType())) {
                List<String> targetIdList = conversationInMap.get(conversation.getTargetType());
                targetIdList.add(conversation.getTarget());
            } else {
                List<String> targetIdList = new ArrayList<>();
                targetIdList.add(conversation.getTarget());
                conversationInMap.put(conversation.getTargetType(), targetIdList);
            }
        }
        for (Map.Entry<Integer, List<String>> entry : conversationInMap.entrySet()) {
            try {
                List<SessionTag> tags = getDao()
                        .queryBuilder()
                        .where(KwaiIMConversationTagDao.Properties.TargetType.eq(entry.getKey()))
                        .where(KwaiIMConversationTagDao.Properties.TargetId.in(entry.getValue()))
                        .list();
                conversationTags.addAll(tags);
            } catch (Exception e) {
                LogUtils2.errorThrowable(e);
            }
        }

        return conversationTags;
    }
}
