/*
 * Keeps a single-level list of serializable items in memory and mirrors it to a JSON file. The
 * constructor registers for login and logout events and starts an asynchronous load whose result
 * replaces mLocalData, with items saved meanwhile re-added in front. Saves go through addToList,
 * which drops duplicates, puts the item first and trims the tail to MAX_NUMS, and then cacheData
 * writes the file. A pending-load counter guarded by the instance lock makes cacheData postpone
 * writes until every load has finished.
 */
package com.kwai.sun.hisense.ui.data;

import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.editor.draft.SaveDraftEvent;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util6.CollectionUtils2;

import display.FileUtils2;

import serialization.GsonProvider;

/**
 * 支持缓存本地数据，里面管理的数据必须可序列化，且目前是适用数据量不大的单层列表数据
 */
public abstract class BaseListStorageManager<T> {
    /**
     * Newest item sits at index 0; each finished load replaces this list object, so a reference
     * taken earlier from getDatas stops seeing later changes.
     */
    public List<T> mLocalData = new ArrayList<>();
    /**
     * Limit applied by removeExtraData after each add; items beyond it are dropped from the end.
     */
    public int MAX_NUMS = 10000;
    /**
     * Loads still to merge. cacheData waits for them, so an early save never replaces the stored
     * file before it is read.
     */
    private int mPendingLoads;
    /**
     * Set when cacheData is called while a load is pending; finishLoad performs the postponed
     * write.
     */
    private boolean mCacheDeferred;

    /**
     * Subclass hooks such as getListFile and jsonToList run later on the scheduler thread, not
     * inside this constructor.
     */
    public BaseListStorageManager() {
        EventBus.getDefault().register(this);
        loadListFromCache();
    }

    /**
     * 是否是同一条，需要覆盖，比较每条数据的唯一标识，一般是id
     *
     * @param node 节点
     * @param id   标识
     * @return true如果相等
     */
    public abstract boolean equals(T node, String id);

    public abstract boolean equals(T node1, T node2);

    public abstract File getListFile();

    public abstract boolean filterData(T data);

    public abstract List<T> jsonToList(String json);

