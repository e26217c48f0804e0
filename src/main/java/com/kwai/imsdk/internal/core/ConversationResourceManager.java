/*
 * Keeps an in-memory cache of the conversations for one sub-business and category. The cache is a
 * concurrent map keyed by target and target type, plus an ordered list that callers read. Rows
 * come from the local database in two ways: by priority and update-time windows
 * (loadMoreConversations), or by sort descriptors (the BySort methods). Change notifications are
 * merged through addOrUpdate and delete. addOrUpdate only fills the map, and sort rebuilds the
 * list from it. mToEnd records that the last query returned fewer rows than requested, and isToEnd
 * reports it only for the descriptor list stored in mSortDescriptors.
 */
package com.kwai.imsdk.internal.core;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.chat.sdk.utils.Supplier;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.SortDescriptor;
import com.kwai.imsdk.internal.IMessageProcessor;
import com.kwai.imsdk.internal.KwaiConversationManager;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.constants.KwaiConstants;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.Optional;
import com.kwai.imsdk.internal.utils.PrintUtil;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import config3.ImFeatureConfig;
import log.LogUtils2;
import log.MethodTimer;

public class ConversationResourceManager {
    public static final String TAG = "ConversationResoureManager";

    public final String mSubBiz;
    public final int mCategory;
    /**
     * Queried once per conversation inside addOrUpdate; when it yields null, every non-null
     * conversation is accepted apart from the target-type-8 check.
     */
    public Supplier<IMessageProcessor> mISupportConfig;
    /**
     * Set once a pinned-conversation load returns a non-null list, so later loadMoreConversations
     * calls skip reloading priority >= 1 rows; clear does not reset it.
     */
    public boolean hasLoadHighPriorityConversation = false;

    /**
     * The map holds one entry per key from KwaiConstants.getKey(target, targetType). sort rebuilds
     * mConversationList from these values, though the BySort loaders fill the list directly.
     */
    public final ConcurrentHashMap<String, KwaiConversation> mConversationMap = new ConcurrentHashMap<>();
    /**
     * getConversations returns this list itself rather than a copy; writers mostly hold the
     * instance lock while changing it.
     */
    public final List<KwaiConversation> mConversationList = new ArrayList<>();
    /**
     * Becomes true in checkToEnd when a query returns fewer rows than requested. It is reset by
     * clear and when the sort descriptors change.
     */
    public boolean mToEnd;
    /**
     * These start at Long.MAX_VALUE and 0 so the first min/max in loadMoreConversations takes any
     * real time. After that they only widen, and clear leaves them as they are.
     */
    public long mOldConversationUpdateTime = Long.MAX_VALUE;
    public long mNewConversationUpdateTime = 0;

    /**
     * Descriptors used by the last sorted load; loadMoreConversations sets it back to null when
     * called without descriptors.
     */
    public List<SortDescriptor> mSortDescriptors;

    public ConversationResourceManager(String subBiz, int category, Supplier<IMessageProcessor> supportProcessorMap) {
        mSubBiz = subBiz;
        mCategory = category;
        mISupportConfig = supportProcessorMap;
    }

    public int getCategory() {
        return mCategory;
    }

    /*
     *  compare conversation by priority first and updatedTime update
     */

    public final int compareTo(KwaiConversation a, KwaiConversation b) {
        // Orders by priority descending, then updated time descending. Example: a.priority 2 and
        // b.priority 0 returns 0 - 2 = -2, so a sorts first.
        if (a.getPriority() != b.getPriority()) {
            // priority high first
            return b.getPriority() - a.getPriority();
        }

        if (b.getUpdatedTime() != a.getUpdatedTime()) {
            // updated time update first
            return b.getUpdatedTime() - a.getUpdatedTime() > 0 ? 1 : -1;
        }
        return 0;
    }

    /**
     * The debug print covers at most 20 entries and runs only for positive categories. Its
     * exceptions are caught, so printing never stops the list from being returned.
     */
    public synchronized List<KwaiConversation> getConversations() {

        try {
            if (mCategory > 0) {
                PrintUtil.printConversationList(mSubBiz, mConversationList, 20);
            }
        } catch (Exception e) {
            LogUtils2.errorThrowable(e);
        }
        LogUtils2.infoTagged(TAG, "getConversations size: " + mConversationList.size());
        return mConversationList;
    }

    public synchronized void clear() {
        mConversationMap.clear();
        mConversationList.clear();
        mToEnd = false;
    }

