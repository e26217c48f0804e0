/*
 * Keeps one greenDAO DaoMaster and DaoSession per subBiz, handed out through sDispatcher, and
 * opens a separate SQLite file for each user. Every DAO getter and raw SQL helper goes through
 * getDaoSession with the current IM user id. When that id maps to a different file name, the old
 * database is closed and the new one is opened, so a change of login switches files on the next
 * call. Each method first consults PatchProxy and returns its value whenever it is not the
 * PatchProxyResult.class marker. dropDatabase and deleteDatabaseFile remove the files of the
 * database that is currently open.
 */
package com.kwai.imsdk.internal.dbhelper;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kwai.chat.components.utils.FileUtils;
import com.kwai.chat.sdk.utils.StringUtils;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.DaoMaster;
import com.kwai.imsdk.DaoSession;
import com.kwai.imsdk.KwaiConversationDao;
import com.kwai.imsdk.data.RetryDatabaseModelDao;
import com.kwai.imsdk.internal.db.IMSQLiteOpenHelper;
import com.kwai.imsdk.internal.entity.KeyValueDao;
import com.kwai.imsdk.internal.entity.KwaiGroupInfoDao;
import com.kwai.imsdk.internal.entity.KwaiGroupMemberDao;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfoDao;
import com.kwai.imsdk.internal.entity.KwaiReceiptDao;
import com.kwai.imsdk.model.attachment.KwaiIMAttachmentDao;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderDao;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderReferenceDao;
import com.kwai.imsdk.model.tag.KwaiIMConversationTagDao;
import com.kwai.imsdk.msg.KwaiMsgDao;
import com.kwai.imsdk.msg.SupplementMsgRangeDao;
import com.kwai.middleware.azeroth.a_2;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;

import org.greenrobot.greendao.database.Database;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.session2.UserIdHelper;

public class KwaiIMDatabaseManager {

  public static final String TAG = "KwaiIMDatabaseManager";
  public static final int ONE_MAX_QUERY_COUNT = 100;

  /**
   * mDaoMaster, mDaoSession and mDataBaseName describe the open database and are changed together
   * under ACCOUNT_LOCK; a null master or session makes the next getDaoSession reopen.
   */
  public DaoMaster mDaoMaster;
  public DaoSession mDaoSession;
  public String mDataBaseName;
  public final Object ACCOUNT_LOCK = new Object();
  public final String mSubBiz;

  /**
   * mSubBiz must be assigned first because getDaoSession reads it to build the file name.
   * getDaoSession also stores the session itself, so the assignment only repeats that.
   */
  public KwaiIMDatabaseManager(String subBiz) {
    mSubBiz = subBiz;
    // 构造时建立和数据库的连接，并持有对应数据库的DaoSession
    mDaoSession = getDaoSession(getUser());
  }

  /**
   * Factory that BizDispatcher calls to build the manager for a subBiz it does not hold yet.
   */
  public static final BizDispatcher<KwaiIMDatabaseManager> sDispatcher =
      new BizDispatcher<KwaiIMDatabaseManager>() {
        @Override
        public KwaiIMDatabaseManager create(String subBiz) {
          Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
          if (result != PatchProxyResult.class) {
            return (KwaiIMDatabaseManager) result;
          }
          return new KwaiIMDatabaseManager(subBiz);
        }
      };

  public static KwaiIMDatabaseManager get(String subBiz) {
    Object result = PatchProxy.applyOneRefs(subBiz, null, KwaiIMDatabaseManager.class, "1");
    if (result != PatchProxyResult.class) {
      return (KwaiIMDatabaseManager) result;
    }
    return sDispatcher.get(subBiz);
  }

  /**
   * Uid维度创建数据库
   */
  public static String getUser() {
    Object result = PatchProxy.apply(null, null, KwaiIMDatabaseManager.class, "4");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // A logged-out state yields "", which still produces a file name with an empty uid part.
    return TextUtils.emptyIfNull(UserIdHelper.getImUserId());
  }

