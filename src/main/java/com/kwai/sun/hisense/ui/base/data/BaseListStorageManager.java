/*
 * Keeps a list of items in memory, newest first and capped at MAX_NUMS, and mirrors it to a JSON
 * file that the subclass names, parses, filters and compares. Loading runs on the single RxJava
 * scheduler. Items saved while a load is running are merged in front of the loaded ones, and file
 * writes wait until no load is pending. saveData, saveDataOnly, the load merge and cacheData hold
 * the instance lock while they work.
 */
package com.kwai.sun.hisense.ui.base.data;

import com.kwai.sun.hisense.ui.editor.draft.SaveDraftEvent;
import com.kwai.sun.hisense.ui.event.LoginEvent;
import com.kwai.sun.hisense.ui.event.LogoutEvent;
import com.kwai.sun.hisense.util.gson.GsonHolder;
import com.kwai.sun.hisense.util.util.CollectionUtils;
import com.velbeno.utility.io.FileUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseListStorageManager<T> {
    /**
     * The newest item sits at index 0. getDatas hands out this same list, and a finished load
     * replaces it with a new list, so a reference taken earlier stops tracking later changes.
     */
    protected List<T> mLocalData = new ArrayList<>();
    protected int MAX_NUMS = 10000;
    /**
     * Loads still to merge. cacheData waits for them, so an early save never replaces the stored
     * file before it is read.
     */
    private int mPendingLoads;
    /**
     * Set when cacheData is skipped because a load was pending; finishLoad then performs the
     * write.
     */
    private boolean mCacheDeferred;

    protected BaseListStorageManager() {
        EventBus.a().a(this);
        loadListFromCache();
    }


    protected void loadListFromCache() {
        synchronized (this) {
            // The count is raised on the calling thread before scheduling, so a save made right
            // after this call already sees the load as pending.
            mPendingLoads++;
        }
        // 读取配置一定是在子线程
        Schedulers.single().scheduleDirect(() -> {
            final File file = getListFile();
            try {
                // A missing file or a null parse result ends the task early, but the finally block
                // still calls finishLoad and lowers the count.
                if (!file.exists()) {
                    return;
                }
                String json = FileUtils.readFileToString(file);
                List<T> temp = jsonToList(json);
                if (temp == null) {
                    return;
                }
                Iterator<T> iterator = temp.iterator();
                try {
                    while (iterator.hasNext()) {
                        T item = iterator.next();
                        boolean delete = filterData(item);
                        if (delete) {
                            iterator.remove();
                        }
                    }
                } catch (Exception e) {
                    // If filtering throws, the cache file is deleted. The list as filtered up to
                    // that point still becomes mLocalData, with items saved meanwhile kept in front.
                    e.printStackTrace();
                    file.delete();
                }
                synchronized (BaseListStorageManager.this) {
                    List<T> saved = mLocalData;
                    mLocalData = temp;
                    if (!CollectionUtils.isEmpty(saved)) {
                        // Saved items are re-added from last to first because addToList inserts at
                        // index 0; this keeps their order, puts them ahead of the loaded items,
                        // and replaces equal loaded items. Example: saved [B, A] and loaded [A',
                        // C] give [A, C], then [B, A, C].
                        for (int i = saved.size() - 1; i >= 0; i--) {
                            addToList(saved.get(i));
                        }
                        // This load is still counted in mPendingLoads here, so cacheData only
                        // marks the write as deferred, and finishLoad performs it.
                        cacheData();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                finishLoad();
            }
        });
    }

    private synchronized void finishLoad() {
        mPendingLoads--;
        // Only the last outstanding load triggers the deferred write. With two loads running, the
        // first to finish just lowers the count to one.
        if (mPendingLoads == 0 && mCacheDeferred) {
            mCacheDeferred = false;
            cacheData();
        }
    }

    public void saveData(T item) {
        synchronized (this) {
            addToList(item);
            cacheData();
        }
        //通知外部
        EventBus.a().d(new SaveDraftEvent());
    }

    /**
     * 保存数据，但不提示草稿
     */
    public synchronized void saveDataOnly(T item) {
        addToList(item);
        cacheData();
    }

    /**
     * Removes every item equal to the new one, inserts the new one at the front and trims the
     * tail. The caller holds the lock and writes the file.
     */
    private void addToList(T item) {
        if (mLocalData == null) {
            mLocalData = new ArrayList<>();
        }

        Iterator<T> iterator = mLocalData.iterator();
        while (iterator.hasNext()) {
            T next = iterator.next();
            if (equals(item, next)) {
                iterator.remove();
            }
        }
        mLocalData.add(0, item);
        removeExtraData();
    }

    @SuppressWarnings("SuspiciousListRemoveInLoop")
    protected void removeExtraData() {
        int size = mLocalData.size();
        if (size > MAX_NUMS) {
            // Example: 10003 items with MAX_NUMS 10000 give deleteNums 3, so the last three items,
            // the oldest, are removed.
            int deleteNums = size - MAX_NUMS;
            // 从列表末尾开始删除多余的数据
            ListIterator<T> listIterator = mLocalData.listIterator(size);
            int deletedNums = 0;
            while (listIterator.hasPrevious() && deletedNums < deleteNums) {
                listIterator.previous();
                listIterator.remove();
                deletedNums++;
            }
        }
    }

    /**
     * 添加并强制放到列表最后
     */
    protected void addToLast(T item, boolean needRemoveDuplication) {
        // With needRemoveDuplication false, an existing equal item leaves the list unchanged and
        // nothing is added. With true, equal items are removed and the new item is appended. No
        // file write happens here.
        if (mLocalData == null) {
            mLocalData = new ArrayList<>();
        }
        Iterator<T> iterator = mLocalData.iterator();
        while (iterator.hasNext()) {
            T next = iterator.next();
            if (equals(item, next)) {
                if (needRemoveDuplication) {
                    iterator.remove();
                } else {
                    return;
                }
            }
        }
        mLocalData.add(item);
        removeExtraData();
    }

    protected synchronized void cacheData() {
        // While a load is pending, the write waits for it.
        if (mPendingLoads > 0) {
            mCacheDeferred = true;
            return;
        }
        try {
            final File file = getListFile();
            // A null or empty list deletes the file instead of writing an empty array.
            if (!CollectionUtils.isEmpty(mLocalData)) {
                String json = GsonHolder.GSON.toJson(mLocalData);
                FileUtils.writeStringToFile(file, json);
            }else if(file.exists()){
                file.delete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every item that equals(T, String) matches against the key and reports whether any
     * was removed. The file is not written.
     */
    protected boolean deleteFromList(String key) {
        if (mLocalData == null) {
            return false;
        }

        boolean delete = false;
        Iterator<T> iterator = mLocalData.iterator();
        while (iterator.hasNext()) {
            T next = iterator.next();
            if (equals(next, key)) {
                iterator.remove();
                delete = true;
            }
        }
        return delete;
    }

    /**
     * 获取列表文件地址
     */
    protected abstract File getListFile();

    /**
     * json 转为 List<T>数据
     */
    protected abstract List<T> jsonToList(String json);

    /**
     * 加载时是否过滤掉数据
     */
    protected abstract boolean filterData(T temp);


    /**
     * 两条数据是否相同，相同的旧数据会被移除
     */
    protected abstract boolean equals(T e1, T e2);

    protected abstract boolean equals(T e1, String e2);


    public List<T> getDatas() {
        return mLocalData;
    }

    @Subscribe(a = ThreadMode.MAIN)
    public synchronized void logout(LogoutEvent logoutEvent) {
        // Only the in-memory list is cleared and the file is kept, so the reload in login brings
        // the stored items back.
        if (mLocalData != null) {
            mLocalData.clear();
        }
    }

    @Subscribe(a = ThreadMode.MAIN)
    public void login(LoginEvent loginEvent) {
        loadListFromCache();
    }
}