    /**
     * 从缓存中读取列表
     */
    public void loadListFromCache() {
        if (PatchProxy.applyVoid(null, this, BaseListStorageManager.class, "1")) {
            return;
        }
        synchronized (this) {
            // Counted under the lock before scheduling, so a cacheData call made right after this
            // returns already sees the load as pending.
            mPendingLoads++;
        }
        // Schedulers.single runs loads one at a time in submission order, so two loads never merge
        // concurrently.
        Schedulers.single().scheduleDirect(() -> {
            File file = getListFile();
            try {
                if (!file.exists()) {
                    return;
                }
                final String content = FileUtils2.readFileToString(file);
                List<T> list = jsonToList(content);
                if (list == null) {
                    return;
                }
                Iterator<T> iterator = list.iterator();
                try {
                    while (iterator.hasNext()) {
                        T node = iterator.next();
                        if (filterData(node)) {
                            iterator.remove();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If filtering throws, the stored file is deleted but the partly filtered list
                    // is still merged below.
                    file.delete();
                }
                // Items saved while the file was read stay in front of the loaded ones.
                synchronized (BaseListStorageManager.this) {
                    List<T> saved = mLocalData;
                    mLocalData = list;
                    if (!CollectionUtils2.isListEmpty(saved)) {
                        // Walking saved from its end keeps its order, since addToList inserts at
                        // index 0: saved [A,B] onto loaded [C] gives [B,C], then [A,B,C]; loaded
                        // items equal to a saved one are replaced.
                        for (int i = saved.size() - 1; i >= 0; i--) {
                            addToList(saved.get(i));
                        }
                        // This load is still counted here, so the write is only deferred and
                        // finishLoad below performs it.
                        cacheData();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // Runs on each early return and caught failure inside the try, so the counter
                // drops back for this load.
                finishLoad();
            }
        });
    }

    /**
     * Only the call that brings the counter to zero flushes a deferred write, so the merged list
     * is written once.
     */
    private synchronized void finishLoad() {
        mPendingLoads--;
        if (mPendingLoads == 0 && mCacheDeferred) {
            mCacheDeferred = false;
            cacheData();
        }
    }

    /**
     * 保存当前策划
     */
    public void saveData(T node) {
        if (PatchProxy.applyVoidOneRefs(node, this, BaseListStorageManager.class, "2")) {
            return;
        }
        // Adding and writing under one lock keeps a load merge from interleaving; the event is
        // posted after the lock is released.
        synchronized (this) {
            addToList(node);
            cacheData();
        }
        EventBus.getDefault().post(new SaveDraftEvent());
    }

    public synchronized void saveDataOnly(T node) {
        if (PatchProxy.applyVoidOneRefs(node, this, BaseListStorageManager.class, "3")) {
            return;
        }
        addToList(node);
        cacheData();
    }

    public final void addToList(T node) {
        if (PatchProxy.applyVoidOneRefs(node, this, BaseListStorageManager.class, "4")) {
            return;
        }
        if (mLocalData == null) {
            mLocalData = new ArrayList<T>();
        }

        //去重
        Iterator<T> itr = mLocalData.iterator();
        while (itr.hasNext()) {
            T mIndex = itr.next();
            if (equals(node, mIndex)) {
                itr.remove();
            }
        }
        mLocalData.add(0, node);
        removeExtraData();
    }

    /**
     * With unique true an existing equal item is removed and node appended; with unique false an
     * existing equal item makes this return with the list unchanged. Neither case writes the file.
     */
    public void addToLast(T node, boolean unique) {
        if (PatchProxy.isSupport(BaseListStorageManager.class) && PatchProxy
                .applyVoidTwoRefs(node, unique, this, BaseListStorageManager.class, "6")) {
            return;
        }
        if (mLocalData == null) {
            mLocalData = new ArrayList<T>();
        }
        //去重
        Iterator<T> itr = mLocalData.iterator();
        while (itr.hasNext()) {
            T mIndex = itr.next();
            if (equals(node, mIndex)) {
                if (unique) {
                    itr.remove();
                } else {
                    return;
                }
            }
        }
        mLocalData.add(node);
        removeExtraData();
    }


    public void removeExtraData() {
        if (PatchProxy.applyVoid(null, this, BaseListStorageManager.class, "5")) {
            return;
        }
        // Example: size 10003 with MAX_NUMS 10000 gives needDelLength 3, so the last three items
        // are removed; at or below the limit nothing changes.
        int size = mLocalData.size();
        int needDelLength = size - MAX_NUMS;

        if (size > MAX_NUMS) {
            int delLength = 0;
            // 从末尾开始删除多余的数据
            ListIterator<T> iter = mLocalData.listIterator(size);
            while (iter.hasPrevious() && delLength < needDelLength) {
                iter.previous();
                iter.remove();
                delLength++;
            }
        }
    }

    /**
     * 缓存列表数据到文件
     */
    public synchronized void cacheData() {
        // Writes the whole list as JSON. An empty list deletes the file instead, so the next load
        // finds nothing. Failures are only logged. While a load is pending, the write waits for it.
        if (PatchProxy.applyVoid(null, this, BaseListStorageManager.class, "7")) {
            return;
        }
        if (mPendingLoads > 0) {
            mCacheDeferred = true;
            return;
        }
        try {
            File file = getListFile();
            if (!CollectionUtils2.isListEmpty(mLocalData)) {
                FileUtils2.writeStringToFile(file.getAbsolutePath(), GsonProvider.gson.toJson(mLocalData));
            } else {
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public List<T> getDatas() {
        return mLocalData;
    }

    /**
     * Removes every item whose id matches and returns whether any did; the file is not rewritten
     * here, so the deletion persists only after a later cacheData.
     */
    public boolean deleteFromList(String id) {
        boolean isSuccess = false;
        Object result = PatchProxy.applyOneRefs(id, this, BaseListStorageManager.class, "8");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        if (mLocalData == null) {
            return isSuccess;
        }

        Iterator<T> itr = mLocalData.iterator();
        while (itr.hasNext()) {
            T node = itr.next();
            if (equals(node, id)) {
                itr.remove();
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * 退出登录清空本地数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void logout(LogoutEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, BaseListStorageManager.class, "9")) {
            return;
        }
        if (mLocalData != null) {
            mLocalData.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, BaseListStorageManager.class, "10")) {
            return;
        }
        loadListFromCache();
    }
}
