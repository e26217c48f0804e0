package com.kwai.imsdk.internal.db;

import android.content.Context;
import com.kwai.imsdk.DaoMaster;
import org.greenrobot.greendao.database.Database;

/**
 * Stand-in for the IM SDK's database open helper (part of the in-process IM SDK stand-in): it creates
 * the IM tables in a new database, and on a schema upgrade adds the tables that are new while the stored
 * rows stay.
 */
public class IMSQLiteOpenHelper extends DaoMaster.OpenHelper {

    public IMSQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
