/*
 * Keeps the preloaded sticker catalogue for VIP users and the red-dot state of each sticker
 * category. doRequest first runs two steps on a background thread: it warms the personal sticker
 * cache and loads the clicked red-dot records from the database. It then issues the module request
 * from the UI thread. On success, under this object's monitor, the response is stored, category
 * names are collected, every sticker is turned into an entity merged with cached personal state,
 * and the entities are grouped by channel. getRealDataList puts the personal category in front of
 * the channel categories, and setCurrentCateId indexes that combined list. Red dots compare a
 * category's server timestamp with the timestamp saved when that category was last recorded.
 */
package com.caltetix.android.sticker.data;

import app.sticker.request.StickerModuleImpl;

import android.text.TextUtils;
import android.util.Log;

import beauty.sticker.BeautyManagerHolder;

import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.caltetix.android.sticker.db.entity.RedSpotType;
import com.caltetix.android.sticker.model.RedSpotEntity;
import com.caltetix.android.sticker.model.StickerChannel;
import com.caltetix.android.sticker.model.StickerData;
import com.caltetix.android.sticker.model.StickerEntity;
import com.caltetix.android.sticker.model.StickerInfo;
import com.caltetix.android.sticker.model.StickerResEntity;
import com.caltetix.android.sticker.model.XStickerHashMap;
import com.caltetix.android.sticker.module.OnRequestListener;
import com.kwai.logger.KwaiLog;
import com.kwai.async.Async;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.db.DatabaseHolder;

import app.util6.JsonUtils;

import com.caltetix.android.sticker.db.entity.RedSpot;

import app.util8.ThreadUtils2;

import stats.StickerStatsReporter;

import app.crash.CrashReporter;

import app.material3.StickerModule;

import app.logging2.Logger2;

import app.account.AccountHolder;

import app.util6.AppContextHolder;

import app.util6.CollectionUtils2;

import app.sticker.guide.StickerGuideHelper;

import update.StickerUpdateInfo;

public class PreloadStickerData extends BasePreloadData {
  /**
   * The identity hash code is appended so that log lines from separate instances can be told
   * apart.
   */
  public final String TAG = PreloadStickerData.class.getSimpleName() + "@" + hashCode();
  /**
   * This map starts from the map saved in StickerStatsReporter and is written back there by
   * setCurrentCateId, so the selection is restored when a new instance is created.
   */
  public volatile HashMap<Integer, Long> mCurrentCatMap; //type<->catid
  /**
   * The map is filled by assembleAllCateMap on each response that has stickers; entries only
   * accumulate and are never removed here.
   */
  public volatile HashMap<Long, String> mAllCatMap;
  /**
   * Holds only the channel categories built by assembleSingleModeInfo; the personal category is
   * prepended separately by getRealDataList.
   */
  public volatile List<StickerResEntity> mAllResEntities;
  public StickerData mStickerData;
  public long mLastClickStickerBtnTs = 0;
  /**
   * The list is null when the database has no sticker rows or the query failed;
   * updateCatRedDotStatus creates or updates it.
   */
  public volatile List<RedSpotEntity> mClickedRedSpotEntities;//catid val{1,0}显示或者不显示
  /**
   * Passed to requestStickers and cleared only after a response that contains a sticker map.
   */
  public boolean isFirstRequest = true;//第一次请求
  /**
   * A new map is built on every assembleData call that gets a non-null sticker map.
   */
  public volatile HashMap<String, StickerEntity> mAllStickerInfoMap;//key:getMaterialId()
  public StickerModule mStickerModel;

  public PreloadStickerData() {
    mStickerModel = new StickerModuleImpl();
    mCurrentCatMap = StickerStatsReporter.getInstance().getCurrentCatMap();
    if (mCurrentCatMap == null) {
      mCurrentCatMap = new HashMap();
    }
    mAllCatMap = new HashMap();

    registEventBus();
  }

