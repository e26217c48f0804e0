/*
 * Stores and reads records of preloaded files, each with md5, url, filepath and name, all kept as
 * plain strings without converters. insert writes one entity through an insert-or-replace adapter
 * between the e() and j() calls. The two read methods map rows into PreloadFileDB objects and
 * close the cursor and release the query in finally.
 */
package yoda.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import p3.p0_2;
import p3.r_2;

/**
 * Room DAO for the yoda_preload_file table.
 */
public final class PreloadFileDao2 implements PreloadFileDao {
    public final RoomDatabase database;

    public final r_2<PreloadFileDB> insertionAdapter;

    public PreloadFileDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new r_2<PreloadFileDB>(roomDatabase) {
            @Override
            public String d() {
                // INSERT OR REPLACE means a row that conflicts on a unique key is overwritten
                // instead of causing an error.
                return "INSERT OR REPLACE INTO `yoda_preload_file` (`md5`,`url`,`filepath`,`name`) VALUES (?,?,?,?)";
            }

            @Override
            public void g(u3.f_2 statement, PreloadFileDB entity) {
                if (PatchProxy.applyVoidTwoRefs(statement, entity, this, getClass(), "1"))
                    return;
                // Positions match the column list: 1 md5, 2 url, 3 filepath, 4 name; null strings
                // are bound as SQL NULL.
                if (entity.md5 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.md5);
                }
                if (entity.url == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.url);
                }
                if (entity.filepath == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.filepath);
                }
                if (entity.name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.name);
                }
            }
        };
    }

    @Override
    public void insert(PreloadFileDB preloadFile) {
        if (PatchProxy.applyVoidOneRefs(preloadFile, this, PreloadFileDao2.class, "1"))
            return;
        this.database.d();
        // D() is reached only if the insert succeeds, while j() in finally runs either way.
        this.database.e();
        try {
            this.insertionAdapter.i(preloadFile);
            this.database.D();
            return;
        } finally {
            this.database.j();
        }
    }

    @Override
    public List<PreloadFileDB> getAll() {
        Object result = PatchProxy.apply(null, this, PreloadFileDao2.class, "2");
        if (result != PatchProxyResult.class)
            return (List<PreloadFileDB>) result;
        p0_2 query = p0_2.f("select * from yoda_preload_file", 0);
        this.database.d();
        Cursor cursor = s3.c_2.b(this.database, query, false, null);
        try {
            // Column indices are looked up by name, so the mapping does not depend on the table's
            // column order.
            int md5Index = s3.b_2.e(cursor, "md5");
            int urlIndex = s3.b_2.e(cursor, "url");
            int filepathIndex = s3.b_2.e(cursor, "filepath");
            int nameIndex = s3.b_2.e(cursor, "name");
            // The list is sized to the row count; an empty table yields an empty list.
            ArrayList<PreloadFileDB> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // name goes through the constructor, and the other three columns are set as fields
                // afterward.
                PreloadFileDB preloadFileDB = new PreloadFileDB(cursor.getString(nameIndex));
                preloadFileDB.md5 = cursor.getString(md5Index);
                preloadFileDB.url = cursor.getString(urlIndex);
                preloadFileDB.filepath = cursor.getString(filepathIndex);
                arrayList.add(preloadFileDB);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public PreloadFileDB findByName(String name) {
        Object result = PatchProxy.applyOneRefs(name, this, PreloadFileDao2.class, "3");
        if (result != PatchProxyResult.class)
            return (PreloadFileDB) result;
        p0_2 query = p0_2.f("select * from yoda_preload_file where name = ?", 1);
        // A null name compares as name = NULL, which SQL never treats as true, so the result is
        // then null.
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        this.database.d();
        PreloadFileDB preloadFileDB = null;
        Cursor cursor = s3.c_2.b(this.database, query, false, null);
        try {
            int md5Index = s3.b_2.e(cursor, "md5");
            int urlIndex = s3.b_2.e(cursor, "url");
            int filepathIndex = s3.b_2.e(cursor, "filepath");
            int nameIndex = s3.b_2.e(cursor, "name");
            // Only the first matching row is mapped; if several rows share the name the rest are
            // ignored, and with no rows the method returns null.
            if (cursor.moveToFirst()) {
                preloadFileDB = new PreloadFileDB(cursor.getString(nameIndex));
                preloadFileDB.md5 = cursor.getString(md5Index);
                preloadFileDB.url = cursor.getString(urlIndex);
                preloadFileDB.filepath = cursor.getString(filepathIndex);
            }
            return preloadFileDB;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
