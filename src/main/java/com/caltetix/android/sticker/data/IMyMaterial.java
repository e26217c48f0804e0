/*
 * Contract for a store of one user's personal materials, with item type T and display query result
 * E. It covers display queries, cached items, a map of items by string key and a version per id.
 * It also covers adding, updating and deleting items singly or in bulk, and tracking or cancelling
 * a silent update per id.
 */
package com.caltetix.android.sticker.data;

import java.util.List;
import java.util.Map;

import update.StickerUpdateInfo;

/**
 * 用户个人素材接口的定义
 */
public interface IMyMaterial<T,E> {
    /**
     * 查询用户我的素材
     */
    public E queryMyDisplayData();

    /**
     * 查询指定type的用户素材
     */
    public E queryMyDisplayData(List<String> mType, List<StickerUpdateInfo> filterList);

    /**
     * 查询缓存中的所有个人数据
     */
    public List<T> queryAllDataInCache();


    /**
     * 获取个人收藏的map素材数据
     */
    public Map<String, T> getPersonalMapData();


    /**
     * 获取数据的version
     */
    public String queryVersionId(String id);

    public void addOrUpdateSingleData(T data, String type);

    public void deleteSingleData(String id);

    public void deleteSingleData(T data);

    public void deleteMultiData(List<T> data);

    public void deleteMultiDataByIds(List<String> ids);

    /**
     * 取消静默更新
     */
    public void cancelSilentUpdate();

    /**
     * 把正在更新的素材id移除
     */
    public void removeUpdateId(String id);

    /**
     * id对应素材是否正在静默更新
     */
    public boolean isInSilentUpdate(String id);
}