  @Override
  public boolean isNeedCheckMaterialUpdate() {
    return true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mStickerModel != null) {
      mStickerModel.release();
    }
  }

  @Override
  public void doRequest(final boolean isEventBus) {
    super.doRequest(isEventBus);
    if (mStickerModel == null) {
      mStickerModel = new StickerModuleImpl();
    }
    if (isRequesting) {
      return;
    }
    if (!AccountHolder.isVip()) {
      return;
    }
    markRequesting();

    Async.execute(() -> {
      // Warms the personal sticker cache before the request is sent, because onSuccess later reads
      // its personal map data.
      PersonalMaterialManager.getInstance().getMySticker().initStickerCache();
      mClickedRedSpotEntities = processStickerCatRedDotList();
      Logger2.ImLogger.debug(TAG,
          "doRequest return->" + (mClickedRedSpotEntities == null ? "null"
              : mClickedRedSpotEntities.size()));
      // The request starts only after mClickedRedSpotEntities has been assigned, so red-dot checks
      // made after a response already see the database records.
      ThreadUtils2.runOnUiThread(() -> {
        doRequestInner(isEventBus);
      });
    });
  }

  public void clearCateMap() {
    if (mCurrentCatMap != null) {
      mCurrentCatMap.clear();
    }
  }

  public void assembleAllCateMap(List<StickerChannel> channelList) {
    if (channelList != null) {
      for (StickerChannel eachChannel : channelList) {
        mAllCatMap.put(eachChannel.getCateId(), eachChannel.getCateName());
      }
    }
  }

  public String getCategoryByCateId(long cateid) {
    return mAllCatMap.get(cateid);
  }

  public Long getCurrentCateId(int catType) {
    // Returns -1 for a type that has no saved selection, for example an unmapped type 3.
    return mCurrentCatMap.get(catType) != null ? mCurrentCatMap.get(catType) : -1;
  }

  @Override
  public long getLastRequestTimeStamp() {
    if (mStickerData != null) {
      return mStickerData.getServerTimestamp();
    }
    return 0;
  }

  @Override
  public int getPreloadDataType() {
    return 2;
  }

  /**
   * Position indexes getRealDataList, where index 0 is the personal category, so position 1 is the
   * first entry of mAllResEntities. The map is saved only when the id actually changes, which
   * avoids redundant writes.
   */
  public void setCurrentCateId(int catType, int position) {
    List<StickerResEntity> resultList = getRealDataList();
    // Negative or too-large positions, and an empty list, leave the selection unchanged.
    if (CollectionUtils2.isEmpty(resultList) || position < 0 || position >= resultList.size()) {
      return;
    }
    Long newCurrentCateId = resultList.get(position).getCateId();
    if (!mCurrentCatMap.containsKey(catType)
        || !Objects.equals(newCurrentCateId, mCurrentCatMap.get(catType))) {
      mCurrentCatMap.put(catType, newCurrentCateId);
      StickerStatsReporter.getInstance().saveCurrentCatMap(mCurrentCatMap);
    }
  }

  /**
   * Builds a new list on each call. The personal category is always first, even before any
   * response has arrived.
   */
  public List<StickerResEntity> getRealDataList() {
    LogManager.getTaggedLogger(TAG).debug("getRealDataList " + mAllResEntities);
    List<StickerResEntity> resultList = new ArrayList<>();
    resultList.add(PersonalMaterialManager.getInstance().getMySticker().getStickerMyData());//我的贴纸
    if (mAllResEntities != null) {
      resultList.addAll(mAllResEntities);
    }
    return resultList;
  }

  public final void doRequestInner(final boolean isEventBus) {
    mStickerModel.requestStickers(new OnRequestListener<StickerData>() {
      @Override
      public void onFailure(Throwable error) {
        // Clears the requesting flag before listeners are told, so a listener may call doRequest
        // again right away.
        markRequested();
        notifyPreloadRequestFailed();

        // This logs only when an earlier response is already held.
        reportKwaiBackLogFailure(error);
        Logger2.ImLogger.info(TAG, "doRequestInner onFailure=" + Log.getStackTraceString(error));
      }

      @Override
      public void onSuccess(StickerData data, boolean isFromeCache) {
        Logger2.ImLogger.info(TAG, "doRequestInner isFromeCache=" + isFromeCache);

        // This is the same monitor used by the synchronized red-dot methods, so those methods
        // never see a half-built response.
        synchronized (PreloadStickerData.this) {
          try {
            if (data != null && data.getStickers() != null) {
              // Delete and update ids are applied only for network responses, so a cached replay
              // does not process them again.
              if (!isFromeCache) {
                PersonalMaterialManager.getInstance().getMySticker().queryMyDisplayData(data.getDeleteIds(), data.getUpdateIds());
                PersonalMaterialManager.getInstance().getMySticker().processDeleteIdsInCollectIds(data.getDeleteIds(), data.getCollectIds());
              }

              mStickerData = data;
              // Channel names are merged into mAllCatMap before the entities are assembled.
              assembleAllCateMap(mStickerData.getChannelList());

              HashMap<String, StickerEntity> personalMapData =
                  PersonalMaterialManager.getInstance().getMySticker().getPersonalMapData();

              assembleData(mStickerData, personalMapData);

              initStickerData();

              isFirstRequest = false;
              reportKwaiBackLogSuccess();
            }
            // Success is reported even when the response or its sticker map is null. An exception
            // reports a failure instead, and markRequested still runs after the catch, so the
            // requesting flag is always cleared.
            notifyPreloadRequestSuccess(isFromeCache);
          } catch (Exception e) {
            Logger2.ImLogger.debug(TAG, "request sticker error:" + Log.getStackTraceString(e));
            notifyPreloadRequestFailed();
          }

          markRequested();
        }
      }
    }, isFirstRequest, isEventBus);
  }

  /**
   * If the sticker map is null, the method returns early and the previous entity map and
   * categories are kept. An empty map yields an empty entity map and empty categories, and the
   * applied sticker is not disabled.
   */
  public final void assembleData(StickerData response, HashMap<String, StickerEntity> personalMapData) {
    XStickerHashMap stickerInfoXStickerHashMap = response.getStickers();
    if (stickerInfoXStickerHashMap == null) {
      return;
    }

    StickerEntity currentEntity = BeautyManagerHolder.INSTANCE.getManager().getCurrentSticker();
    // needClean becomes true only when the currently applied sticker's material id appears among
    // the response entries.
    boolean needClean = false;
    mAllStickerInfoMap = new HashMap<>();
    if (!CollectionUtils2.isMapEmpty(stickerInfoXStickerHashMap)) {
      List<StickerEntity> newestStickerEntityList = new ArrayList<>();
      for (Map.Entry<String, StickerInfo> entry : stickerInfoXStickerHashMap.entrySet()) {

        StickerInfo stickerInfo = entry.getValue();

        // Entries without a material id are left out of the entity map and out of the personal
        // list.
        if (stickerInfo == null || TextUtils.isEmpty(stickerInfo.getMaterialId())) {
          continue;
        }
        StickerEntity entity = StickerEntity.Companion.createFromInfo(stickerInfo);
        if (currentEntity != null && !TextUtils.isEmpty(currentEntity.getMaterialId())&&currentEntity.getMaterialId().equals(stickerInfo.getMaterialId())) {
          //当前使用的贴纸仍在返回数据中
          needClean = true;
        }
        if(entity.isKDType()){
          // KD-type entries get the 3:4 preview scale.
          entity.setPreviewScale(StickerEntity.Companion.getResolution3x4());
        }
        // Only stickers already in the personal cache copy over their download status, versions,
        // favour flag and update time, and only these stickers form the new personal list. A
        // sticker that is still downloading is reset to status 0 in both objects.
        if (personalMapData != null && personalMapData.containsKey(entity.getMaterialId())) {
          StickerEntity localCacheEntity = personalMapData.get(entity.getMaterialId());
          entity.setDownloadStatus(localCacheEntity.getDownloadStatus());
          if (localCacheEntity.isDownloading()) {
            localCacheEntity.setDownloadStatus(0);
            entity.setDownloadStatus(0);
          }
          entity.setNewVersionId(localCacheEntity.getNewVersionId());
          entity.setVersionId(localCacheEntity.getVersionId());
          entity.setFavour(localCacheEntity.isFavour());
          entity.setUpdateTime(localCacheEntity.getUpdateTime());
          newestStickerEntityList.add(entity);
        }

        // If two entries share a material id, the later entry overwrites the earlier one.
        mAllStickerInfoMap.put(stickerInfo.getMaterialId(), entity);
      }
      LogManager.getTaggedLogger(TAG).debug("newestStickerEntityList  size " + newestStickerEntityList.size() + "has");
      StickerResEntity stickerResEntity = StickerResEntity.Companion.createMyCate();
      stickerResEntity.setList(newestStickerEntityList);
      PersonalMaterialManager.getInstance().getMySticker().updateMyStickerCache(stickerResEntity);
    }

    Logger2.ImLogger.debug(TAG, "need clean " + needClean + " isEmpty:" + CollectionUtils2.isMapEmpty(stickerInfoXStickerHashMap));
    // The applied sticker is also disabled when nothing is applied, because needClean then stays
    // false. A response with no stickers never disables it.
    if (!needClean && !CollectionUtils2.isMapEmpty(stickerInfoXStickerHashMap)) {
      // 后台没有返回正在使用的贴纸
      BeautyManagerHolder.INSTANCE.getManager().disableSticker();
    }

    // Channel lists hold the same entity objects as mAllStickerInfoMap, so the category fields set
    // in assembleSingleModeInfo are visible through getDataById too.
    mAllResEntities = assembleSingleModeInfo(mAllStickerInfoMap, response.getChannelList());
  }

  /**
   * Channels with no sticker ids are skipped. A channel whose ids all miss the map still yields an
   * empty category, and the order of ids is kept. Example: channel A lists [s1, s2] and channel B
   * lists [s2]; both lists then hold the same s2 object, whose cate id and category end up as B's.
   */
  public final List<StickerResEntity> assembleSingleModeInfo(HashMap<String, StickerEntity> entityInfoMap, List<StickerChannel> channelList) {
    List<StickerResEntity> resultList = new ArrayList<>();

    if (CollectionUtils2.isEmpty(channelList) || CollectionUtils2.isMapEmpty(entityInfoMap)) {
      return resultList;
    }

    for (StickerChannel eachChannel : channelList) {
      if (CollectionUtils2.isEmpty(eachChannel.getStickerIds())) {
        continue;
      }

      StickerResEntity stickerResEntity = new StickerResEntity();
      stickerResEntity.setCateId(eachChannel.getCateId());
      stickerResEntity.setCateName(eachChannel.getCateName());
      stickerResEntity.setDisplayType(eachChannel.getDisplayType());
      stickerResEntity.setNoEditable(eachChannel.getNoEditable());
      // This red-spot entity is the one that isNeedShowRedDot and updateCatRedDotStatus later
      // receive for the category.
      stickerResEntity.setRedSpotEntity(new RedSpotEntity(eachChannel.getRedSpot(), eachChannel.getCateId()));
      if (stickerResEntity.getList() == null) {
        stickerResEntity.setList(new ArrayList<>());
      }
      for (String eachStickerId : eachChannel.getStickerIds()) {
        if (!TextUtils.isEmpty(eachStickerId)) {
          StickerEntity singleModeStickerEntity = entityInfoMap.get(eachStickerId);
          if (singleModeStickerEntity == null) {
            continue;
          }
          singleModeStickerEntity.setCateId(eachChannel.getCateId());
          singleModeStickerEntity.setCategory(eachChannel.getCateName());
          stickerResEntity.getList().add(singleModeStickerEntity);
        }
      }

      resultList.add(stickerResEntity);
    }

    return resultList;
  }

  @Override
  public String getMaterilaType() {
    return "sticker";
  }

  @Override
  public StickerEntity getDataById(String materialId) {
    // Returns null for an empty id, or before the first sticker map has been assembled.
    if (!TextUtils.isEmpty(materialId) && mAllStickerInfoMap != null && mAllStickerInfoMap.containsKey(materialId)) {
      return mAllStickerInfoMap.get(materialId);
    }
    return null;
  }

  public List<StickerResEntity> getResEntities() {
    return mAllResEntities;
  }

  public StickerData getStickerData() {
    return mStickerData;
  }

  public final void log(String log) {
    // Writes only in debuggable builds.
    if (AppContextHolder.isDebuggable()) {
      KwaiLog.t(TAG, log);
    }
  }

  public final void initStickerData() {
  }

  public final void reportKwaiBackLogSuccess() {
    if (mStickerData == null) {
      return;
    }
    // A serialization error is printed and swallowed, so a successful response is never turned
    // into a failure by logging.
    try {
      List<String> deleteIds = mStickerData.getDeleteIds();
      List<StickerUpdateInfo> updateIds = mStickerData.getUpdateIds();
      String deleteIdsStr = JsonUtils.getGson().toJson(deleteIds);
      String updateIdsStr = JsonUtils.getGson().toJson(updateIds);
      KwaiLog.n(TAG, "sticker response => deleteIds:" + deleteIdsStr + "   updateIds:" + updateIdsStr + " response has data");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void reportKwaiBackLogFailure(Throwable error) {
    if (mStickerData == null) {
      return;
    }
    try {
      KwaiLog.n(TAG, "sticker response => Failure:" + error.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns null when there are no rows or the query throws; otherwise it returns a list that may
   * be empty. Each row becomes a category marked with a red spot, stamped with the row's material
   * update time.
   */
  public final List<RedSpotEntity> processStickerCatRedDotList() {
    List<RedSpotEntity> redSpotEntityList = null;
    try {
      List<RedSpot> stickerRecords
          = DatabaseHolder.INSTANCE.getDatabase().getFavorDao().getByType(RedSpotType.STICKER);
      if (!CollectionUtils2.isEmpty(stickerRecords)) {
        redSpotEntityList = new ArrayList<>();
        for (RedSpot eachRedSpot : stickerRecords) {
          try {
            if (!TextUtils.isEmpty(eachRedSpot.getBusinessId())) {
              RedSpotEntity redSpotEntity = new RedSpotEntity();
              // A non-numeric business id throws here; the inner catch skips only that row and
              // keeps processing the others.
              redSpotEntity.setCatId(Integer.valueOf(eachRedSpot.getBusinessId()));
              redSpotEntity.setHasRedSpot(1);
              redSpotEntity.setTimestamp(eachRedSpot.getMaterialUpdateTime());
              redSpotEntityList.add(redSpotEntity);
              new StringBuilder().append("processStickerCatRedDotList  :")
                  .append(redSpotEntity.getCatId());
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    } catch (Exception e) {
      CrashReporter.report(new CustomException("preloadsticker DBExceptionHandler ->reportException", e));
    }
    return redSpotEntityList;
  }

  /**
   * Returns false when the entity, the clicked list or the red spot is missing. If the category
   * has a record, the dot shows only when the server timestamp is newer: a record at 100 with
   * server 150 gives true, and server 100 gives false. A category without a record gives true. A
   * null list gives false, while an empty list reaches the final true.
   */
  public synchronized boolean isNeedShowRedDot(RedSpotEntity redSpotEntity) {
    if ((redSpotEntity == null
        || mClickedRedSpotEntities == null || redSpotEntity.getHasRedSpot() <= 0)) {
      LogManager.getTaggedLogger(TAG).info(
          "isNeedShowRedDot return->" + mClickedRedSpotEntities + "->" + redSpotEntity);
      return false;
    }
    for (int index = 0; index < mClickedRedSpotEntities.size(); index++) {
      RedSpotEntity needCompareRedSpotEntity = mClickedRedSpotEntities.get(index);
      LogManager.getTaggedLogger(TAG).info("isNeedShowRedDot->"+needCompareRedSpotEntity.getCatId()+"->"+redSpotEntity.getCatId());
      if (needCompareRedSpotEntity.getCatId() == redSpotEntity.getCatId()) {
        LogManager.getTaggedLogger(TAG).info("isNeedShowRedDot->"+JsonUtils.getGson().toJson(needCompareRedSpotEntity)+"->"+JsonUtils.getGson().toJson(redSpotEntity));
        return needCompareRedSpotEntity.getHasRedSpot() > 0
            && redSpotEntity.getTimestamp() > needCompareRedSpotEntity.getTimestamp();
      }
    }

    LogManager.getTaggedLogger(TAG).info("isNeedShowRedDot end true");
    return true;
  }

  public synchronized boolean isShowRedDot() {
    if (mStickerData != null) {
      return mStickerData.getHasRedSpot();
    }

    return false;
  }

  public void setShowRedDot(boolean showRedDot) {
    if (mStickerData != null) {
      mStickerData.setHasRedSpot(showRedDot);
    }
  }

  /**
   * Sets the entity's cat id from its category, then looks for a record with the same cat id. A
   * found record takes the new timestamp and is persisted only if the timestamp changed: stored
   * 100 with incoming 150 writes, while incoming 100 does not. A category with no record is
   * appended and always persisted.
   */
  public synchronized void updateCatRedDotStatus(StickerResEntity stickerResEntity) {

    if (stickerResEntity == null || stickerResEntity.getRedSpotEntity() == null) {
      return;
    }

    RedSpotEntity updateCatRedSpotEntity = stickerResEntity.getRedSpotEntity();
    updateCatRedSpotEntity.setCatId(stickerResEntity.getCateId());
    if (stickerResEntity.isMyCateId()) {
      // Opening the personal category also resets the sticker guide's shown count.
      StickerGuideHelper.INSTANCE.resetShownCount();
    }
    boolean needReplace = false;
    boolean needInsert = false;
    if (mClickedRedSpotEntities != null) {
      for (int index = 0; index < mClickedRedSpotEntities.size(); index++) {
        if (mClickedRedSpotEntities.get(index) != null && mClickedRedSpotEntities.get(index).getCatId() == stickerResEntity.getCateId()) {
          needReplace = true;
          needInsert = updateCatRedSpotEntity.getTimestamp() != mClickedRedSpotEntities.get(index).getTimestamp();
          mClickedRedSpotEntities.get(index).setTimestamp(updateCatRedSpotEntity.getTimestamp());
          new StringBuilder().append("updateCatRedDotStatus  :")
              .append(updateCatRedSpotEntity.getTimestamp()).append("->").append(mClickedRedSpotEntities.get(index).getTimestamp());
          break;
        }
      }
    } else {
      // A null list, the result when no database rows exist, is replaced so that the first
      // category can be recorded.
      mClickedRedSpotEntities = new ArrayList<>();
    }

    if (!needReplace) {
      // The appended object is the StickerResEntity's own red-spot entity, so later changes
      // through either reference show up in both.
      mClickedRedSpotEntities.add(updateCatRedSpotEntity);
      needInsert = true;
    }

    new StringBuilder().append("updateCatRedDotStatus  :")
        .append(updateCatRedSpotEntity.getCatId()).append("->").append(needInsert).append("->").append(needReplace);
    if (needInsert) {
      // The database write runs off the calling thread; a failure is reported to CrashReporter but
      // leaves the in-memory list already updated.
      Async.execute(() -> {
        try {
          DatabaseHolder.INSTANCE.getDatabase().getFavorDao().insert(updateCatRedSpotEntity.transferToRedSpotRecord());
        } catch (Exception e) {
          e.printStackTrace();
          CrashReporter.report(new CustomException("sticker insert reddot", e));
        }
      });
    }
  }
}
