/*
 * Keeps the user's own sticker category in memory as one StickerResEntity and hands each change to
 * a repository chosen at construction: a database-backed one when a feature flag is on, a
 * preferences-backed one otherwise. initStickerCache loads the stored category on a worker thread,
 * and until then getStickerMyData lazily creates an empty category that later calls share.
 * queryMyDisplayData prunes server-deleted ids and queues stickers that have server updates in
 * mForceUpdateStickerEntities, which isInSilentUpdate and removeUpdateId read and trim. Update
 * times recorded in mMyStickerUpdateTime are copied back onto entities so getSortedStickerMyData
 * can order selected stickers first, then newest first.
 */
package com.caltetix.android.sticker.data;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import beauty.sticker.BeautyManagerHolder;

import com.kwai.sun.hisense.util.util.ListUtils;

import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.caltetix.android.sticker.model.StickerEntity;
import com.caltetix.android.sticker.model.StickerResEntity;
import com.kwai.common.io.FileHelper;
import java.io.File;
import com.kwai.async.Async;

import app.crash.CrashReporter;


import app.download2.DownloadStatus;

import xy.NetworkUtil;

import sticker.cache.DbStickerRepository;
import sticker.cache.PrefStickerRepository;
import sticker.cache.StickerResCallback;

import update.StickerUpdateInfo;

