/*
 * Builds and opens the IM database with greenDAO. The constructor registers one DAO class per
 * entity table under SCHEMA_VERSION, and createAllTables and dropAllTables run the table
 * statements of the same thirteen DAOs. newSession hands the registered configs to a DaoSession.
 * OpenHelper creates all tables when the database is first created; DevOpenHelper, which
 * newDevSession uses, handles a version change by dropping and recreating every table, which
 * erases stored data. Adding an entity means adding its DAO to createAllTables, dropAllTables, the
 * constructor and DaoSession together.
 */
package com.kwai.imsdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.kwai.imsdk.data.RetryDatabaseModelDao;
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
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Current schema version: 40. Master of DAO (schema version 40): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers and to the superclass; opening a database stored under a
     * different version triggers onUpgrade, which in DevOpenHelper wipes all tables.
     */
    public static final int SCHEMA_VERSION = 40;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        if(PatchProxy.isSupport(DaoMaster.class) && PatchProxy.applyVoidTwoRefs(db, ifNotExists, null, DaoMaster.class, "1")){
            return;
        }
        // With ifNotExists false, each statement fails if its table already exists; true adds IF
        // NOT EXISTS, so running it again leaves existing tables alone.
        KwaiConversationDao.createTable(db, ifNotExists);
        RetryDatabaseModelDao.createTable(db, ifNotExists);
        KeyValueDao.createTable(db, ifNotExists);
        KwaiGroupInfoDao.createTable(db, ifNotExists);
        KwaiGroupMemberDao.createTable(db, ifNotExists);
        KwaiIMGroupMessageReadInfoDao.createTable(db, ifNotExists);
        KwaiReceiptDao.createTable(db, ifNotExists);
        KwaiIMAttachmentDao.createTable(db, ifNotExists);
        KwaiConversationFolderDao.createTable(db, ifNotExists);
        KwaiConversationFolderReferenceDao.createTable(db, ifNotExists);
        KwaiIMConversationTagDao.createTable(db, ifNotExists);
        KwaiMsgDao.createTable(db, ifNotExists);
        SupplementMsgRangeDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        if(PatchProxy.isSupport(DaoMaster.class) && PatchProxy.applyVoidTwoRefs(db, ifExists, null, DaoMaster.class, "2")){
            return;
        }
        // With ifExists true, each drop tolerates a missing table, as happens when an older schema
        // lacked some of these tables.
        KwaiConversationDao.dropTable(db, ifExists);
        RetryDatabaseModelDao.dropTable(db, ifExists);
        KeyValueDao.dropTable(db, ifExists);
        KwaiGroupInfoDao.dropTable(db, ifExists);
        KwaiGroupMemberDao.dropTable(db, ifExists);
        KwaiIMGroupMessageReadInfoDao.dropTable(db, ifExists);
        KwaiReceiptDao.dropTable(db, ifExists);
        KwaiIMAttachmentDao.dropTable(db, ifExists);
        KwaiConversationFolderDao.dropTable(db, ifExists);
        KwaiConversationFolderReferenceDao.dropTable(db, ifExists);
        KwaiIMConversationTagDao.dropTable(db, ifExists);
        KwaiMsgDao.dropTable(db, ifExists);
        SupplementMsgRangeDao.dropTable(db, ifExists);
    }

    /**
     * Opens a writable database with the given name through DevOpenHelper, so an older schema
     * version is upgraded by dropping all tables. Returns a session that caches entities per
     * session.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Object applyObject1 = PatchProxy.applyTwoRefs(context, name, null, DaoMaster.class, "3");
        if(applyObject1 != PatchProxyResult.class) {
            return (DaoSession) applyObject1;
        }
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the platform SQLiteDatabase in greenDAO's StandardDatabase and delegates to the other
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig keyed by DAO class to daoConfigMap. DaoSession looks
        // up every one of these keys, so a DAO left out here makes its lookup return null there.
        registerDaoClass(KwaiConversationDao.class);
        registerDaoClass(RetryDatabaseModelDao.class);
        registerDaoClass(KeyValueDao.class);
        registerDaoClass(KwaiGroupInfoDao.class);
        registerDaoClass(KwaiGroupMemberDao.class);
        registerDaoClass(KwaiIMGroupMessageReadInfoDao.class);
        registerDaoClass(KwaiReceiptDao.class);
        registerDaoClass(KwaiIMAttachmentDao.class);
        registerDaoClass(KwaiConversationFolderDao.class);
        registerDaoClass(KwaiConversationFolderReferenceDao.class);
        registerDaoClass(KwaiIMConversationTagDao.class);
        registerDaoClass(KwaiMsgDao.class);
        registerDaoClass(SupplementMsgRangeDao.class);
    }

    @Override
    public DaoSession newSession() {
        Object applyObject1 = PatchProxy.apply(null, this, DaoMaster.class, "4");
        if (applyObject1 != PatchProxyResult.class) {
            return (DaoSession) applyObject1;
        }
        // Uses IdentityScopeType.Session, so within one session an entity loaded twice by the same
        // key comes back as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        Object applyObject1 = PatchProxy.applyOneRefs(type, this, DaoMaster.class, "5");
        if(applyObject1 != PatchProxyResult.class) {
            return (DaoSession) applyObject1;
        }
        // Same as newSession() but lets the caller choose the identity scope, for example None to
        // turn off entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            if(PatchProxy.applyVoidOneRefs(db, this, OpenHelper.class, "1")){
                return;
            }
            // false because onCreate runs only when none of the tables exist: on a fresh database,
            // or after DevOpenHelper has dropped them all.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            if(PatchProxy.isSupport(DevOpenHelper.class) && PatchProxy.applyVoidThreeRefs(db, oldVersion, newVersion, this, DevOpenHelper.class, "1")){
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Upgrading schema from version ");
            sb.append(oldVersion);
            sb.append(" to ");
            sb.append(newVersion);
            sb.append(" by dropping all tables");
            // Drops with ifExists true and then recreates through onCreate, so every table comes
            // back empty under the new version whatever oldVersion was.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
