package com.kwai.imsdk.internal.biz;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.kwai.chat.sdk.signal.KwaiSignalManager;

import java.io.File;

/**
 * Stand-in for the IM SDK's data masking (part of the in-process IM SDK stand-in): before a copy of
 * the message database leaves the device for diagnosis, what people wrote is blanked in it (the
 * messages' text, content and search text); seqs, targets, types and states stay. Only the named
 * copy in the app's database folder is touched.
 */
public final class DataMaskingBiz {
    private static final String MASK_SQL =
            "UPDATE kwai_message SET text = NULL, content = NULL, searchableContent = NULL";

    private DataMaskingBiz() {
    }

    public static void masking(String databaseName) throws SQLException {
        File file = KwaiSignalManager.getInstance().getApplication().getDatabasePath(databaseName);
        SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try {
            database.execSQL(MASK_SQL);
        } finally {
            database.close();
        }
    }
}
