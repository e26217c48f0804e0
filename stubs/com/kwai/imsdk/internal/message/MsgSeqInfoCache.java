package com.kwai.imsdk.internal.message;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import com.kwai.imsdk.internal.biz.KeyValueTypeBiz;
import com.kwai.imsdk.internal.biz.MsgSeqInfoBiz;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.data.TargetInfo;
import com.kwai.imsdk.internal.entity.KeyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IM SDK's per-sub-business cache of read/max seqs (part of the in-process IM SDK
 * stand-in): MsgSeqInfo rows kept in memory over the key-value table (type 2002, key
 * MsgSeqInfoBiz.getKey), where MsgSeqInfoBiz reads them.
 */
public class MsgSeqInfoCache {

    private static final Gson GSON = new Gson();
    private static final Map<String, MsgSeqInfoCache> INSTANCES = new ConcurrentHashMap<>();

    private final String mSubBiz;
    private final Map<String, MsgSeqInfo> mCache = new ConcurrentHashMap<>();

    private MsgSeqInfoCache(String subBiz) {
        mSubBiz = subBiz;
    }

    public static MsgSeqInfoCache getInstance(String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        MsgSeqInfoCache cache = INSTANCES.get(key);
        if (cache == null) {
            cache = new MsgSeqInfoCache(subBiz);
            MsgSeqInfoCache old = INSTANCES.putIfAbsent(key, cache);
            if (old != null) {
                cache = old;
            }
        }
        return cache;
    }

    public static void clearAllCache() {
        for (MsgSeqInfoCache cache : INSTANCES.values()) {
            cache.clearCache();
        }
    }

    public String getKey(String target, int targetType) {
        return MsgSeqInfoBiz.getKey(new TargetInfo(mSubBiz, target, targetType));
    }

    @Nullable
    public MsgSeqInfo getMsgSeqInfo(String target, int targetType) {
        String key = getKey(target, targetType);
        MsgSeqInfo info = mCache.get(key);
        if (info == null) {
            info = MsgSeqInfoBiz.get(mSubBiz).getMsgSeqInfo(target, targetType);
            if (info != null) {
                mCache.put(key, info);
            }
        }
        return info;
    }

    public long getMaxSeq(String target, int targetType) {
        MsgSeqInfo info = getMsgSeqInfo(target, targetType);
        return info != null ? info.getMaxSeq() : -1;
    }

    public List<MsgSeqInfo> getMsgSeqsByTarget(List<TargetInfo> targets) {
        List<MsgSeqInfo> list = new ArrayList<>();
        if (targets != null) {
            for (TargetInfo target : targets) {
                MsgSeqInfo info = getMsgSeqInfo(target.getTarget(), target.getTargetType());
                if (info != null) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    /**
     * The stored seq info of each (target type, target), by getKey.
     */
    public Map<String, MsgSeqInfo> loadAllMsgSeqInfo(List<Pair<Integer, String>> targets) {
        Map<String, MsgSeqInfo> map = new HashMap<>();
        if (targets != null) {
            for (Pair<Integer, String> target : targets) {
                MsgSeqInfo info = getMsgSeqInfo(target.second, target.first);
                if (info != null) {
                    map.put(getKey(target.second, target.first), info);
                }
            }
        }
        return map;
    }

    public void updateMsgSetInfo(MsgSeqInfo info) {
        if (info == null) {
            return;
        }
        String key = getKey(info.getTarget(), info.getTargetType());
        mCache.put(key, info);
        KeyValueTypeBiz.insertKeyValue(new KeyValue(key, GSON.toJson(info), 2002));
    }

    public void bulkUpdateMsgSetInfo(List<MsgSeqInfo> infos) {
        if (infos != null) {
            for (MsgSeqInfo info : infos) {
                updateMsgSetInfo(info);
            }
        }
    }

    public void delete(String target, int targetType) {
        String key = getKey(target, targetType);
        mCache.remove(key);
        KeyValueTypeBiz.deleteKeyValue(2002, key);
    }

    public void clearCache() {
        mCache.clear();
    }
}