    /**
     * Only ever sets mToEnd to true; a full page leaves the flag unchanged. Reaching the end also
     * schedules a background check of cache size against the database count.
     */
    public final void checkToEnd(List<KwaiConversation> conversations, int count) {
        int size = CollectionUtils.size(conversations);
        if (size < count) {
            mToEnd = true;
            statErrorConversationCacheCount();
        }
    }

    /**
     * Loads up to count conversations whose priority equals the given value, merges them into the
     * map and rebuilds the ordered list.
     */
    public final void loadConversationsInDBSync(int priority, int count) {
        List<KwaiConversation> conversationList = MessageClient.get(mSubBiz).getEqualPriorityConversations(priority
                , mCategory, count);
        checkToEnd(conversationList, count);
        LogUtils2.infoTagged(TAG, "loadConversationsInDBSync category: " + mCategory
                + ", conversationList: " + CollectionUtils.size(conversationList));
        if (conversationList != null) {
            addOrUpdate(conversationList);
            sort();
        }
    }

    public final List<KwaiConversation> loadConversationsInDBSyncBySort(int count,
                                                                   List<SortDescriptor> sortDescriptors) {
        // The offset is the size of the list before it is cleared. The query then re-reads the
        // whole window from the top instead of paging with an offset.
        int start;
        synchronized (this) {
            start = mConversationList.size();

            // 清空，load的数据都会放到list中
            mConversationList.clear();
        }

        // 是否是新的descriptor
        if (!SortDescriptor.isListEqual(mSortDescriptors, sortDescriptors)) {
            // A different descriptor list restarts paging: the copy is stored, the end flag is
            // cleared, and the offset drops to 0.
            mSortDescriptors = CollectionUtils.copyFrom(sortDescriptors);
            mToEnd = false;
            start = 0;
        }

        // 多获取的数量（start产生的偏移量）
        count += start;
        // Example: 20 cached rows and count 20 query 40 rows; if fewer than 40 come back, mToEnd
        // is set.
        List<KwaiConversation> conversationList = KwaiConversationManager.getInstance(mSubBiz)
                .getSortDescriptorConversations(mCategory, count, sortDescriptors);
        checkToEnd(conversationList, count);
        LogUtils2.infoTagged(TAG, "loadConversationsInDBSyncBySort category: " + mCategory
                + ", conversationList: " + conversationList);

        synchronized (this) {
            // Rows go straight into the list without passing through addOrUpdate, so the map and
            // the support filters are not involved here.
            mConversationList.addAll(conversationList);

            return CollectionUtils.copyFrom(mConversationList);
        }
    }

    @WorkerThread
    public final List<KwaiConversation> loadConversationsInDBSyncBySortNew(int count,
                                                                      @NonNull List<SortDescriptor> sortDescriptors) {

        long startTime = System.currentTimeMillis();
        int start;
        synchronized (this) {
            // Unlike the older BySort loader, this one takes its offset from the map size, and it
            // does not clear the list until the query returns.
            start = mConversationMap.size();
        }

        LogUtils2.infoTagged(TAG, "loadConversationsInDBSyncBySortNew start count: " + count + ", sortDescriptors: " + sortDescriptors
                + " mConversationList: " + start);

        // 是否是新的descriptor
        if (!SortDescriptor.isListEqual(mSortDescriptors, sortDescriptors)) {
            mSortDescriptors = CollectionUtils.copyFrom(sortDescriptors);
            mToEnd = false;
            start = 0;
        }

        // 多获取的数量（start产生的偏移量）
        count += start;
        LogUtils2.infoTagged(TAG, "loadConversationsInDBSyncBySort start realCount: " + count);
        List<KwaiConversation> conversationList = KwaiConversationManager.getInstance(mSubBiz)
                .getSortDescriptorConversations(mCategory, count, sortDescriptors);
        checkToEnd(conversationList, count);

        synchronized (this) {
            // The list is replaced by exactly the rows the query returned. The same rows are then
            // merged into the map, where unsupported ones are skipped while the list keeps them.
            mConversationList.clear();
            mConversationList.addAll(conversationList);
            addOrUpdate(mConversationList);
            LogUtils2.infoTagged(TAG, "loadConversationsInDBSyncBySortNew end category: " + mCategory
                    + ", mConversationList size: " + mConversationList.size() + "cost: " + (System.currentTimeMillis() - startTime));
            return CollectionUtils.copyFrom(mConversationList);
        }
    }

