/*
 * Caches group info by group id in memory and fills it from KwaiGroupManager on demand.
 * requestGroupInfos drops blank ids and ids already pending, marks the rest pending and calls
 * fetchGroupInfos, which retries once on an error or an empty result; a non-empty result goes to
 * updateGroupInfos, which stores the entries, posts GroupUpdateEvent on the default EventBus and
 * releases the pending ids. A change listener, registered when the singleton is built, writes
 * reported changes into the same map.
 */
package app.chat.tracking;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwai.hisense.features.social.im.event.GroupUpdateEvent;
import com.kwai.imsdk.KwaiGroupManager;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.internal.dataobj.KwaiGroupChangeListener;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class GroupInfoCache {

    /**
     * Written from the fetch callback, the change listener and updateGroupInfo; ConcurrentHashMap
     * rejects null keys and values.
     */
    public final ConcurrentHashMap<String, KwaiGroupInfo> groupInfos = new ConcurrentHashMap<>();

    /**
     * Ids with a fetch in flight. This is a plain HashSet, so every access here synchronizes on
     * it.
     */
    private final HashSet<String> pendingIds = new HashSet<>();


    /**
     * Holder idiom: the JVM builds the instance, and with it the change listener, once on first
     * access.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final GroupInfoCache instance = new GroupInfoCache();

        public static GroupInfoCache getInstance() {
            return instance;
        }
    }


    private GroupInfoCache() {
        registerListener();
    }

    public static GroupInfoCache getInstance() {
        // Any result other than PatchProxyResult.class replaces the normal one; every method here
        // opens with this kind of early return.
        Object apply = PatchProxy.apply(null, null, GroupInfoCache.class, "1");
        if (apply != PatchProxyResult.class) {
            return (GroupInfoCache) apply;
        }
        return InstanceHolder.getInstance();
    }

    @Nullable
    public KwaiGroupInfo getGroupInfo(String groupId) {
        Object applyOneRefs = PatchProxy.applyOneRefs(groupId, this, GroupInfoCache.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (KwaiGroupInfo) applyOneRefs;
        }
        // Also covers null, which ConcurrentHashMap.get would reject with a NullPointerException.
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        return this.groupInfos.get(groupId);
    }

    /**
     * isRetry marks the second attempt and is passed on to getGroupInfoById. Example: a request
     * for [a, b] marks both pending, the first call errors, and the retry returns an empty list,
     * so a and b leave the pending set and can be requested again.
     */
    public void fetchGroupInfos(final List<String> list, final boolean isRetry) {
        if (PatchProxy.isSupport(GroupInfoCache.class) && PatchProxy.applyVoidTwoRefs(list, Boolean.valueOf(isRetry), this, GroupInfoCache.class, "6")) {
            return;
        }
        // first attempt failed or came back empty: retry once with the flag set
        KwaiGroupManager.getInstance().getGroupInfoById(list, isRetry, new KwaiValueCallback<List<KwaiGroupInfo>>() {

            @Override
            public void onSuccess(@Nullable List<KwaiGroupInfo> groupInfoList) {
                if (PatchProxy.applyVoidOneRefs(groupInfoList, this, getClass(), "1")) {
                    return;
                }
                // When isRetry is already set, an empty result releases the ids with no further fetch.
                if (groupInfoList != null && !groupInfoList.isEmpty()) {
                    GroupInfoCache.this.updateGroupInfos(groupInfoList, list);
                } else if (!isRetry) {
                    GroupInfoCache.this.fetchGroupInfos(list, true);
                } else {
                    GroupInfoCache.this.removePendingIds(list);
                }
            }

            @Override
            public void onError(int i, String message) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), message, this, getClass(), "2")) {
                    return;
                }
                // Without this terminal removePendingIds, these ids would stay pending and
                // requestGroupInfos would skip them from then on.
                if (isRetry) {
                    GroupInfoCache.this.removePendingIds(list);
                } else {
                    GroupInfoCache.this.fetchGroupInfos(list, true);
                }
            }
        });
    }

    private void registerListener() {
        if (PatchProxy.applyVoid(null, this, GroupInfoCache.class, "2")) {
            return;
        }
        KwaiGroupManager.getInstance().registerGroupChangeListener(new KwaiGroupChangeListener() {

            @Override
            public void onGroupMemberListChanged(String groupId, List<KwaiGroupMember> list) {
            }

            @Override
            public void onGroupInfoChanged(List<KwaiGroupInfo> list) {
                if (PatchProxy.applyVoidOneRefs(list, this, getClass(), "1")) {
                    return;
                }
                // Reported changes overwrite entries without touching the pending set, and one
                // event carries the whole list.
                for (KwaiGroupInfo kwaiGroupInfo : list) {
                    GroupInfoCache.this.groupInfos.put(kwaiGroupInfo.getGroupId(), kwaiGroupInfo);
                }
                EventBus.getDefault().post(new GroupUpdateEvent(list));
            }
        });
    }


    private void removePendingIds(List<String> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, GroupInfoCache.class, "7")) {
            return;
        }
        synchronized (this.pendingIds) {
            // Every requested id is released whether or not the fetch returned it, so a missing
            // group can be requested again.
            for (String groupId : list) {
                this.pendingIds.remove(groupId);
            }
        }
    }

    private void updateGroupInfos(@Nullable List<KwaiGroupInfo> list, List<String> requestedIds) {
        if (!PatchProxy.applyVoidTwoRefs(list, requestedIds, this, GroupInfoCache.class, "8")) {
            if (list != null) {
                List arrayList = new ArrayList();
                List arrayList2 = new ArrayList();
                // New ids get a single-group event and go into both lists; cached ids go only into
                // arrayList. Example: with g1 cached, the result [g1, g2] posts events for g2,
                // then [g1, g2], then [g2].
                for (KwaiGroupInfo kwaiGroupInfo : list) {
                    if (!this.groupInfos.containsKey(kwaiGroupInfo.getGroupId())) {
                        arrayList.add(kwaiGroupInfo);
                        arrayList2.add(kwaiGroupInfo);
                        this.groupInfos.put(kwaiGroupInfo.getGroupId(), kwaiGroupInfo);
                        EventBus.getDefault().post(new GroupUpdateEvent(kwaiGroupInfo));
                    } else if (this.groupInfos.get(kwaiGroupInfo.getGroupId()) != null) {
                        arrayList.add(kwaiGroupInfo);
                        this.groupInfos.put(kwaiGroupInfo.getGroupId(), kwaiGroupInfo);
                    }
                }
                if (!arrayList.isEmpty()) {
                    EventBus.getDefault().post(new GroupUpdateEvent(arrayList));
                }
                if (!arrayList2.isEmpty()) {
                    EventBus.getDefault().post(new GroupUpdateEvent(arrayList2));
                }
            }
            // Reached even when list is null, so a successful callback releases the requested ids.
            removePendingIds(requestedIds);
        }
    }

    @SuppressLint({"CheckResult"})
    public void requestGroupInfos(List<String> list) {
        // list must be mutable: blank and pending ids are removed from it in place, and the same
        // object then goes to the fetch and its callbacks.
        if (PatchProxy.applyVoidOneRefs(list, this, GroupInfoCache.class, "5") || list == null) {
            return;
        }
        synchronized (this.pendingIds) {
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                String next = it.next();
                if (TextUtils.isEmpty(next) || this.pendingIds.contains(next)) {
                    it.remove();
                }
            }
        }
        if (!list.isEmpty()) {
            new HashMap().put("userIds", list);
            synchronized (this.pendingIds) {
                this.pendingIds.addAll(list);
            }
            fetchGroupInfos(list, false);
        }
    }

    public void updateGroupInfo(KwaiGroupInfo kwaiGroupInfo) {
        if (PatchProxy.applyVoidOneRefs(kwaiGroupInfo, this, GroupInfoCache.class, "4")) {
            return;
        }
        // Null input is ignored; no event is posted and the pending set is untouched.
        if (kwaiGroupInfo != null) {
            this.groupInfos.put(kwaiGroupInfo.getGroupId(), kwaiGroupInfo);
        }
    }
}