  public static DaoMaster obtainMaster(String databaseName) {
    Object result = PatchProxy.applyOneRefs(databaseName, null, KwaiIMDatabaseManager.class, "2");
    if (result != PatchProxyResult.class) {
      return (DaoMaster) result;
    }
    // getWritableDatabase opens or creates the file right away, so this call does disk I/O on the
    // caller's thread.
    IMSQLiteOpenHelper helper = new IMSQLiteOpenHelper(KwaiSignalManager.getInstance()
        .getApplication(), databaseName);
    return new DaoMaster(helper.getWritableDatabase());
  }

  /**
   * Uses both the instance monitor and ACCOUNT_LOCK; dropDatabase takes only ACCOUNT_LOCK when it
   * clears the fields, so it relies on that lock for consistency.
   */
  public synchronized DaoSession getDaoSession(String uid) {
    Object result = PatchProxy.applyOneRefs(uid, this, KwaiIMDatabaseManager.class, "3");
    if (result != PatchProxyResult.class) {
      return (DaoSession) result;
    }
    // The name depends on uid, subBiz and the environment prefix, so a change in any of them
    // counts as a different database.
    String databaseName = KwaiDatabaseHelper.getDatabaseName(mSubBiz, "imsdk.db", uid);
    synchronized (ACCOUNT_LOCK) {
      if (mDaoMaster == null || mDaoSession == null
          || !TextUtils.equals(databaseName, mDataBaseName)) {
        // The previous connection is closed before it is replaced, so DAOs obtained from the old
        // session must not be used afterwards.
        if (mDaoMaster != null) {
          mDaoMaster.getDatabase().close();
        }
        mDaoMaster = obtainMaster(databaseName);
        mDataBaseName = databaseName;
        mDaoSession = mDaoMaster.newSession();
      }
      // Reached only when the branch above did not run, in which case the session was already
      // non-null; it covers a session cleared without the master.
      if (mDaoSession == null) {
        mDaoSession = mDaoMaster.newSession();
      }
      return mDaoSession;
    }
  }