    /**
     * Loads every conversation with priority >= 1 (pinned) with no limit. It does not touch
     * mToEnd, because no page size applies.
     */
    public final void loadHighPriorityConversationsInDBSync() {
        List<KwaiConversation> conversationList = MessageClient.get(mSubBiz)
                .getGePriorityConversations(1, mCategory, Integer.MAX_VALUE);

        LogUtils2.infoTagged(TAG, "loadHighPriorityConversationsInDBSync category: " + mCategory
                + ", conversationList: " + CollectionUtils.size(conversationList));

        if (conversationList != null) {
            hasLoadHighPriorityConversation = true;
            addOrUpdate(conversationList);
            sort();
        }
    }

    /*
     *  首次加载置顶会话和普通会话，之后按已缓存会话的更新时间加载更旧和更新的会话
     */
    public List<KwaiConversation> loadMoreConversations(int count, List<SortDescriptor> sortDescriptors) {
        // Three paths exist: descriptors given means a sorted reload; an empty list means the
        // first load (pinned plus one page); otherwise it pages older rows and picks up newer ones
        // around the cached update-time window.
        MethodTimer timer = new MethodTimer("ConversationResoureManager#loadMoreConversations");
        if (!CollectionUtils.isEmpty(sortDescriptors)) {
            return loadConversationsInDBSyncBySort(count, sortDescriptors);
        }
        // Switching from sorted mode back to default mode drops the list and the end flag. The map
        // keeps its entries, and the next sort puts them back into the list.
        if (!CollectionUtils.isEmpty(mSortDescriptors)) {
            mSortDescriptors = null;
            mConversationList.clear();
            mToEnd = false;
        }
        // A non-positive count means no limit.
        if (count <= 0) {
            count = Integer.MAX_VALUE;
        }

        // First load: pinned conversations, then up to count priority-0 conversations. Both merge
        // into the map and re-sort, and the caller gets a copy.
        if (mConversationList.size() == 0) {
            loadHighPriorityConversationsInDBSync();
            loadConversationsInDBSync(0, count);
            return CollectionUtils.copyFrom(mConversationList);
        }

        if (!hasLoadHighPriorityConversation) {
            loadHighPriorityConversationsInDBSync();
        }
        // Iterates over a snapshot so concurrent changes to the shared list cannot shift indexes
        // mid-loop.
        List<KwaiConversation> temList = new ArrayList<>(CollectionUtils.size(mConversationList));
        // 防止修改导致outOfBound
        if (!CollectionUtils.isEmpty(mConversationList)) {
            temList.addAll(mConversationList);
        }
        if (!CollectionUtils.isEmpty(temList)) {
            for (int i = 0; i < temList.size(); i++) {
                try {
                    KwaiConversation conversation = temList.get(i);
                    // Only unpinned conversations with a non-zero time shape the window. Example:
                    // times 500, 300 and 400 give new=500 and old=300.
                    if (conversation != null && conversation.getUpdatedTime() != 0 && conversation.getPriority() == 0) {
                        mNewConversationUpdateTime = Math.max(mNewConversationUpdateTime, conversation.getUpdatedTime());
                        mOldConversationUpdateTime = Math.min(mOldConversationUpdateTime, conversation.getUpdatedTime());
                    }
                } catch (IndexOutOfBoundsException e) {
                    LogUtils2.errorThrowable(e);
                }
            }
        }
        LogUtils2.info(timer.toStepString("category: " + mCategory
                + "subBiz: " + mSubBiz
                + ", mNewConversationUpdateTime: " + mNewConversationUpdateTime
                + ", mOldConversationUpdateTime: " + mOldConversationUpdateTime
                + " inputCount: " + count));

        // Only the page older than the window is returned. Conversations newer than the window are
        // merged into the cache but are not part of the result.
        List<KwaiConversation> result = loadConversationsInDBSync(0,
                count, mOldConversationUpdateTime, mNewConversationUpdateTime);
        return result;
    }

    public List<KwaiConversation> loadMoreConversationsNew(int count, @Nullable List<SortDescriptor> sortDescriptors) {

        // Empty or null descriptors fall back to the default pair, so this path always runs the
        // descriptor-based loader.
        if (CollectionUtils.isEmpty(sortDescriptors)) {
            sortDescriptors = getDefaultSortDescriptor();
            LogUtils2.infoTagged(TAG, "loadConversationsInDBSyncBySort sortDescriptors is empty ");
        }

        return loadConversationsInDBSyncBySortNew(count, sortDescriptors);
    }

    @NonNull
    public final List<SortDescriptor> getDefaultSortDescriptor() {
        List<SortDescriptor> sortDescriptors = new ArrayList<>();
        sortDescriptors.add(new SortDescriptor(2, false));
        sortDescriptors.add(new SortDescriptor(1, false));
        return sortDescriptors;
    }

