package com.kwai.imsdk.internal.biz;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiConversationDao;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderDao;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderReferenceDao;
import com.kwai.middleware.azeroth.network.EmptyResponse;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import folder.SessionFolder;
import io.reactivex.Observable;

/**
 * Stand-in for the IM SDK's store of conversation folders (part of the in-process IM SDK
 * stand-in), beside KwaiIMConversationFolderReferenceBiz: the folder rows (a deleted folder keeps
 * its row, flagged, and is left out of the lists), the folder sync offset, and the counts that the
 * folder list shows.
 */
public class KwaiIMConversationFolderBiz extends BaseBiz<SessionFolder> {
    private static final String KEY_FOLDER_SYNC_OFFSET = "conversation_folder_sync_offset";
    private static final String FOLDER_TABLE = KwaiConversationFolderDao.TABLENAME;
    private static final String REFERENCE_TABLE = "conversation_folder_reference";
    private static final String CONVERSATION_TABLE = "kwai_conversation";

    private static final BizDispatcher<KwaiIMConversationFolderBiz> DISPATCHER = new BizDispatcher<KwaiIMConversationFolderBiz>() {
        @Override
        public KwaiIMConversationFolderBiz create(String subBiz) {
            return new KwaiIMConversationFolderBiz(subBiz);
        }
    };

    private KwaiIMConversationFolderBiz(String subBiz) {
        super(subBiz);
    }

    public static KwaiIMConversationFolderBiz get(String subBiz) {
        return DISPATCHER.get(subBiz);
    }

    @Override
    public AbstractDao<SessionFolder, ?> getDataAccessObject() {
        return KwaiIMDatabaseManager.get(mSubBiz).getKwaiIMConversationFolderDao();
    }

    public Observable<Long> fetchConversationFolderOffset() {
        return Observable.fromCallable(() -> PreferenceKvtBiz.get(mSubBiz).getSettingLong(KEY_FOLDER_SYNC_OFFSET, 0L));
    }

    public Observable<EmptyResponse> updateConversationFolderOffset(long offset) {
        return Observable.fromCallable(() -> {
            PreferenceKvtBiz.get(mSubBiz).setSettingLong(KEY_FOLDER_SYNC_OFFSET, offset);
            return new EmptyResponse();
        });
    }

    public Observable<EmptyResponse> cleanConversationFolderOffset() {
        return updateConversationFolderOffset(0L);
    }

    public Observable<EmptyResponse> insertOrReplaceFolder(SessionFolder folder) {
        return insertOrReplace(folder);
    }

    public Observable<EmptyResponse> insertOrReplaceFolder(List<SessionFolder> folders) {
        return insertOrReplaceList(folders);
    }

    /** The folder with this id, deleted or not; an error when there is none. */
    public Observable<SessionFolder> queryFolderById(@NonNull String folderId) {
        return query(getDataAccessObject().queryBuilder()
                .where(KwaiConversationFolderDao.Properties.FolderId.eq(folderId))
                .build());
    }

    /** The folders that are not deleted, highest priority first. */
    public Observable<List<SessionFolder>> queryAllConversationFolders() {
        return queryList(getDataAccessObject().queryBuilder()
                .where(KwaiConversationFolderDao.Properties.Deleted.eq(false))
                .orderDesc(KwaiConversationFolderDao.Properties.Priority)
                .build());
    }

    public Observable<List<SessionFolder>> queryFolderListByIds(@NonNull Collection<String> folderIds) {
        return queryList(getDataAccessObject().queryBuilder()
                .where(KwaiConversationFolderDao.Properties.FolderId.in(folderIds))
                .where(KwaiConversationFolderDao.Properties.Deleted.eq(false))
                .orderDesc(KwaiConversationFolderDao.Properties.Priority)
                .build());
    }

    public Observable<List<SessionFolder>> queryFoldersByIDs(@NonNull Collection<String> folderIds) {
        return queryFolderListByIds(folderIds);
    }

    /** The folders (not deleted) that hold a visible reference to the conversation. */
    public Observable<List<SessionFolder>> queryFolderListContainConversation(String target, int targetType) {
        return Observable.fromCallable(() -> {
            String sql = "SELECT " + REFERENCE_TABLE + "."
                    + KwaiConversationFolderReferenceDao.Properties.FolderId.columnName
                    + " FROM " + REFERENCE_TABLE + " WHERE "
                    + KwaiConversationFolderReferenceDao.Properties.ConversationId.columnName + " = ? AND "
                    + KwaiConversationFolderReferenceDao.Properties.ConversationType.columnName + " = ? AND "
                    + KwaiConversationFolderReferenceDao.Properties.Deleted.columnName + " = 0";
            List<String> folderIds = new ArrayList<>();
            try (Cursor cursor = getDataAccessObject().getDatabase().rawQuery(sql,
                    new String[] {target, String.valueOf(targetType)})) {
                while (cursor.moveToNext()) {
                    folderIds.add(cursor.getString(0));
                }
            }
            return folderIds;
        }).flatMap(folderIds -> folderIds.isEmpty()
                ? Observable.just(new ArrayList<SessionFolder>())
                : queryFolderListByIds(folderIds));
    }

    /** The sum of the unread counts of the conversations that the folder holds. */
    public Observable<Integer> queryUnreadMessageCountInFolder(@NonNull String folderId) {
        return Observable.fromCallable(() -> {
            String sql = "SELECT SUM(" + CONVERSATION_TABLE + "." + KwaiConversationDao.Properties.UnreadCount.columnName
                    + ") FROM " + REFERENCE_TABLE + " INNER JOIN " + CONVERSATION_TABLE + " ON "
                    + REFERENCE_TABLE + "." + KwaiConversationFolderReferenceDao.Properties.ConversationId.columnName
                    + " = " + CONVERSATION_TABLE + "." + KwaiConversationDao.Properties.Target.columnName
                    + " AND " + REFERENCE_TABLE + "." + KwaiConversationFolderReferenceDao.Properties.ConversationType.columnName
                    + " = " + CONVERSATION_TABLE + "." + KwaiConversationDao.Properties.TargetType.columnName
                    + " WHERE " + REFERENCE_TABLE + "." + KwaiConversationFolderReferenceDao.Properties.FolderId.columnName
                    + " = ? AND " + REFERENCE_TABLE + "." + KwaiConversationFolderReferenceDao.Properties.Deleted.columnName + " = 0";
            try (Cursor cursor = getDataAccessObject().getDatabase().rawQuery(sql, new String[] {folderId})) {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            }
        });
    }

    /**
     * A folder that sums up the unread conversations outside the given categories: how many there
     * are and their unread messages in all.
     */
    public Observable<SessionFolder> fetchUnreadFolder(Set<Integer> ignoredCategoryIds) {
        return Observable.fromCallable(() -> {
            List<KwaiConversation> unread = KwaiConversationBiz.get(mSubBiz).queryUnreadConversations(ignoredCategoryIds);
            int unreadCount = 0;
            for (KwaiConversation conversation : unread) {
                unreadCount += conversation.getUnreadCount();
            }
            SessionFolder folder = new SessionFolder();
            folder.setConversationCount(unread.size());
            folder.setUnreadCount(unreadCount);
            return folder;
        });
    }
}
