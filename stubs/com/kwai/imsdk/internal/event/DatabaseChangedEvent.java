package com.kwai.imsdk.internal.event;

import com.kwai.imsdk.ChatTarget;

import java.util.List;

/**
 * Stand-in for the IM SDK's database change event (part of the in-process IM SDK stand-in): the rows
 * of one table inserted (action 1), updated (2) or deleted (3), or the targets whose rows were
 * deleted.
 */
public class DatabaseChangedEvent<T> extends BizEvent {

    public static final int ACTION_INSERT = 1;
    public static final int ACTION_UPDATE = 2;
    public static final int ACTION_DELETE = 3;

    private final String mTableName;
    private final String mDbName;
    private List<T> mInsertChangedDataList;
    private List<T> mUpdateChangedDataList;
    private List<T> mDeleteChangedDataList;
    private List<ChatTarget> mDeleteChangedTargetList;

    public DatabaseChangedEvent(String tableName, String dbName) {
        mTableName = tableName;
        mDbName = dbName;
    }

    public String getTableName() {
        return mTableName;
    }

    public String getDbName() {
        return mDbName;
    }

    public void setChangedDataList(int action, List<T> list) {
        if (action == ACTION_INSERT) {
            mInsertChangedDataList = list;
        } else if (action == ACTION_UPDATE) {
            mUpdateChangedDataList = list;
        } else if (action == ACTION_DELETE) {
            mDeleteChangedDataList = list;
        }
    }

    /** Deleted rows known only by their targets; only the delete action has them. */
    public void setChangeTargetList(int action, List<? extends ChatTarget> targets) {
        if (action == ACTION_DELETE) {
            mDeleteChangedTargetList = targets == null ? null : new java.util.ArrayList<>(targets);
        }
    }

    public List<T> getInsertChangedDataList() {
        return mInsertChangedDataList;
    }

    public List<T> getUpdateChangedDataList() {
        return mUpdateChangedDataList;
    }

    public List<T> getDeleteChangedDataList() {
        return mDeleteChangedDataList;
    }

    public List<ChatTarget> getDeleteChangedTargetList() {
        return mDeleteChangedTargetList;
    }
}