    /**
     * 本地加载不到下一页了
     *
     * @return true to end
     */
    public boolean isToEnd(List<SortDescriptor> sortDescriptors) {

        // With the new cache logic enabled, empty input is replaced by the default descriptors,
        // matching what loadMoreConversationsNew stores. The end flag counts only if the stored
        // descriptors match the input.
        boolean value = ImFeatureConfig.getInstance().isNewConversationCacheLogic();
        LogUtils2.infoTagged(TAG, "isToEnd enableNewConversationCacheLogic: " + value);

        if (value && CollectionUtils.isEmpty(sortDescriptors)) {
            sortDescriptors = getDefaultSortDescriptor();
        }

        return mToEnd && SortDescriptor.isListEqual(sortDescriptors, mSortDescriptors);
    }

    public boolean isToEnd() {
        return mToEnd;
    }

    @WorkerThread
    public final List<KwaiConversation> loadConversationsInDBSync(int priority,
                                                             int count,
                                                             long oldLastPageUpdatedTime,
                                                             long newfirstPageUpdatedTime) {
        // Without a logged-in user it returns an empty list and leaves the cache and mToEnd
        // unchanged.
        MethodTimer timer = new MethodTimer("ConversationResoureManager#loadConversationsInDBSync");
        if (!KwaiSignalManager.getInstance().getClientUserInfo().isLogin()) {
            LogUtils2.warn("ConversationResoureManager getEqualPriorityConversations cancel id <=0");
            return Collections.emptyList();
        }
        // Older rows are those with updated time below oldLastPageUpdatedTime, capped at count.
        // Newer rows are those above newfirstPageUpdatedTime, with no cap.
        List<KwaiConversation> oldConversationList = KwaiConversationBiz.get(mSubBiz)
                .getConversationsLtUpdatedTime(priority, mCategory, oldLastPageUpdatedTime, count);
        List<KwaiConversation> newConversationList = KwaiConversationBiz.get(mSubBiz)
                .getConversationsGtUpdatedTime(priority, mCategory, newfirstPageUpdatedTime);

        // Only the older page decides the end flag, since paging moves toward older conversations.
        checkToEnd(oldConversationList, count);

        int conversationSize = CollectionUtils.size(oldConversationList) + CollectionUtils.size(newConversationList);

        List<KwaiConversation> conversationList = new ArrayList<>(conversationSize);

        if (!CollectionUtils.isEmpty(newConversationList)) {
            conversationList.addAll(newConversationList);
        }

        if (!CollectionUtils.isEmpty(oldConversationList)) {
            conversationList.addAll(oldConversationList);
        }

        // Newer rows are appended ahead of older ones, but sort reorders everything anyway, so
        // that order does not reach mConversationList.
        if (!CollectionUtils.isEmpty(conversationList)) {
            addOrUpdate(conversationList);
            sort();
        }

        LogUtils2.info(timer.toStepString("category: " + mCategory
                + ", subBiz: " + mSubBiz
                + ", oldList: " + CollectionUtils.size(oldConversationList)
                + ", newList: " + CollectionUtils.size(newConversationList)
                + ", resultList: " + CollectionUtils.size(conversationList)));

        return (oldConversationList == null) ? Collections.emptyList() : oldConversationList;
    }

    /**
     * Rebuilds the list from all map values in compareTo order. Target-type-8 entries are checked
     * again, because sub-business support may have changed since they were added.
     */
    public final synchronized void sort() {

        List<KwaiConversation> list = new ArrayList<>(mConversationMap.values());
        Collections.sort(list, (a, b) -> compareTo(a, b));

        mConversationList.clear();
        if (list.size() > 0) {
            for (KwaiConversation conversation : list) {
                if (conversation != null) {
                    if (8 == conversation.getTargetType()) {
                        if (KwaiIMManagerInternal.getInstance().subBizSupport(conversation.getTarget())) {
                            mConversationList.add(conversation);
                        }
                    } else {
                        mConversationList.add(conversation);
                    }
                }
            }

        } else {
            mConversationList.addAll(list);
        }
        // Logs the map size, which can exceed the list size after the type-8 filter.
        LogUtils2.infoTagged(TAG, "sort mConversationList size: " + mConversationMap.size());
    }

