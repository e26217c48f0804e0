/*
 * Reads and writes rows of the conversation_folder_reference table, which link a conversation (id
 * and type) to a folder with a priority and a deleted flag. Simple lookups and writes build
 * greenDAO queries on the folder reference DAO and pass them to inherited helpers. Counting and
 * paging use raw SQL on the DAO session of the current IM user. Paging joins kwai_conversation so
 * rows sort by folder priority and then by conversation update time, and the caller asks for the
 * next page by passing the last reference it showed.
 */
package com.kwai.imsdk.internal.biz;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiConversationDao;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderReferenceDao;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.middleware.azeroth.utils.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import log.LogUtils2;
import log.MethodTimer;

import org.greenrobot.greendao.AbstractDao;

import app.session2.UserIdHelper;

import folder.SessionReference;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class KwaiIMConversationFolderReferenceBiz extends BaseBiz<SessionReference> {
    public static final String TAG = "KwaiIMConversationFolderReferenceBiz";

    // Factory used by the dispatcher; since the constructor is private, create is the only place
    // outside the class body that builds an instance for a sub-business key.
    public static final BizDispatcher<KwaiIMConversationFolderReferenceBiz> mDispatcher = new BizDispatcher<KwaiIMConversationFolderReferenceBiz>() {
        @Override
        public KwaiIMConversationFolderReferenceBiz create(String subBiz) {
            return new KwaiIMConversationFolderReferenceBiz(subBiz);
        }
    };

    public static KwaiIMConversationFolderReferenceBiz get() {
        return get(null);
    }

    private KwaiIMConversationFolderReferenceBiz(String subBiz) {
        super(subBiz);
    }

    public static KwaiIMConversationFolderReferenceBiz get(String subBiz) {
        return mDispatcher.get(subBiz);
    }

    // Looks the DAO up through the database manager on every call instead of keeping it in a
    // field.
    public final KwaiConversationFolderReferenceDao getDao() {
        return KwaiIMDatabaseManager.get(mSubBiz).getKwaiIMConversationFolderReferenceDao();
    }

    // Supplies this DAO as the base class hook; the query builders below start from it.
    @Override
    public AbstractDao<SessionReference, ?> getDataAccessObject() {
        return getDao();
    }

    @Override
    public Observable<EmptyResponse> deleteAll() {
        return super.deleteAll();
    }

    // Emits one count of non-deleted references in the folder, with the folder id bound as a
    // parameter. COUNT always yields exactly one row, so moveToFirst then getInt(0) gives 0 for an
    // empty folder. Database errors are logged and sent to onError, and nothing runs until
    // subscription.
    public Observable<Integer> queryConversationCountInConversationFolder(@NonNull final String folderId) {
        return Observable.create((ObservableEmitter<Integer> emitter) -> {
            String sql = "SELECT COUNT(" + KwaiConversationFolderReferenceDao.Properties.FolderId.columnName + ") FROM "
                    + "conversation_folder_reference" + " WHERE "
                    + KwaiConversationFolderReferenceDao.Properties.FolderId.columnName + " = ?"
                    + " AND " + "conversation_folder_reference" + "."
                    + KwaiConversationFolderReferenceDao.Properties.Deleted.columnName + " = 0";
            LogUtils2.debug("queryConversationCountInConversationFolder, sql: " + sql);
            // The null user id becomes an empty string, and try-with-resources closes the cursor
            // on every path.
            try (Cursor cursor = KwaiIMDatabaseManager.get(mSubBiz).getDaoSession(TextUtils.emptyIfNull(UserIdHelper.getImUserId())).getDatabase().rawQuery(sql, new String[] {folderId})) {
                cursor.moveToFirst();
                emitter.onNext(cursor.getInt(0));
                emitter.onComplete();
            } catch (Exception e) {
                LogUtils2.errorWithThrowable(e.getMessage(), e);
                emitter.onError(e);
            }
        });
    }

    // Returns up to limit non-deleted references in the folder, sorted by priority descending and
    // then by the joined conversation's updated time descending. The inner join drops references
    // with no kwai_conversation row of the same target and target type. Pass null for the first
    // page. For later pages, pass a reference holding the priority and conversation of the last
    // row shown; those values form the seek key.
    public Observable<List<SessionReference>> queryConversationFolderReferenceInFolder(@NonNull final String folderId,
                                                                                       final int limit,
                                                                                       final SessionReference lastSessionReference) {
        // Created when this method is called, not on subscription, so logged step and error times
        // count from the call.
        final MethodTimer methodTimer = new MethodTimer("ConversationFolderReferenceDatabaseController#queryConversationFolderReferenceInFolder");
        // This stage only builds the SQL. The query itself runs in the map below.
        return Observable.create((ObservableEmitter<String> emitter) -> {
            String sql = "SELECT " + "conversation_folder_reference" + "." + KwaiConversationFolderReferenceDao.Properties.ConversationId.columnName
                    + ", " + "conversation_folder_reference" + "." + KwaiConversationFolderReferenceDao.Properties.ConversationType.columnName
                    + ", " + "conversation_folder_reference" + "." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName
                    + " FROM " + "conversation_folder_reference"
                    + " INNER JOIN " + "kwai_conversation"
                    + " ON " + "conversation_folder_reference" + "." +
                    KwaiConversationFolderReferenceDao.Properties.ConversationId.columnName + " = "
                    + "kwai_conversation" + "." + KwaiConversationDao.Properties.Target.columnName
                    + " AND " + "conversation_folder_reference" + "." +
                    KwaiConversationFolderReferenceDao.Properties.ConversationType.columnName + " = "
                    + "kwai_conversation" + "." + KwaiConversationDao.Properties.TargetType.columnName
                    + " WHERE " + "conversation_folder_reference" + "." + KwaiConversationFolderReferenceDao.Properties.FolderId.columnName + " = ?"
                    + " AND " + "conversation_folder_reference" + "." + KwaiConversationFolderReferenceDao.Properties.Deleted.columnName + " = 0";
            // Page after the given reference: lower priority, or same priority with an older update time
            if (lastSessionReference != null) {
                // Priority and updated time are appended to the SQL as numbers; only the folder id
                // is a bound parameter.
                long lastReLastSessionPriority = lastSessionReference.getPriority();
                KwaiConversation lastConversation = lastSessionReference.getConversation();
                // Both flags give the full seek condition that matches the ORDER BY. Example: last
                // priority 5 and updated time 1000 select rows with priority below 5, or with
                // priority 5 and updated time below 1000. With neither flag set, no condition is
                // added and the first page comes back again.
                if (lastSessionReference.includesLowerPriority() && lastSessionReference.includesSamePriority()) {
                    sql += " AND ("
                            + "conversation_folder_reference" + "." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + " < " + lastReLastSessionPriority
                            + " OR ("
                            + "conversation_folder_reference" + "." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + " = " + lastReLastSessionPriority
                            + " AND " + "kwai_conversation" + "." + KwaiConversationDao.Properties.UpdatedTime.columnName + " < " + lastConversation.getUpdatedTime()
                            + ")"
                            + ")";
                } else if (lastSessionReference.includesLowerPriority()) {
                    // Skips the rest of the current priority group. Example: last priority 5
                    // yields only rows with priority 4 or lower.
                    sql += " AND " + "conversation_folder_reference" + "." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + " < " + lastReLastSessionPriority;
                } else if (lastSessionReference.includesSamePriority()) {
                    // Stays inside the current priority group, keeping only conversations updated
                    // earlier than the last one.
                    sql += " AND "
                            + "conversation_folder_reference" + "." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + " = " + lastReLastSessionPriority
                            + " AND " + "kwai_conversation" + "." + KwaiConversationDao.Properties.UpdatedTime.columnName + " < " + lastConversation.getUpdatedTime();
                }
            }
            // This order must stay in step with the seek conditions above, or pages would overlap
            // or leave gaps.
            sql += " ORDER BY " + "conversation_folder_reference" + "." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + " DESC, "
                    + "kwai_conversation" + "." + KwaiConversationDao.Properties.UpdatedTime.columnName + " DESC "
                    + " LIMIT " + limit;
            LogUtils2.debug(methodTimer.toStepString(" sql: " + sql));
            emitter.onNext(sql);
            emitter.onComplete();
        }).map(sql -> {
            List<SessionReference> conversationFolderReferences = new ArrayList<>();
            try (Cursor cursor = KwaiIMDatabaseManager.get(mSubBiz).getDaoSession(TextUtils.emptyIfNull(UserIdHelper.getImUserId())).getDatabase().rawQuery(sql, new String[] {folderId})) {
                // Column indexes 0, 1 and 2 follow the SELECT list: conversation id, type,
                // priority.
                while (cursor.moveToNext()) {
                    String conversationId = cursor.getString(0);
                    int conversationType = cursor.getInt(1);
                    int priority = cursor.getInt(2);

                    // Rebuilt objects carry only the selected columns. Deleted is set to false
                    // because the WHERE clause admits only deleted = 0.
                    SessionReference sessionReference = new SessionReference();
                    sessionReference.setFolderId(folderId);
                    sessionReference.setPriority(priority);
                    sessionReference.setDeleted(false);
                    sessionReference.setConversationId(conversationId);
                    sessionReference.setConversationType(conversationType);
                    conversationFolderReferences.add(sessionReference);
                }
            } catch (Exception e) {
                // Errors are logged and swallowed, so a failed query emits the rows read so far,
                // possibly none, instead of an error.
                LogUtils2.errorWithThrowable(methodTimer.toErrorString(e), e);
            }
            return conversationFolderReferences;
        });
    }

    // Finds the reference for one folder and conversation. The deleted flag is not filtered here,
    // so soft-deleted references are returned too.
    public Observable<SessionReference> queryConversationFolderReference(
            @NonNull final String folderId,
            @NonNull final String conversationId,
            final int conversationType) {
        return query(getDataAccessObject().queryBuilder()
                .where(KwaiConversationFolderReferenceDao.Properties.FolderId.eq(folderId))
                .where(KwaiConversationFolderReferenceDao.Properties.ConversationId.eq(conversationId))
                .where(KwaiConversationFolderReferenceDao.Properties.ConversationType.eq(conversationType))
                .build());
    }

    // Delegates to the inherited list insert-or-replace, so a row with the same primary key is
    // overwritten.
    public Observable<EmptyResponse> insertOrReplaceFolderReference(List<SessionReference> sessionReferences) {
        return insertOrReplaceList(sessionReferences);
    }

    // Has no join, limit or order, so unlike the paged query it includes references whose
    // conversation row is missing.
    public Observable<List<SessionReference>> queryAllVisibleConversationFolderReferenceInFolder(@NonNull final String folderId) {
        return queryList(getDataAccessObject().queryBuilder()
                .where(KwaiConversationFolderReferenceDao.Properties.FolderId.eq(folderId))
                .where(KwaiConversationFolderReferenceDao.Properties.Deleted.eq(false))
                .build());
    }
}
