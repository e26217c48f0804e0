/*
 * Reads and writes business-info rows, converting the data and launchOptions columns between
 * objects and strings with two converters. Writes go through an insert-or-replace adapter that
 * binds each entity field to a positional parameter. Deletes build an IN clause sized to the id
 * list. Every read looks up column indices by name, maps rows into objects, and closes the cursor
 * and releases the query in a finally block.
 */
package yoda.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.converter.AnyMapConverter;
import app.converter.LaunchModelConverter;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import p3.p0_2;
import p3.r_2;

import request.BizInfo;

/**
 * Room DAO for the yoda_biz_info table.
 */
public final class BizInfoDao2 implements BizInfoDao {
    public final RoomDatabase database;

    /**
     * Binds each BizInfoDB to the insert statement and shares the database passed to the
     * constructor.
     */
    public final r_2<BizInfoDB> insertionAdapter;

    /**
     * Turns the entity's data map to and from the string stored in the data column; both the
     * adapter and the read methods use it.
     */
    public final AnyMapConverter dataConverter = new AnyMapConverter();

    public final LaunchModelConverter launchOptionsConverter = new LaunchModelConverter();

    public BizInfoDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new r_2<BizInfoDB>(roomDatabase) {
            @Override
            public String d() {
                // INSERT OR REPLACE overwrites any existing row that conflicts on a unique key, so
                // inserting a duplicate replaces it instead of failing.
                return "INSERT OR REPLACE INTO `yoda_biz_info` (`bizName`,`version`,`url`,`data`,`launchOptions`,`bizId`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void g(u3.f_2 statement, BizInfoDB entity) {
                if (PatchProxy.applyVoidTwoRefs(statement, entity, this, getClass(), "1"))
                    return;
                // Parameter positions follow the column list above: 1 bizName, 2 version, 3 url, 4
                // data, 5 launchOptions, 6 bizId; reordering either side misaligns every value.
                // Each nullable string gets bindNull instead of bindString.
                if (entity.bizName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.bizName);
                }
                // version is a primitive, so it is bound directly without a null check.
                statement.bindLong(2, entity.version);
                if (entity.url == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.url);
                }
                // A null serialized map is stored as NULL rather than as a string.
                String data = BizInfoDao2.this.dataConverter.serialize(entity.data);
                if (data == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, data);
                }
                String launchOptions = BizInfoDao2.this.launchOptionsConverter.serialize(entity.launchOptions);
                if (launchOptions == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, launchOptions);
                }
                if (entity.bizId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.bizId);
                }
            }
        };
    }

    @Override
    public void insertAll(List<BizInfoDB> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, BizInfoDao2.class, "1"))
            return;
        // The adapter call and D() sit inside try, so j() runs even when the insert throws; in
        // that case D() is skipped.
        this.database.d();
        this.database.e();
        try {
            this.insertionAdapter.h(list);
            this.database.D();
            return;
        } finally {
            this.database.j();
        }
    }

    @Override
    public void deleteByIds(List<String> bizIds) {
        if (PatchProxy.applyVoidOneRefs(bizIds, this, BizInfoDao2.class, "5"))
            return;
        this.database.d();
        // The loop below binds one value per id at positions 1 through bizIds.size(), so the
        // clause must hold that many parameters; for ids [a, b, c] they go to positions 1, 2 and
        // 3.
        StringBuilder stringBuilder = s3.f_2.b();
        stringBuilder.append("delete from yoda_biz_info where bizId in (");
        s3.f_2.a(stringBuilder, bizIds.size());
        stringBuilder.append(")");
        u3.f_2 statement = this.database.g(stringBuilder.toString());
        int index = 1;
        for (String bizId : bizIds) {
            // A null id is bound as NULL, which an IN comparison never matches, so it deletes
            // nothing.
            if (bizId == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, bizId);
            }
            index++;
        }
        this.database.e();
        try {
            statement.q();
            this.database.D();
            return;
        } finally {
            this.database.j();
        }
    }

    @Override
    public BizInfoDB findByBizId(String bizId) {
        Object result = PatchProxy.applyOneRefs(bizId, this, BizInfoDao2.class, "4");
        if (result != PatchProxyResult.class)
            return (BizInfoDB) result;
        p0_2 query = p0_2.f("select * from yoda_biz_info where bizId = ?", 1);
        // A null bizId makes the comparison bizId = NULL, which SQL never treats as true, so the
        // method then returns null.
        if (bizId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, bizId);
        }
        this.database.d();
        BizInfoDB bizInfoDB = null;
        Cursor cursor = s3.c_2.b(this.database, query, false, null);
        try {
            int bizNameIndex = s3.b_2.e(cursor, "bizName");
            int versionIndex = s3.b_2.e(cursor, "version");
            int urlIndex = s3.b_2.e(cursor, "url");
            int dataIndex = s3.b_2.e(cursor, "data");
            int launchOptionsIndex = s3.b_2.e(cursor, "launchOptions");
            int bizIdIndex = s3.b_2.e(cursor, "bizId");
            // Only the first matching row is read; with no match the method returns null.
            if (cursor.moveToFirst()) {
                // bizId goes through the BizInfoDB constructor, while the other columns are
                // assigned to fields afterward.
                bizInfoDB = new BizInfoDB(cursor.getString(bizIdIndex));
                bizInfoDB.bizName = cursor.getString(bizNameIndex);
                bizInfoDB.version = cursor.getInt(versionIndex);
                bizInfoDB.url = cursor.getString(urlIndex);
                bizInfoDB.data = this.dataConverter.deserialize(cursor.getString(dataIndex));
                bizInfoDB.launchOptions = this.launchOptionsConverter.deserialize(cursor.getString(launchOptionsIndex));
            }
            return bizInfoDB;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<BizInfoDB> getAll() {
        Object result = PatchProxy.apply(null, this, BizInfoDao2.class, "2");
        if (result != PatchProxyResult.class)
            return (List<BizInfoDB>) result;
        p0_2 query = p0_2.f("select * from yoda_biz_info", 0);
        this.database.d();
        Cursor cursor = s3.c_2.b(this.database, query, false, null);
        try {
            int bizNameIndex = s3.b_2.e(cursor, "bizName");
            int versionIndex = s3.b_2.e(cursor, "version");
            int urlIndex = s3.b_2.e(cursor, "url");
            int dataIndex = s3.b_2.e(cursor, "data");
            int launchOptionsIndex = s3.b_2.e(cursor, "launchOptions");
            int bizIdIndex = s3.b_2.e(cursor, "bizId");
            // The list is sized to the row count; an empty table yields an empty list, never null.
            ArrayList<BizInfoDB> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                BizInfoDB bizInfoDB = new BizInfoDB(cursor.getString(bizIdIndex));
                bizInfoDB.bizName = cursor.getString(bizNameIndex);
                bizInfoDB.version = cursor.getInt(versionIndex);
                bizInfoDB.url = cursor.getString(urlIndex);
                bizInfoDB.data = this.dataConverter.deserialize(cursor.getString(dataIndex));
                bizInfoDB.launchOptions = this.launchOptionsConverter.deserialize(cursor.getString(launchOptionsIndex));
                arrayList.add(bizInfoDB);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<BizInfo> listSummaries() {
        Object result = PatchProxy.apply(null, this, BizInfoDao2.class, "3");
        if (result != PatchProxyResult.class)
            return (List<BizInfo>) result;
        // Only bizId and version are selected, so each BizInfo carries just those two fields and
        // any other fields keep their defaults.
        p0_2 query = p0_2.f("select bizId, version from yoda_biz_info", 0);
        this.database.d();
        Cursor cursor = s3.c_2.b(this.database, query, false, null);
        try {
            int bizIdIndex = s3.b_2.e(cursor, "bizId");
            int versionIndex = s3.b_2.e(cursor, "version");
            ArrayList<BizInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                BizInfo bizInfo = new BizInfo();
                bizInfo.bizId = cursor.getString(bizIdIndex);
                bizInfo.version = cursor.getInt(versionIndex);
                arrayList.add(bizInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