    public final void statErrorConversationCacheCount() {
        // Runs on the LOG scheduler so the database count does not block the caller. It reads the
        // list size without taking the instance lock, and it reports only when the cached and
        // stored counts differ.
        KwaiSchedulers.LOG.scheduleDirect(() -> {
            long cacheConversationCount = mConversationList.size();
            long localConversationCount = KwaiConversationBiz.get(mSubBiz).getConversationCountByCategory(getCategory());
            if (cacheConversationCount != localConversationCount) {
                // 上报一下
                LogUtils2.errorTagged(TAG, "statErrorConversationCacheCount cacheCount: "
                        + cacheConversationCount + " localCount: " + localConversationCount);
                StatisticsManager.getInstance(mSubBiz).
                        reportConversationCacheCount(cacheConversationCount,
                                localConversationCount,
                                ImFeatureConfig.getInstance().isNewConversationCacheLogic());
            }
        });
    }

    public void updateExtraInfoConversations(List<KwaiConversation> conversations) {
        addOrUpdate(conversations);
    }

    /**
     * Rejects an update only when the cached copy has a strictly later updated time; equal times
     * are accepted. Example: cached 200 and incoming 150 returns true and reports a cache error.
     */
    public final boolean isConversationUpdateInvalid(KwaiConversation newConversation, String key) {
        KwaiConversation oldConversation = mConversationMap.get(key);
        if (oldConversation != null && oldConversation.getUpdatedTime() > newConversation.getUpdatedTime()) {
            StatisticsManager.getInstance(mSubBiz).reportConversationCacheError();
            return true;
        }
        return false;
    }

    public List<KwaiConversation> getChangedConversationList(int changeType, List<KwaiConversation> conversationList) {

        // changeType 2 merges and 3 deletes. Any other value leaves the cache as is and returns
        // the input after a re-sort.
        if (changeType == 2) {
            addOrUpdate(conversationList);
        } else if (changeType == 3) {
            // For deletes, the returned list is the one built by delete rather than the caller's
            // input.
            conversationList = delete(conversationList);
        }

        sort();

        return conversationList;
    }

    /**
     * Same as getChangedConversationList but without sort, so the ordered list stays stale until
     * something calls sort or a loader.
     */
    public List<KwaiConversation> getChangedConversationNew(int changeType, List<KwaiConversation> conversationList) {

        if (changeType == 2) {
            addOrUpdate(conversationList);
        } else if (changeType == 3) {
            conversationList = delete(conversationList);
        }
        return conversationList;
    }

    // 只对输入顺序做update,不做sort
    public final synchronized void addOrUpdate(List<KwaiConversation> conversations) {

        for (KwaiConversation conversation : conversations) {
            // The processor is fetched again for each conversation rather than once per call.
            IMessageProcessor iMessageProcessor = mISupportConfig.get();
            boolean conversationSupport;
            // Null entries are treated as unsupported, so they are logged and skipped instead of
            // dereferenced below.
            if (conversation == null) {
                conversationSupport = false;
            } else if (iMessageProcessor != null) {
                conversationSupport = iMessageProcessor.isConvesationSupport(conversation);
            } else {
                conversationSupport = true;
            }
            if (conversationSupport) {
                if (8 == conversation.getTargetType()) {
                    if (!KwaiIMManagerInternal.getInstance().subBizSupport(conversation.getTarget())) {
                        conversationSupport = false;
                    }
                }
            }

            if (conversationSupport) {
                String key = KwaiConstants.getKey(conversation.getTarget(), conversation.getTargetType());
                // here we need to ensure the cached conversations are up-to-date.
                if (!ImFeatureConfig.getInstance().isCheckConversationCache()) {
                    mConversationMap.put(key, conversation);
                } else if (!isConversationUpdateInvalid(conversation, key)) {
                    mConversationMap.put(key, conversation);
                }
            } else {
                LogUtils2.warnTagged(TAG, "add conversation:" + conversation + "is not supported by:" + iMessageProcessor);
            }
        }
    }

    /**
     * Removes only from the map; the ordered list keeps deleted entries until sort runs again.
     * Null inputs are logged and skipped.
     */
    @CheckResult
    // 只删除input存在的Conversation
    public final synchronized List<KwaiConversation> delete(List<KwaiConversation> conversations) {

        List<KwaiConversation> deletedConversationList = new ArrayList<>();

        for (KwaiConversation conversation : conversations) {
            if (null == conversation) {
                LogUtils2.warnTagged(TAG, "onKwaiConversationChanged CHANGE_TYPE_DELETE a NULL conversation.");
            } else {
                String key = KwaiConstants.getKey(conversation.getTarget(), conversation.getTargetType());
                KwaiConversation removedConv = mConversationMap.remove(key);
                deletedConversationList.add(Optional.of(removedConv).or(conversation));
            }
        }

        return deletedConversationList;
    }
}