import app.util6.AppContextHolder;
import app.db.FeatureFlags;
import app.util8.NetworkUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class StickerMyManager implements IMyMaterial<StickerEntity, StickerResEntity> {
    /**
     * The hash code is part of the tag so log lines from separate instances can be told apart.
     */
    public final String TAG = "StickerMyManager@" + this.hashCode();

    /**
     * Cached category, null until initStickerCache, getStickerMyData or updateMyStickerCache
     * assigns it; most methods read it through getStickerMyData so they never see null.
     */
    public StickerResEntity mMyStickerResEntity;
    /**
     * Receives every persisted change; each call site passes the category along with the changed
     * entity or ids.
     */
    public StickerResCallback mDataRepository;

    //需要静默下载且等待的pub的versionId的贴纸
    public List<StickerEntity> mForceUpdateStickerEntities = new ArrayList<>();
    //key is materialId，value is updateTime，保证更新时间一致，以及排序问题
    public HashMap<String, Long> mMyStickerUpdateTime = new HashMap<>();

    public StickerMyManager() {
        if (FeatureFlags.INSTANCE.isFeatureEnabled()) {
            mDataRepository = new DbStickerRepository();
        } else {
            mDataRepository = new PrefStickerRepository();
        }
        LogManager.getTaggedLogger(TAG).debug("StickerMyManager->" + mDataRepository);
    }

    @Override
    public void addOrUpdateSingleData(StickerEntity entity, String version) {
        // A null entity is ignored without touching the cache or repository.
        if (entity == null) {
            return;
        }
        try {
            LogManager.getTaggedLogger(TAG).debug("addOrUpdateSingleData " + entity.toString());
            // The entity is stamped with the given version and the current time, and that time is
            // recorded in mMyStickerUpdateTime before the list changes.
            entity.setVersionId(version);
            entity.setUpdateTime(System.currentTimeMillis());
            updateStickerUpdateTime(entity);

            StickerResEntity oldPersonalEntity = getStickerMyData();

            if (oldPersonalEntity == null) {
                List<StickerEntity> entities = new ArrayList<>();
                entities.add(entity);

                oldPersonalEntity = StickerResEntity.Companion.createMyCate();
                oldPersonalEntity.setList(entities);
                updateMyStickerCache(oldPersonalEntity);
                return;
            }

            List<StickerEntity> entities = oldPersonalEntity.getList();

            //删除已有ID
            StickerEntity oldEntity = null;
            boolean isExist = false;
            if (!ListUtils.isEmpty(entities)) {
                for (StickerEntity entityTemp : entities) {
                    if (TextUtils.equals(entityTemp.getMaterialId(), entity.getMaterialId())) {
                        isExist = true;
                        oldEntity = entityTemp;
                        break;
                    }
                }
            }

            // Any entry with the same material id is removed and the new entity is put at the
            // front, so a sticker appears once and the latest one leads; for example updating B in
            // [A, B, C] gives [B, A, C].
            if (isExist) {
                entities.remove(oldEntity);
            }

            entities.add(0, entity);
            // The repository gets both the changed entity and the whole category that now contains
            // it.
            mDataRepository.onStickerLoaded(entity, oldPersonalEntity);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(new CustomException("addOrUpdateSingleData  " + e));
        }
    }

    @Override
    public StickerResEntity queryMyDisplayData() {
        // Passing null for both lists means nothing is deleted and no sticker is queued for
        // update.
        return queryMyDisplayData(null, null);
    }

    @Override
    public StickerResEntity queryMyDisplayData(List<String> deleteIds, List<StickerUpdateInfo> updateItems) {
        try {
            LogManager.getTaggedLogger(TAG).debug("queryMyDisplayData");

            // The in-memory category is preferred; the fallback creates and caches an empty one.
            StickerResEntity oldPersonalEntity = this.mMyStickerResEntity;
            if (oldPersonalEntity == null) {
                oldPersonalEntity = getStickerMyData();
            }
            // The queue is rebuilt on every call, so stickers queued by an earlier call are
            // dropped unless updateItems lists them again.
            mForceUpdateStickerEntities.clear();
            if (!ListUtils.isEmpty(oldPersonalEntity.getList())) {
                for (Iterator<StickerEntity> iterator = oldPersonalEntity.getList().iterator(); iterator.hasNext(); ) {
                    StickerEntity entity = iterator.next();
                    // For a deleted id the download state is cleared, the files are removed in the
                    // background and the entry is dropped through the iterator, which avoids a
                    // ConcurrentModificationException while looping.
                    if (deleteIds != null && deleteIds.contains(entity.getMaterialId())) {
                        //删除下载状态
                        DownloadStatus.INSTANCE.removeDownload(entity.getMaterialId(), 2);
                        //删除本地文件和状态
                        deleteStickerFiles(entity.getMaterialId());
                        iterator.remove();
                    } else {
                        // Stickers are queued only while a network is available and their material
                        // id appears in updateItems; the inner loop stops at the first match so an
                        // entity is queued at most once per call.
                        if (NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())) {
                            //版本更新了，自动去下载
                            if (!ListUtils.isEmpty(updateItems)) {
                                LogManager.getTaggedLogger(TAG).debug(" add sticker ~~~" + entity.getMaterialId() + " " + entity.getName());
                                for (int i = 0; i < updateItems.size(); i++) {
                                    if (TextUtils.equals((updateItems.get(i)).getMaterialId(), entity.getMaterialId())) {
                                        mForceUpdateStickerEntities.add(entity);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The repository is told about the same deletions after the in-memory list has already
            // lost them.
            deleteMultiDataByIds(deleteIds);

            //在wifi下下载
            if (NetworkUtils2.isWifiConnected()) {
                startDownloadForceUpdateStickers();
            }
            return oldPersonalEntity;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(new CustomException("queryMyDisplayData  " + e));
        }
        // On an exception a fresh empty category is returned, not the cached one, and the cache is
        // left as it was.
        return StickerResEntity.Companion.createMyCate();
    }

    /**
     * Update times and selection flags are synced before sorting so the comparator sees current
     * values; with no cache, a new empty category is stored and returned.
     */
    public StickerResEntity getSortedStickerMyData() {
        if (this.mMyStickerResEntity != null) {
            syncUpdateTime();
            syncSelectedStatus();

            mMyStickerResEntity = sortMyStickerDisplayList();
        } else {
            mMyStickerResEntity = StickerResEntity.Companion.createMyCate();
        }
        return mMyStickerResEntity;
    }

    public final void startDownloadForceUpdateStickers() {
        if (!ListUtils.isEmpty(mForceUpdateStickerEntities)) {
            for (StickerEntity entity : mForceUpdateStickerEntities) {
                entity.isDownloadDone();
            }
        }
    }

    @Override
    public void cancelSilentUpdate() {
        if (!ListUtils.isEmpty(mForceUpdateStickerEntities)) {
            for (int i = 0; i < mForceUpdateStickerEntities.size(); i++) {
            }
        }
    }

    @Override
    public boolean isInSilentUpdate(String materialId) {
        // Linear scan of the current queue; true if any queued entity has this material id.
        for (StickerEntity entity : mForceUpdateStickerEntities) {
            if (TextUtils.equals(entity.getMaterialId(), materialId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeUpdateId(String materialId) {
        if (!ListUtils.isEmpty(mForceUpdateStickerEntities)) {
            // Every queued entity with a matching id is removed, not only the first.
            Iterator<StickerEntity> iterator = mForceUpdateStickerEntities.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().getMaterialId(), materialId)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Never returns null, and every caller after the first gets the same object.
     */
    public StickerResEntity getStickerMyData() {
        if (mMyStickerResEntity == null) {
            this.mMyStickerResEntity = StickerResEntity.Companion.createMyCate();
        }
        return this.mMyStickerResEntity;
    }

    /**
     * The given category replaces the cache even if the repository call then fails; throwables are
     * printed only.
     */
    public void updateMyStickerCache(StickerResEntity stickerResEntity) {
        try {
            LogManager.getTaggedLogger(TAG).debug("updateMyStickerCache->" + stickerResEntity);
            this.mMyStickerResEntity = stickerResEntity;
            mDataRepository.onRemoved(stickerResEntity);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public String queryVersionId(String materialId) {
        // A null or empty id returns null at once.
        if (TextUtils.isEmpty(materialId)) {
            return null;
        }

        StickerResEntity resEntity = getStickerMyData();
        List<StickerEntity> entities;
        if (resEntity == null || ListUtils.isEmpty(entities = resEntity.getList())) {
            return null;
        }

        for (StickerEntity entity : entities) {
            if (TextUtils.equals(materialId, entity.getMaterialId())) {
                // Returns the newest version id of the first entity with this id, or null when
                // none matches.
                return entity.getNewestVersionId();
            }
        }
        return null;
    }

    @Override
    public void deleteMultiData(List<StickerEntity> entities) {
        if (ListUtils.isEmpty(entities)) {
            return;
        }
        // Entities without a material id are skipped; if none remain, the empty list makes
        // deleteMultiDataByIds do nothing.
        List<String> ids = new ArrayList<>();
        for (StickerEntity personalEntity : entities) {
            if (!TextUtils.isEmpty(personalEntity.getMaterialId())) {
                ids.add(personalEntity.getMaterialId());
            }
        }
        deleteMultiDataByIds(ids);
    }

    /**
     * 移除多个Entity实现
     */
    @Override
    public void deleteMultiDataByIds(List<String> ids) {
        if (!ListUtils.isEmpty(ids)) {
            // This method does not change the list itself; the repository receives the current
            // category and the ids.
            mDataRepository.onPathsReady(getStickerMyData(), ids);
        }
    }

    public void updateTargetEntityFavourStatus(StickerEntity entityTo) {
        LogManager.getTaggedLogger(TAG).debug("updateTargetEntityFavourStatus " + entityTo);
        if (entityTo == null) {
            return;
        }

        // Uses the field directly rather than getStickerMyData, so the repository gets whatever is
        // cached at this moment.
        mDataRepository.onStickerUpdated(this.mMyStickerResEntity, entityTo);
    }

    public void updateVersionData(String content, String sourceId) {
        LogManager.getTaggedLogger(TAG).debug("updateVersionData->" + content);
        StickerResEntity current = getStickerMyData();
        // The content and source id are passed to the repository unchanged along with the current
        // category.
        mDataRepository.onFileReady(current, content, sourceId);
    }

    @Override
    public void deleteSingleData(StickerEntity entity) {
        // A null entity is ignored; otherwise deletion goes by its material id.
        if (entity != null) {
            deleteSingleData(entity.getMaterialId());
        }
    }

    @Override
    public HashMap<String, StickerEntity> getPersonalMapData() {
        // Builds a map from material id to entity, where a repeated id keeps the last entity, and
        // marks downloaded stickers as done in DownloadStatus on the way; null is returned only
        // when the category has no list.
        List<StickerEntity> entities = queryAllDataInCache();
        if (entities != null) {
            HashMap<String, StickerEntity> personalMapEntities = new HashMap<>();
            for (int i = 0; i < entities.size(); i++) {
                StickerEntity entity = entities.get(i);
                personalMapEntities.put(entity.getMaterialId(), entity);
                if (entity.isDownloadDone()) {
                    DownloadStatus.INSTANCE.setDownloadState(entity.getMaterialId(), 2, true);
                }
            }
            return personalMapEntities;
        }
        return null;
    }

    /**
     * 移除单个实现
     */
    @Override
    public void deleteSingleData(String materialId) {
        // Single deletions reach the repository through onFailed with the current category and the
        // id.
        mDataRepository.onFailed(getStickerMyData(), materialId);
    }

    @Override
    public List<StickerEntity> queryAllDataInCache() {
        // Null when the category has no list.
        StickerResEntity resEntity = getStickerMyData();
        List<StickerEntity> entities = null;
        if (resEntity != null) {
            entities = resEntity.getList();
        }
        return entities;
    }

    /**
     * Removes from networkDeleteIds, in place, each non-empty id that also appears in collectIds;
     * for example collectIds [a, b] and networkDeleteIds [b, c] leave [c]. List.remove drops only
     * the first occurrence of a repeated id.
     */
    public void processDeleteIdsInCollectIds(List<String> collectIds, List<String> networkDeleteIds) {
        if (ListUtils.isEmpty(networkDeleteIds) || ListUtils.isEmpty(collectIds)) {
            return;
        }

        for (String collect : collectIds) {
            if (!TextUtils.isEmpty(collect) && networkDeleteIds.contains(collect)) {
                networkDeleteIds.remove(collect);
            }
        }
    }

    /**
     * Splits the local list: when connected, entities whose id is in existIds are returned as
     * deleteIds and their files deleted, and all others are appended to personalEntities; for
     * example with existIds [x] and local [x, y], the result is [x] and y is appended. Offline
     * nothing is deleted, and a null category returns null.
     */
    public final List<String> processDeleteIds(List<String> existIds, List<StickerEntity> personalEntities, StickerResEntity entity) {
        if (entity != null) {
            List<StickerEntity> localEntities = entity.getList();
            List<String> deleteIds = new ArrayList<>();

            boolean connetivity = NetworkUtils2.isNetworkConnected();

            if (!ListUtils.isEmpty(localEntities)) {
                for (StickerEntity item : localEntities) {
                    if (connetivity && existIds.contains(item.getMaterialId())) {

                        // 如果已经存在deleteIds中，则不加入personalEntities，加入deleteIds
                        deleteIds.add(item.getMaterialId());
                        deleteStickerFiles(item.getMaterialId());
                    } else {
                        personalEntities.add(item);
                    }
                }
            }
            return deleteIds;
        }
        return null;
    }

    public final void deleteStickerFiles(String stickerId) {
        // The path is resolved on the calling thread; only the file deletion runs through Async,
        // and its errors are printed only.
        String filePath = BeautyManagerHolder.INSTANCE.getManager().resolveResourcePath(stickerId);
        Async.execute(() -> {
            try {
                FileHelper.delete(new File(filePath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void deleteStickerFiles(List<StickerEntity> deleteEntities) {
        for (StickerEntity entity : deleteEntities) {
            // Only stickers whose download is done have files removed, each in its own background
            // task.
            if (entity.isDownloadDone()) {
                String filePath = BeautyManagerHolder.INSTANCE.getManager().resolveResourcePath(entity.getMaterialId());
                Async.execute(() -> {
                    try {
                        FileHelper.delete(new File(filePath));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Sorts the cached list in place; if sorting throws, the error is reported and the cache is
     * returned as it was.
     */
    public final StickerResEntity sortMyStickerDisplayList() {
        LogManager.getTaggedLogger(TAG).debug("sortMyStickerDisplayList");
        if (this.mMyStickerResEntity == null) {
            // With no cache a new empty category is returned without being stored.
            return StickerResEntity.Companion.createMyCate();
        }

        //按照选中状态和更新时间排序
        try {
            if (this.mMyStickerResEntity.getList() != null)
                java.util.Collections.sort(mMyStickerResEntity.getList(), new StickerEntityComp());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(new CustomException("sortMyStickerDisplayList ->" + "reportException", e));
        }
        return this.mMyStickerResEntity;
    }

    /**
     * Orders selected stickers before unselected ones, then by update time descending; for example
     * A selected at 1, B unselected at 5 and C unselected at 9 give A, C, B.
     */
    public static class StickerEntityComp implements java.util.Comparator<StickerEntity> {

        @Override
        public int compare(StickerEntity o1, StickerEntity o2) {
            if (o1.getSelected() != o2.getSelected()) {
                if (o1.getSelected() && !o2.getSelected()) {
                    return -1;
                } else {
                    return 1;
                }
            } else {
                if (o1.getUpdateTime() > o2.getUpdateTime()) {
                    return -1;
                } else if (o1.getUpdateTime() < o2.getUpdateTime()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    }

    public final void syncUpdateTime() {
        //同步缓存中我的Sticker的更新时间
        if (this.mMyStickerResEntity != null && !ListUtils.isEmpty(mMyStickerResEntity.getList()) && mMyStickerUpdateTime.size() > 0) {
            for (StickerEntity entity : mMyStickerResEntity.getList()) {
                if (mMyStickerUpdateTime.containsKey(entity.getMaterialId())) {
                    Long updateTime = mMyStickerUpdateTime.get(entity.getMaterialId());
                    if (updateTime != null) {
                        entity.setUpdateTime(updateTime);
                    }
                }
            }
        }
    }

    public final void syncSelectedStatus() {
        //同步下内存中stickers的选中状态
        StickerEntity lastSelectedEntity = BeautyManagerHolder.INSTANCE.getManager().getSelectedSticker();
        if (lastSelectedEntity != null && this.mMyStickerResEntity != null && !ListUtils.isEmpty(this.mMyStickerResEntity.getList())) {
            for (StickerEntity entity : this.mMyStickerResEntity.getList()) {
                if (TextUtils.equals(lastSelectedEntity.getMaterialId(), entity.getMaterialId())) {
                    entity.setSelected(true);
                } else {
                    entity.setSelected(false);
                }
            }
        }
    }

    /**
     * Keeps the largest time seen per id; for example if id a maps to 100 and the entity has 90,
     * the map keeps 100. A null id is also used as a key.
     */
    public void updateStickerUpdateTime(StickerEntity entity) {
        if (entity == null) {
            return;
        }
        String materialId = entity.getMaterialId();
        long updateTime = entity.getUpdateTime();
        if (!mMyStickerUpdateTime.containsKey(materialId)) {
            mMyStickerUpdateTime.put(materialId, updateTime);
        } else {
            Long lastTime = mMyStickerUpdateTime.get(materialId);
            if (lastTime != null && lastTime < updateTime) {
                mMyStickerUpdateTime.put(materialId, updateTime);
            }
        }
        // Copies recorded times onto entities already in the cached list, so a sticker's time can
        // be raised to the stored maximum.
        syncUpdateTime();
    }

    /**
     * Sets the new version id on the first entity with this id and notifies the repository; empty
     * ids, an empty version or no match change nothing.
     */
    public void updateSlientVersion(String materialId, String newVersionId) {

        StickerResEntity personalEntity = getStickerMyData();

        if (!TextUtils.isEmpty(materialId)
                && !TextUtils.isEmpty(newVersionId)
                && personalEntity != null) {

            boolean isHas = false;
            List<StickerEntity> entities = personalEntity.getList();
            StickerEntity ret = null;
            if (!ListUtils.isEmpty(entities)) {
                for (StickerEntity entity : entities) {
                    if (TextUtils.equals(entity.getMaterialId(), materialId)) {
                        isHas = true;
                        ret = entity;
                        entity.setNewVersionId(newVersionId);
                        break;
                    }
                }
            }

            if (isHas && ret != null) {
                // The detailed log line is written only in debuggable builds.
                if (AppContextHolder.isDebuggable()) {
                    LogManager.getTaggedLogger(TAG).debug("updateSlientVersion  " + ret.getMaterialId() + " name: " + ret.getName() + " newversion: " + ret.getNewVersionId() + "  version:" + ret.getVersionId());
                }
                mDataRepository.onStickerLoaded(ret, personalEntity);
            }
        }
    }

    // 初始化
    @WorkerThread
    public void initStickerCache() {
        // Any in-memory cache is replaced by the stored category, or by a new empty one when
        // nothing is stored.
        StickerResEntity stickerResEntity = mDataRepository.getCurrent2();
        LogManager.getTaggedLogger(TAG).debug("initStickerCache->" + stickerResEntity);
        if (stickerResEntity == null) {
            this.mMyStickerResEntity = StickerResEntity.Companion.createMyCate();
        } else {
            this.mMyStickerResEntity = stickerResEntity;
        }
    }
}
