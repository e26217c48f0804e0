/*
 * Produces a masked copy of the IM database by opening the file named by fileName, emptying
 * several side tables, overwriting message and conversation content columns on every row with
 * fixed values, and dropping the full-text search table. The helper is closed in finally even when
 * a statement throws.
 */
package com.kwai.imsdk.internal.biz;

import android.database.SQLException;

import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.DaoMaster;
import com.kwai.imsdk.DaoSession;
import com.kwai.imsdk.KwaiConversationDao;
import com.kwai.imsdk.internal.db.IMSQLiteOpenHelper;
import com.kwai.imsdk.msg.KwaiMsgDao;

import org.greenrobot.greendao.database.Database;

public class DataMaskingBiz {

    /**
     * 脱敏
     *
     * @param fileName 输出文件名
     */
    public static void masking(String fileName) throws SQLException {
        // The helper is opened on fileName rather than on the live session's database, so only
        // that file is changed.
        IMSQLiteOpenHelper helper = new IMSQLiteOpenHelper(KwaiSignalManager.getInstance().getApplication(), fileName);
        try {
            DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
            DaoSession session = daoMaster.newSession();

            Database database = session.getDatabase();

            // Each deleteAll removes every row of its table.
            session.getRetryDatabaseModelDao().deleteAll();
            session.getKwaiReceiptDao().deleteAll();
            session.getKwaiIMAttachmentDao().deleteAll();
            session.getKwaiConversationFolderDao().deleteAll();
            session.getKwaiIMConversationTagDao().deleteAll();
            session.getKwaiConversationFolderReferenceDao().deleteAll();
            session.getSupplementMsgRangeDao().deleteAll();

            // Each call overwrites one column on all rows. Values are raw SQL literals, so string
            // values carry their own single quotes.
            execMaskSQL(database, "kwai_message", KwaiMsgDao.Properties.Text.columnName, "'测试'");
            execMaskSQL(database, "kwai_message", KwaiMsgDao.Properties.ContentBytes.columnName, "NULL");
            execMaskSQL(database, "kwai_message", KwaiMsgDao.Properties.UnknownTips.columnName, "''");
            execMaskSQL(database, "kwai_message", KwaiMsgDao.Properties.Extra.columnName, "NULL");
            execMaskSQL(database, "kwai_message", KwaiMsgDao.Properties.AccountType.columnName, "0");
            execMaskSQL(database, "kwai_message", KwaiMsgDao.Properties.SearchableContent.columnName, "'测试'");
            execMaskSQL(database, "kwai_conversation", KwaiConversationDao.Properties.LastContent.columnName, "NULL");
            execMaskSQL(database, "kwai_conversation", KwaiConversationDao.Properties.ServerExtra.columnName, "NULL");
            // IF EXISTS lets masking succeed on a file that has no such table.
            database.execSQL("DROP TABLE IF EXISTS \"fts_kwai_message\"");
        } finally {
            helper.close();
        }
    }

    /**
     * 执行脱敏SQL得到输出文件
     *
     * @param database 数据库连接
     * @param table 表名
     * @param item 字段名
     * @param value 脱敏后的值
     */
    public static void execMaskSQL(Database database, String table, String item, String value) {
        // Example: table kwai_message, a column name and value NULL give UPDATE kwai_message SET
        // <column> = NULL; with no WHERE, so every row changes. All parts are concatenated
        // unescaped, so each must already be a valid SQL fragment.
        String sql = "UPDATE " + table + " SET " + item + " = " + value + ";";
        database.execSQL(sql);
    }

}