  /**
   * Like every DAO getter below, this resolves the session for the current user on each call, so
   * callers should not cache the DAO across logins.
   */
  public KwaiMsgDao getMessageDao() {
    Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "6");
    if (result != PatchProxyResult.class) {
      return (KwaiMsgDao) result;
    }
    return getDaoSession(getUser()).getKwaiMsgDao();
  }

  /**
   * 仅限主动调用方防串号校验方法
   */
  public KwaiMsgDao getMessageDao(String uid) throws MessageSDKException {
    Object result = PatchProxy.applyOneRefs(uid, this, KwaiIMDatabaseManager.class, "7");
    if (result != PatchProxyResult.class) {
      return (KwaiMsgDao) result;
    }
    // 判断传过来的uid是不是和当前登录态的uid一样
    String imUserId = UserIdHelper.getImUserId();
    // Rejects the call with code 1001 when the requested uid is not the logged-in one, so no
    // caller can read another account's messages.
    if (!TextUtils.equals(uid, imUserId)) {
      // err : 传入的uid和当前登录uid不一致
      throw new MessageSDKException(1001, "target uid is not current user: " + uid);
    }
    // Passes the raw id where getUser would wrap it in emptyIfNull; getDatabaseName applies
    // emptyIfNull too, so both paths resolve to the same file.
    return getDaoSession(imUserId).getKwaiMsgDao();
  }

  public RetryDatabaseModelDao getRetryDao() {
    Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "5");
    if (result != PatchProxyResult.class) {
      return (RetryDatabaseModelDao) result;
    }
    return getDaoSession(getUser()).getRetryDatabaseModelDao();
  }

  public KwaiReceiptDao getReceiptDao() {
    Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "8");
    if (result != PatchProxyResult.class) {
      return (KwaiReceiptDao) result;
    }
    return getDaoSession(getUser()).getKwaiReceiptDao();
  }

  public KwaiConversationDao getConversationDao() {
    Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "9");
    if (result != PatchProxyResult.class) {
      return (KwaiConversationDao) result;
    }
    return getDaoSession(getUser()).getKwaiConversationDao();
  }

  public KwaiGroupInfoDao getGroupInfoDao() {
    Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "10");
    if (result != PatchProxyResult.class) {
      return (KwaiGroupInfoDao) result;
    }
    return getDaoSession(getUser()).getKwaiGroupInfoDao();
  }

  public KwaiGroupMemberDao getGroupMemberDao() {
    Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "11");
    if (result != PatchProxyResult.class) {
      return (KwaiGroupMemberDao) result;
    }
    return getDaoSession(getUser()).getKwaiGroupMemberDao();
  }

  public KeyValueDao getKeyValueDao() {
    Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "12");
    if (result != PatchProxyResult.class) {
      return (KeyValueDao) result;
    }
    return getDaoSession(getUser()).getKeyValueDao();
  }

  public KwaiIMAttachmentDao getKwaiIMAttachmentDao() {
    Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "13");
    if (result != PatchProxyResult.class) {
      return (KwaiIMAttachmentDao) result;
    }
    return getDaoSession(getUser()).getKwaiIMAttachmentDao();
  }

  public KwaiIMConversationTagDao getKwaiIMConversationTagDao() {
    Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "14");
    if (result != PatchProxyResult.class) {
      return (KwaiIMConversationTagDao) result;
    }
    return getDaoSession(getUser()).getKwaiIMConversationTagDao();
  }

  public KwaiConversationFolderDao getKwaiIMConversationFolderDao() {
    Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "15");
    if (result != PatchProxyResult.class) {
      return (KwaiConversationFolderDao) result;
    }
    return getDaoSession(getUser()).getKwaiConversationFolderDao();
  }

  public KwaiConversationFolderReferenceDao getKwaiIMConversationFolderReferenceDao() {
    Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "16");
    if (result != PatchProxyResult.class) {
      return (KwaiConversationFolderReferenceDao) result;
    }
    return getDaoSession(getUser()).getKwaiConversationFolderReferenceDao();
  }

  public SupplementMsgRangeDao getSupplementMsgRangeDao() {
    Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "17");
    if (result != PatchProxyResult.class) {
      return (SupplementMsgRangeDao) result;
    }
    return getDaoSession(getUser()).getSupplementMsgRangeDao();
  }

  public KwaiIMGroupMessageReadInfoDao getGroupMsgReadInfoDao() {
    Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "18");
    if (result != PatchProxyResult.class) {
      return (KwaiIMGroupMessageReadInfoDao) result;
    }
    return getDaoSession(getUser()).getKwaiIMGroupMessageReadInfoDao();
  }

  /**
   * Builds one UPDATE statement whose SET values are bound as parameters. For example, {name:"a",
   * age:"3"} with whereClause "id=?" and whereArgs ["7"] gives "UPDATE t SET name=?,age=? WHERE
   * id=?" bound to ["a","3","7"].
   */
  public void updateRaw(String tableName, Map<String, String> updateValueMap, String whereClause,
      String[] whereArgs) throws SQLException {
    if (PatchProxy.applyVoidFourRefs(tableName, updateValueMap, whereClause, whereArgs, this,
        KwaiIMDatabaseManager.class, "19")) {
      return;
    }
    // Copying the entries into a list fixes one iteration order, which is then used for both the
    // placeholders and the bound values, keeping each value paired with its column.
    List<Map.Entry<String, String>> entries = new ArrayList<>(updateValueMap.entrySet());
    String params = StringUtils.join(
        Observable.fromIterable(entries)
            .map(item -> item.getKey() + "=?")
            .toList().blockingGet(), ",");
    // 更新值按占位符绑定，排在whereArgs之前
    int whereCount = whereArgs == null ? 0 : whereArgs.length;
    // A null whereArgs counts as zero arguments, so only the SET values are bound.
    Object[] bindArgs = new Object[entries.size() + whereCount];
    for (int i = 0; i < entries.size(); i++) {
      // String.valueOf turns a null map value into the text "null" rather than binding SQL NULL.
      bindArgs[i] = String.valueOf(entries.get(i).getValue());
    }
    if (whereCount > 0) {
      System.arraycopy(whereArgs, 0, bindArgs, entries.size(), whereCount);
    }
    // The table name and the where clause are joined into the SQL as written; only the values go
    // through placeholders.
    String sql = "UPDATE " + tableName + " SET " + params + " WHERE " + whereClause;
    Database db = getDaoSession(getUser()).getDatabase();
    db.execSQL(sql, bindArgs);
  }

  /**
   * Runs against the current user's database; the caller owns the returned Cursor and has to close
   * it.
   */
  public Cursor rawQuery(String sql, String[] selectionArgs) {
    Object result = PatchProxy.applyTwoRefs(sql, selectionArgs, this, KwaiIMDatabaseManager.class, "20");
    if (result != PatchProxyResult.class) {
      return (Cursor) result;
    }
    Database db = getDaoSession(getUser()).getDatabase();
    return db.rawQuery(sql, selectionArgs);
  }

  public void execSQL(String sql, String[] selectionArgs) throws SQLException {
    if (PatchProxy.applyVoidTwoRefs(sql, selectionArgs, this, KwaiIMDatabaseManager.class, "21")) {
      return;
    }
    Database db = getDaoSession(getUser()).getDatabase();
    db.execSQL(sql, selectionArgs);
  }

  /**
   * 删除所有表并删除当前数据库及其-shm、-wal文件
   */
  @WorkerThread
  public void dropDatabase() {
    if (PatchProxy.applyVoid(null, this, KwaiIMDatabaseManager.class, "22")) {
      return;
    }
    // Opens or reuses the current user's database, so the drop affects the file of whoever is
    // logged in now.
    Database dropDb = getDaoSession(getUser()).getDatabase();
    DaoMaster.dropAllTables(dropDb, true);
    sDispatcher.clear();
    // The fields are cleared after the close, so the next getDaoSession call sees a null master
    // and opens a fresh file.
    synchronized (ACCOUNT_LOCK) {
      dropDb.close();
      mDaoSession = null;
      mDaoMaster = null;
    }

    // mDataBaseName is not cleared above, so it still names the dropped file; the SQLite
    // write-ahead log and shared-memory siblings are removed together with it.
    List<String> needDeleteDbs = Arrays.asList(
        mDataBaseName,
        mDataBaseName + "-shm",
        mDataBaseName + "-wal");
    // Only names that both appear in this database list and match one of the three targets are
    // deleted; other databases in the list are left in place.
    for (String dbName : a_2.d().g().databaseList()) {
      if (!needDeleteDbs.contains(dbName)) {
        continue;
      }
      File file = a_2.d().g().getDatabasePath(dbName);
      String filePath = file.getAbsolutePath();
      if (file.exists()) {
        boolean wasDeleted = file.delete();
      }
    }
  }

  /**
   * Name of the last file opened by getDaoSession; it is not updated by dropDatabase.
   */
  public String getDatabaseName() {
    return mDataBaseName;
  }

  /**
   * 获取当前数据库的db文件
   */
  @Nullable
  public File getDatabaseFile() {
    Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "24");
    if (result != PatchProxyResult.class) {
      return (File) result;
    }
    File dbFile = null;
    // Unlike the other accessors, this does not call getDaoSession, so it never opens a database
    // and returns null after dropDatabase.
    if (mDaoSession == null) {
      return null;
    }
    Database db = mDaoSession.getDatabase();
    // Unwraps greenDAO's wrapper to the Android SQLiteDatabase to read the file path, and returns
    // the file only if it exists on disk.
    SQLiteDatabase realDb = (SQLiteDatabase) db.getRawDatabase();
    File file = new File(realDb.getPath());
    if (file.exists()) {
      dbFile = file;
    }
    return dbFile;
  }

  /**
   * 删除db文件
   */
  @Nullable
  public void deleteDatabaseFile() {
    if (PatchProxy.applyVoid(null, this, KwaiIMDatabaseManager.class, "23")) {
      return;
    }
    // Opens or reuses the current user's database first, so the path is that user's file; the
    // connection itself is left open.
    Database db = getDaoSession(getUser()).getDatabase();
    SQLiteDatabase realDb = (SQLiteDatabase) db.getRawDatabase();
    if (realDb != null) {
      // Deletes only the main file, not its -shm or -wal siblings.
      FileUtils.deleteFile(new File(realDb.getPath()));
    }
  }
}
