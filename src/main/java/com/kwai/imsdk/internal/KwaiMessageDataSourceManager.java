/*
 * Keeps an in-memory cache of chat messages and derives from it a display list that has no
 * unexplained gaps in message sequence numbers. Add, update and delete calls go through
 * putKwaiMessage and removeNormalMsg. These edit a map of message clones and record seq ranges in
 * a PlaceHolderManager, then call updateNoHollowKwaiMessageList. That rebuild sorts the cache
 * newest-first and keeps messages until it reaches a seq gap that no recorded range bridges. It
 * stores that gap as the pending range, then re-sorts the kept messages for display. getMaxSeq,
 * getMinSeq and getLoadMessageStartSeq read these lists and ranges to choose where the next load
 * starts. The isFixDuplicateClientSeq flag chooses between self-locking "New" range methods and
 * plain ones guarded by the caller's lock on the manager.
 */
package com.kwai.imsdk.internal;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.data.PlaceHolder;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.MessageTimeUtil;
import com.kwai.imsdk.internal.utils.BugFixLogUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import log.LogUtils2;

import config3.ImFeatureConfig;

public class KwaiMessageDataSourceManager {
    public static final String TAG = "KwaiMessageDataSourceManager";

    /**
     * Orders seq ranges by descending max seq, then descending min seq, with nulls first. For
     * example [5,9] comes before [1,9], which comes before [2,4]. PlaceHolderManager keeps its
     * list in this order, so index 0 holds the highest range.
     */
    public static final Comparator<PlaceHolder> PLACE_HOLDER_COMPARATOR = new Comparator<PlaceHolder>() {
        @Override
        public int compare(PlaceHolder item1, PlaceHolder item2) {
            // Every method here first offers its call to PatchProxy. When the result is anything
            // other than the PatchProxyResult.class marker, that value is returned and the body
            // below is skipped.
            Object result = PatchProxy.applyTwoRefs(item1, item2, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            if (item1 == null && item2 != null) {
                return -1;
            }
            if (item1 != null && item2 == null) {
                return 1;
            }
            if (item1 == null && item2 == null) {
                return 0;
            }

            // Objects that PlaceHolder.equals reports as equal compare as 0 before any seq is
            // read.
            if (item1.equals(item2)) {
                return 0;
            }

            if (item1.getMaxSeq() > item2.getMaxSeq()) {
                return -1;
            }

            if (item1.getMaxSeq() < item2.getMaxSeq()) {
                return 1;
            }

            if (item1.getMinSeq() > item2.getMinSeq()) {
                return -1;
            }

            if (item1.getMinSeq() < item2.getMinSeq()) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * Sorts messages newest-first: seq descending, then local message id descending, then outbound
     * status ascending, with nulls first. After updateNoHollowKwaiMessageList sorts with it, index
     * 0 holds the highest seq. When two entries share a sender and client seq, the one with the
     * higher seq is met first and kept.
     */
    public static final Comparator<KwaiMsg> NORMAL_MSG_COMPARATOR = new Comparator<KwaiMsg>() {
        @Override
        public int compare(KwaiMsg item1, KwaiMsg item2) {
            Object result = PatchProxy.applyTwoRefs(item1, item2, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            if (item1 == null && item2 != null) {
                return -1;
            }
            if (item1 != null && item2 == null) {
                return 1;
            }
            if (item1 == null && item2 == null) {
                return 0;
            }

            if (item1.getSeq() > item2.getSeq()) {
                return -1;
            }

            if (item1.getSeq() < item2.getSeq()) {
                return 1;
            }

            if (item1.getLocalMsgId() > item2.getLocalMsgId()) {
                return -1;
            }

            if (item1.getLocalMsgId() < item2.getLocalMsgId()) {
                return 1;
            }

            // Among messages with equal seq and local id, the lower outbound status sorts first.
            if (item1.getOutboundStatus() < item2.getOutboundStatus()) {
                return -1;
            }

            if (item1.getOutboundStatus() > item2.getOutboundStatus()) {
                return 1;
            }
            return 0;
        }
    };

    // Same message: same class, target type, target, sender and client seq
    public static final Equalizer<KwaiMsg> NORMAL_MSG_EQUALIZER = new Equalizer<KwaiMsg>() {
        @Override
        public boolean equals(KwaiMsg item1, KwaiMsg item2) {
            Object result = PatchProxy.applyTwoRefs(item1, item2, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            // Reference identity also covers the case where both arguments are null.
            if (item1 == item2) {
                return true;
            }
            // Messages of different runtime classes never match. Seq is not compared, so entries
            // stored under different seqs for one sender and client seq all match each other.
            if (item1 != null && item2 != null && item1.getClass().equals(item2.getClass())) {
                return item1.getTargetType() == item2.getTargetType()
                        && TextUtils.equals(item1.getTarget(), item2.getTarget())
                        && TextUtils.equals(item1.getSender(), item2.getSender())
                        && item1.getClientSeq() == item2.getClientSeq();
            }
            return false;
        }
    };

    /**
     * Builds the map key by joining sender, client seq and seq with no separator. For example,
     * sender "ab", client seq 12 and seq 3 give "ab123". Because seq is part of the key, the same
     * message stored under a new seq gets a second entry. A null message yields an empty key.
     */
    public static String getNormalMsgMapKey(KwaiMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, null, KwaiMessageDataSourceManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (msg != null) {

            return new StringBuilder(48)
                    .append(msg.getSender())
                    .append(msg.getClientSeq())
                    .append(msg.getSeq())
                    .toString();
        }
        return "";
    }

    /**
     * Same key as getNormalMsgMapKey without the seq, so it stays stable when a message's seq
     * changes. Sender "ab" with client seq 12 gives "ab12" for any seq.
     */
    public static String getLocalMsgMapKey(KwaiMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, null, KwaiMessageDataSourceManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (msg != null) {
            return new StringBuilder(48)
                    .append(msg.getSender())
                    .append(msg.getClientSeq())
                    .toString();
        }
        return "";
    }

    /**
     * Maps getNormalMsgMapKey to a clone of each visible cached message. The map object itself is
     * the lock for every compound edit and for the whole rebuild.
     */
    public final HashMap<String, KwaiMsg> mNormalMsgDataMap = new HashMap<>(32);
    /**
     * Local keys of every visible message ever put. Only putKwaiMessage adds to it and only clear
     * empties it; removeNormalMsg leaves it as is. updateKwaiMessage(List) uses it to decide which
     * messages it accepts.
     */
    public final Set<String> mLocalMsgIdSet = new HashSet<>(32);
    /**
     * Holds the seq ranges that the gap check may bridge. They come from the placeholders of
     * invisible messages and, as single-seq ranges, from removed or duplicate messages.
     */
    public final PlaceHolderManager mLocalPlaceHolderManager = new PlaceHolderManager();

    /**
     * Every cached message in NORMAL_MSG_COMPARATOR order, at most one per sender plus client seq.
     * Its head and tail feed getMaxSeq and getMinSeq.
     */
    public final List<KwaiMsg> mSeqOrderKwaiMsgList =
            Collections.synchronizedList(new ArrayList<KwaiMsg>());

    /**
     * The rebuilt display list. It holds messages down to the first unbridged gap, sorted with
     * SHOW_MSG_COMPARATOR. Both lists are replaced wholesale by each rebuild, under the map lock.
     */
    public final List<KwaiMsg> mNoHollowKwaiMsgList =
            Collections.synchronizedList(new ArrayList<KwaiMsg>());

    /**
     * The first unbridged gap found by a rebuild. It runs from one above the lower message's seq
     * to one below the higher one. Rebuilds only ever set it; removePendingCheckedPlaceHolder and
     * clear reset it to null.
     */
    public volatile PlaceHolder mPendingCheckedPlaceHolder = null;

    /**
     * Together with the next two fields, passed to MessageTimeUtil.handleMsgTimeShow on each
     * rebuild that keeps at least one message.
     */
    public long mLastMsgId = -1;
    public long mLastReadMsgSeq = -1;
    public volatile boolean mIsRemotePulledToEnd = false;

    /**
     * Display order, also newest-first. With isNewMsgCacheSort it sorts by seq, then sent time,
     * both descending. Otherwise it sorts by local sort seq, then client seq, both descending.
     * Both branches finish with outbound status ascending.
     */
    public static final Comparator<KwaiMsg> SHOW_MSG_COMPARATOR = new Comparator<KwaiMsg>() {
        @Override
        public int compare(KwaiMsg item1, KwaiMsg item2) {
            Object result = PatchProxy.applyTwoRefs(item1, item2, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            if (item1 == null && item2 != null) {
                return -1;
            }
            if (item1 != null && item2 == null) {
                return 1;
            }
            if (item1 == null && item2 == null) {
                return 0;
            }

            // The flag is read on every comparison, not once per sort.
            if (ImFeatureConfig.getInstance().isNewMsgCacheSort()) {
                if (item1.getSeq() > item2.getSeq()) {
                    return -1;
                }
                if (item1.getSeq() < item2.getSeq()) {
                    return 1;
                }
                if (item1.getSentTime() > item2.getSentTime()) {
                    return -1;
                }
                if (item1.getSentTime() < item2.getSentTime()) {
                    return 1;
                }
            } else {
                // DraftMsgSortSeq
                if (item1.getLocalSortSeq() == 0 || item1.getLocalSortSeq() == -2147389650L) {
                    // This mutates the message. A local sort seq of 0 or -2147389650 is
                    // overwritten with the message's seq, and the new value stays after the sort.
                    item1.setLocalSortSeq(item1.getSeq());
                }
                if (item2.getLocalSortSeq() == 0 || item2.getLocalSortSeq() == -2147389650L) {
                    item2.setLocalSortSeq(item2.getSeq());
                }
                if (item1.getLocalSortSeq() > item2.getLocalSortSeq()) {
                    return -1;
                }
                if (item1.getLocalSortSeq() < item2.getLocalSortSeq()) {
                    return 1;
                }
                // Equal local sort seqs are ordered by client seq, highest first.
                if (item1.getClientSeq() > item2.getClientSeq()) {
                    return -1;
                }
                if (item1.getClientSeq() < item2.getClientSeq()) {
                    return 1;
                }
            }

            if (item1.getOutboundStatus() < item2.getOutboundStatus()) {
                return -1;
            }

            if (item1.getOutboundStatus() > item2.getOutboundStatus()) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * Removes every cached entry that NORMAL_MSG_EQUALIZER matches to msg, whatever seq it was
     * stored under. Each removed seq is recorded as a one-seq range so the next gap check can
     * bridge it. For example, deleting seq 7 stored between 6 and 8 adds [7,7]. Null and invisible
     * messages are ignored.
     */
    public final void removeNormalMsg(KwaiMsg msg, boolean updateListIfNeeded) {
        if (PatchProxy.isSupport(KwaiMessageDataSourceManager.class) && PatchProxy.applyVoidTwoRefs(msg, updateListIfNeeded, this, KwaiMessageDataSourceManager.class, "4")) {
            return;
        }
        if (msg != null && !msg.isInvisibleMsg()) {
            ArrayList<KwaiMsg> needRemovedNormalMessages = new ArrayList<>();
            // Values are copied under the lock and scanned from the copy. Matches are collected
            // first and removed afterwards, so the map is never changed while it is being
            // iterated.
            synchronized (mNormalMsgDataMap) {
                ArrayList<KwaiMsg> normalList = new ArrayList<>(mNormalMsgDataMap.values());
                for (int i = 0; i < normalList.size(); i++) {
                    KwaiMsg curMsg = normalList.get(i);
                    if (NORMAL_MSG_EQUALIZER.equals(msg, curMsg)) {
                        needRemovedNormalMessages.add(curMsg);
                    }
                }

                if (!needRemovedNormalMessages.isEmpty()) {
                    for (KwaiMsg needRemovedNormalMessage : needRemovedNormalMessages) {
                        mNormalMsgDataMap.remove(getNormalMsgMapKey(needRemovedNormalMessage));
                    }
                }
            }
            // The "New" path locks the manager inside addPlaceHolderNew. The other path takes the
            // same monitor explicitly, because synchronized manager methods lock the manager
            // object itself.
            if (ImFeatureConfig.getInstance().isFixDuplicateClientSeq()) {
                if (!needRemovedNormalMessages.isEmpty()) {
                    for (KwaiMsg needRemovedNormalMessage : needRemovedNormalMessages) {
                        mLocalPlaceHolderManager.addPlaceHolderNew(new PlaceHolder(needRemovedNormalMessage.getSeq(), needRemovedNormalMessage.getSeq()));
                    }
                }
            } else {
                synchronized (mLocalPlaceHolderManager) {
                    if (!needRemovedNormalMessages.isEmpty()) {
                        for (KwaiMsg needRemovedNormalMessage : needRemovedNormalMessages) {
                            mLocalPlaceHolderManager.addPlaceHolder(new PlaceHolder(needRemovedNormalMessage.getSeq(), needRemovedNormalMessage.getSeq()));
                        }
                    }
                }
            }

            // Batch callers pass false and rebuild once after the whole batch.
            if (updateListIfNeeded) {
                updateNoHollowKwaiMessageList();
            }
        }
    }

    //add 更新占位符，则触发了seq 更新，则需要重新判定列表，无论更新内容是什么，都判定一遍
    public final void putKwaiMessage(KwaiMsg msg, boolean updateListIfNeeded, boolean fromUpdateOrDelete) {
        // Visible messages are cloned into the map. An invisible message instead adds its
        // placeholder range and, when fromUpdateOrDelete is set, evicts the visible entry stored
        // under its key. The invisible branch never rebuilds the list here, even when
        // updateListIfNeeded is true.
        if (PatchProxy.isSupport(KwaiMessageDataSourceManager.class) && PatchProxy.applyVoidThreeRefs(msg, updateListIfNeeded, fromUpdateOrDelete, this, KwaiMessageDataSourceManager.class, "3")) {
            return;
        }
        // A null message is ignored.
        if (msg == null) {
            return;
        }
        //占位消息不入库，只是更新占位信息，更新入库和占位信息
        if (msg.isInvisibleMsg()) {
            // An invisible message without a placeholder is dropped with no effect.
            if (msg.getPlaceHolder() != null) {
                if (ImFeatureConfig.getInstance().isFixDuplicateClientSeq()) {
                    mLocalPlaceHolderManager.addPlaceHolderNew(msg.getPlaceHolder());
                } else {
                    synchronized (mLocalPlaceHolderManager) {
                        mLocalPlaceHolderManager.addPlaceHolder(msg.getPlaceHolder());
                    }
                }

                // 占位消息清掉对应的普通消息，老的已经被删除的消息不会被清掉
                if (fromUpdateOrDelete) {
                    // The lookup uses the invisible message's full key, so only an entry with the
                    // same seq is found. removeNormalMsg then removes every match of that entry
                    // and records their seqs as ranges.
                    KwaiMsg existOldMsg = mNormalMsgDataMap.get(getNormalMsgMapKey(msg));
                    if (existOldMsg != null) {
                        removeNormalMsg(existOldMsg, false);
                    }
                }
            }
        } else {
            synchronized (mNormalMsgDataMap) {
                // Stores the result of msg.clone() rather than the caller's object. A put with the
                // same sender, client seq and seq replaces the entry, while a different seq adds a
                // second entry. The rebuild later keeps only the highest-seq one.
                mNormalMsgDataMap.put(getNormalMsgMapKey(msg), msg.clone());
                mLocalMsgIdSet.add(getLocalMsgMapKey(msg));
            }

            if (updateListIfNeeded) {
                updateNoHollowKwaiMessageList();
            }
        }
    }


    /**
     * Puts each message that is not a draft without rebuilding, then rebuilds once. A null or
     * empty list returns before any rebuild.
     */
    public void addKwaiMessage(List<KwaiMsg> msgList) {
        if (PatchProxy.applyVoidOneRefs(msgList, this, KwaiMessageDataSourceManager.class, "15")) {
            return;
        }
        if (msgList == null || msgList.isEmpty()) {
            return;
        }

        int size = msgList.size();
        //add 更新占位符，则触发了seq 更新，则需要重新判定列表，无论更新内容是什么，都判定一遍
        for (int i = 0; i < size; i++) {
            if (!msgList.get(i).isDraftOutboundStatus()) {
                putKwaiMessage(msgList.get(i), false, false);
            }

        }
        updateNoHollowKwaiMessageList();
    }

    /**
     * A visible message triggers an immediate rebuild; an invisible one only updates ranges.
     */
    public void addKwaiMessage(KwaiMsg kwaiMsg) {
        if (PatchProxy.applyVoidOneRefs(kwaiMsg, this, KwaiMessageDataSourceManager.class, "14")) {
            return;
        }
        putKwaiMessage(kwaiMsg, true, false);
    }

    /**
     * Unlike the list overload, this neither skips drafts nor checks mLocalMsgIdSet. With
     * fromUpdateOrDelete set, an invisible message also evicts the visible entry stored under its
     * key.
     */
    public void updateKwaiMessage(KwaiMsg kwaiMsg) {
        if (PatchProxy.applyVoidOneRefs(kwaiMsg, this, KwaiMessageDataSourceManager.class, "13")) {
            return;
        }
        putKwaiMessage(kwaiMsg, true, true);
    }

    /**
     * Accepts only non-draft messages whose sender and client seq were put before. It rebuilds
     * once even when none of them matched.
     */
    public void updateKwaiMessage(List<KwaiMsg> msgList) {
        if (PatchProxy.applyVoidOneRefs(msgList, this, KwaiMessageDataSourceManager.class, "12")) {
            return;
        }
        if (msgList == null || msgList.isEmpty()) {
            return;
        }

        int size = msgList.size();
        for (int i = 0; i < size; i++) {
            // The local key ignores seq, so a known message is accepted even when its seq changed.
            // That puts a second entry into the map under the new seq.
            if (!msgList.get(i).isDraftOutboundStatus() && mLocalMsgIdSet.contains(getLocalMsgMapKey(msgList.get(i)))) {
                putKwaiMessage(msgList.get(i), false, true);
            }
        }

        updateNoHollowKwaiMessageList();
    }


    /**
     * Removes the message and rebuilds immediately.
     */
    public void deleteKwaiMessage(KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, KwaiMessageDataSourceManager.class, "11")) {
            return;
        }
        removeNormalMsg(msg, true);
    }


    /**
     * Removes each message without rebuilding, then rebuilds once at the end.
     */
    public void deleteKwaiMessage(List<KwaiMsg> msgList) {
        if (PatchProxy.applyVoidOneRefs(msgList, this, KwaiMessageDataSourceManager.class, "10")) {
            return;
        }
        if (msgList == null || msgList.isEmpty()) {
            return;
        }

        for (int i = 0; i < msgList.size(); i++) {
            removeNormalMsg(msgList.get(i), false);
        }

        updateNoHollowKwaiMessageList();
    }

    /**
     * Returns the larger of the top range's max and the head seq of mSeqOrderKwaiMsgList, or -1
     * when both are empty. For example, a top range max of 15 and a list head of 12 give 15. The
     * method locks this manager, not the map, so it does not wait for a rebuild.
     */
    public synchronized long getMaxSeq() {
        Object result = PatchProxy.apply(null, this, KwaiMessageDataSourceManager.class, "9");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        long placeHolderMaxSeq = -1;
        if (ImFeatureConfig.getInstance().isFixDuplicateClientSeq()) {
            placeHolderMaxSeq = mLocalPlaceHolderManager.getMaxSeqNew();
        } else {
            placeHolderMaxSeq = mLocalPlaceHolderManager.getMaxSeq();
        }

        long listMaxSeq = -1;

        // Copies the synchronized list first. A synchronized list performs addAll's toArray under
        // its own lock, and the copy keeps the head read from seeing a concurrent clear.
        List<KwaiMsg> listResult = new ArrayList<>(CollectionUtils.size(mSeqOrderKwaiMsgList));
        if (!CollectionUtils.isEmpty(mSeqOrderKwaiMsgList)) {
            listResult.addAll(mSeqOrderKwaiMsgList);
        }
        if (!CollectionUtils.isEmpty(listResult) && listResult.get(0) != null) {
            listMaxSeq = listResult.get(0).getSeq();
        }

        return Math.max(placeHolderMaxSeq, listMaxSeq);
    }


    /**
     * Takes the lowest range's min and the seq at the tail of mSeqOrderKwaiMsgList. When both are
     * positive, the smaller wins; otherwise the larger wins, so an empty side's -1 or a 0 never
     * wins. For example, range min 3 and tail 5 give 3, while range min -1 and tail 4 give 4.
     */
    public long getMinSeq() {
        Object result = PatchProxy.apply(null, this, KwaiMessageDataSourceManager.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        long placeHolderMinSeq = -1;
        if (ImFeatureConfig.getInstance().isFixDuplicateClientSeq()) {
            placeHolderMinSeq = mLocalPlaceHolderManager.getMinSeqNew();
        } else {
            placeHolderMinSeq = mLocalPlaceHolderManager.getMinSeq();
        }
        long listMinSeq = -1;
        // Locks the synchronized list's own monitor so isEmpty, size and get act on one consistent
        // state.
        synchronized (mSeqOrderKwaiMsgList) {
            if (mSeqOrderKwaiMsgList != null && !mSeqOrderKwaiMsgList.isEmpty()) {
                listMinSeq = mSeqOrderKwaiMsgList.get(mSeqOrderKwaiMsgList.size() - 1).getSeq();
            }
        }

        if (placeHolderMinSeq > 0 && listMinSeq > 0) {
            return Math.min(placeHolderMinSeq, listMinSeq);
        } else {
            return Math.max(placeHolderMinSeq, listMinSeq);
        }
    }

    /**
     * Picks the seq from which the next load should continue. Loading older messages starts from
     * the end of the display list; loading newer ones starts from its front. Under
     * isFixDuplicateClientSeq, the result is then moved across any chain of recorded ranges joined
     * to it. When the display list is empty, or no message qualifies, -2147389650 is returned
     * unchanged.
     */
    public long getLoadMessageStartSeq(boolean isLoadOldMessages) {
        if (PatchProxy.isSupport(KwaiMessageDataSourceManager.class)) {
            Object result = PatchProxy.applyOneRefs(isLoadOldMessages, this, KwaiMessageDataSourceManager.class, "18");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        long messageStartSeq = -2147389650L;
        List<KwaiMsg> msgResult = getNoHollowKwaiMessageList();
        if (!CollectionUtils.isEmpty(msgResult)) {
            // Without the consecutive check, the last or first element is used as is, whatever
            // kind of message it is.
            if (!ImFeatureConfig.getInstance().isLocalMsgConsecutiveCheck()) {
                messageStartSeq = isLoadOldMessages ? msgResult.get(msgResult.size() - 1).getSeq() : msgResult.get(0).getSeq();
            } else {

                if (isLoadOldMessages) {
                    // Scans from the end for the first message that takes part in the consecutive
                    // check. Exempt messages at the end are skipped.
                    for (int i = msgResult.size() - 1; i >= 0; i--) {
                        if (msgResult.get(i).needCheckConsecutive()) {
                            messageStartSeq = msgResult.get(i).getSeq();
                            break;
                        }
                    }
                } else {
                    for (KwaiMsg msg : msgResult) {
                        if (msg.needCheckConsecutive()) {
                            messageStartSeq = msg.getSeq();
                            break;
                        }
                    }
                }
            }
        }
        if (ImFeatureConfig.getInstance().isFixDuplicateClientSeq()) {
            LogUtils2.infoTagged(TAG, "getLoadMessagesStartSeq  EnableLocalMsgConsecutiveCheck");
            // The range lookup is skipped when no start seq was found.
            if (messageStartSeq != -2147389650L) {
                PlaceHolder consecutivePlaceHolder;
                if (isLoadOldMessages) {
                    consecutivePlaceHolder = mLocalPlaceHolderManager.getMinConsecutivePlaceHolderNew(messageStartSeq);
                } else {
                    consecutivePlaceHolder = mLocalPlaceHolderManager.getMaxConsecutivePlaceHolder(messageStartSeq);
                }
                if (consecutivePlaceHolder != null) {
                    // Older loads continue from the chain's min and newer loads from its max.
                    messageStartSeq = isLoadOldMessages ? consecutivePlaceHolder.getMinSeq() : consecutivePlaceHolder.getMaxSeq();
                }
            }
        }
        return messageStartSeq;
    }

    /**
     * Adds msg to the display list the first time its sender and client seq key is seen. A repeat
     * of the key is dropped. Under isFixDuplicateClientSeq, the repeat's seq is also recorded as a
     * one-seq range so later gap checks can bridge it. addSet is shared with the rebuild loop that
     * calls this.
     */
    public final void handleConsecutiveMsg(HashSet<String> addSet, String key, KwaiMsg msg) {
        if (PatchProxy.applyVoidThreeRefs(addSet, key, msg, this, KwaiMessageDataSourceManager.class, "6")) {
            return;
        }
        if (!addSet.contains(key)) {
            mNoHollowKwaiMsgList.add(msg);
            addSet.add(key);
        } else {
            if (ImFeatureConfig.getInstance().isFixDuplicateClientSeq()) {
                mLocalPlaceHolderManager.addPlaceHolderNew(new PlaceHolder(msg.getSeq(), msg.getSeq()));
            }
        }
    }

    /**
     * Reports a sort error unless both ends agree. The highest seq in seq order must equal the seq
     * first in display order, and the lowest must equal the one last in display order. For
     * example, seq order 10 down to 5 and a display list running from 10 to 5 report nothing. A
     * message whose local sort seq puts it above seq 10 at the front triggers a report.
     */
    public final void statErrorMsgCacheSort(long preMinSeq, long preMaxSeq, long minSeq, long maxSeq, boolean enableNewMsgCacheSort) {
        if (PatchProxy.isSupport(KwaiMessageDataSourceManager.class) && PatchProxy.applyVoid(new Object[]{preMinSeq, preMaxSeq, minSeq, maxSeq, enableNewMsgCacheSort}, this, KwaiMessageDataSourceManager.class, "7")) {
            return;
        }
        boolean isSame = (preMaxSeq == minSeq);
        boolean preIsSame = (preMinSeq == maxSeq);
        if (!isSame || !preIsSame) {
            StatisticsManager.getDefaultInstance().reportMsgSortError(enableNewMsgCacheSort);
        }
    }

    /**
     * Rebuilds both derived lists under the map lock. First pass: sort all cached messages
     * newest-first into mSeqOrderKwaiMsgList, keeping one per sender and client seq. Second pass:
     * walk the same order, keep messages while each seq follows the previous checked seq or the
     * gap is bridged by recorded ranges, and stop at the first unbridged gap. The kept messages
     * are then re-sorted for display and given their time labels.
     */
    public final void updateNoHollowKwaiMessageList() {
        if (PatchProxy.applyVoid(null, this, KwaiMessageDataSourceManager.class, "5")) {
            return;
        }

        LogUtils2.infoTagged(TAG, "updateNoHollowKwaiMessageList begin mNoHollowKwaiMsgList size = " + mNoHollowKwaiMsgList.size());
        synchronized (mNormalMsgDataMap) {
            if (!mNormalMsgDataMap.isEmpty()) {
                ArrayList<KwaiMsg> allKwaiMessageArrayList = new ArrayList<>(mNormalMsgDataMap.values());
                Collections.sort(allKwaiMessageArrayList, NORMAL_MSG_COMPARATOR);
                mSeqOrderKwaiMsgList.clear();

                HashSet<String> addSet = new HashSet<>(mNormalMsgDataMap.size());

                for (int i = 0; i < allKwaiMessageArrayList.size(); i++) {
                    KwaiMsg kwaiMsg = allKwaiMessageArrayList.get(i);
                    if (kwaiMsg != null) {
                        // Dedup key without seq: the first message in comparator order wins, which
                        // is the one with the highest seq and then the highest local id.
                        String key = kwaiMsg.getSender() + kwaiMsg.getClientSeq();
                        if (!addSet.contains(key)) {
                            mSeqOrderKwaiMsgList.add(kwaiMsg);
                            addSet.add(key);
                        }
                    }
                }
                // Both stay 0 only if every cached message is null.
                long preMaxSeq = 0;
                long preMinSeq = 0;
                if (mSeqOrderKwaiMsgList.size() > 0) {
                    preMaxSeq = mSeqOrderKwaiMsgList.get(0).getSeq();
                    preMinSeq = mSeqOrderKwaiMsgList.get(mSeqOrderKwaiMsgList.size() - 1).getSeq();
                }

                LogUtils2.infoTagged(TAG, "updateNoHollowKwaiMessageList begin mNoHollowKwaiMsgList maxSeq: " + preMaxSeq + " minSeq: " + preMinSeq);

                // The set is reused so the second pass starts deduplicating from empty.
                addSet.clear();
                mNoHollowKwaiMsgList.clear();
                // -1 means no checked message has been kept yet, so the first checked message
                // never counts as a gap.
                long preSeq = -1;
                for (int i = 0; i < allKwaiMessageArrayList.size(); i++) {
                    KwaiMsg msg = allKwaiMessageArrayList.get(i);
                    if (msg == null) {
                        continue;
                    }
                    String key = msg.getSender() + msg.getClientSeq();
                    // Exempt messages are kept without a gap check and do not move preSeq. With
                    // the consecutive-check flag, exempt means messages that do not need the
                    // check; without it, exempt means unsent messages with seq 0.
                    if (ImFeatureConfig.getInstance().isLocalMsgConsecutiveCheck() ? !msg.needCheckConsecutive() : (msg.getSeq() == 0 && msg.isUnsentOutboundStatus())) {
                        if (!addSet.contains(key)) {
                            mNoHollowKwaiMsgList.add(msg);
                            addSet.add(key);
                        }
                        continue;
                    }
                    // A gap exists when the previous checked seq exceeds this one by more than 1.
                    // Equal seqs pass as consecutive. For example, preSeq 10 and seq 7 leave 8 and
                    // 9 missing; if no range bridges them, the pending range becomes [8,9].
                    if (preSeq != -1 && (preSeq - msg.getSeq()) > 1) {
                        if (!mLocalPlaceHolderManager.isConsecutiveSeq(msg.getSeq(), preSeq)) {
                            // 中间存在空洞
                            mPendingCheckedPlaceHolder = new PlaceHolder(msg.getSeq() + 1, preSeq - 1);
                            LogUtils2.infoTagged(TAG, "updateNoHollowKwaiMessageList not ConsecutiveSeq range: " + mPendingCheckedPlaceHolder);
                            // Stopping here drops every older message, including exempt ones
                            // further down the list.
                            break;
                        } else {
                            handleConsecutiveMsg(addSet, key, msg);
                            preSeq = msg.getSeq();
                        }
                    } else {
                        handleConsecutiveMsg(addSet, key, msg);
                        preSeq = msg.getSeq();
                    }
                }

                if (mNoHollowKwaiMsgList.size() > 0) {
                    // The list is sorted for display before time labels are computed, and its
                    // first and last seqs are read from the display order.
                    Collections.sort(mNoHollowKwaiMsgList, SHOW_MSG_COMPARATOR);
                    MessageTimeUtil.handleMsgTimeShow(mLastMsgId, mNoHollowKwaiMsgList, mLastReadMsgSeq, mIsRemotePulledToEnd);
                    long minSeq = mNoHollowKwaiMsgList.get(0).getSeq();
                    long maxSeq = mNoHollowKwaiMsgList.get(mNoHollowKwaiMsgList.size() - 1).getSeq();
                    boolean isNewSort = ImFeatureConfig.getInstance().isNewMsgCacheSort();
                    // The field is not reset by this method. A range left from an earlier rebuild
                    // therefore also suppresses the report until removePendingCheckedPlaceHolder
                    // or clear runs.
                    if (mPendingCheckedPlaceHolder == null) {
                        statErrorMsgCacheSort(preMinSeq, preMaxSeq, minSeq, maxSeq, isNewSort);
                    }
                    LogUtils2.infoTagged(TAG, "updateNoHollowKwaiMessageList firstSeq: " + minSeq
                            + " lastSeq: " + maxSeq + " isEnableNewMsgCacheSort: " + isNewSort);
                }
            } else {
                // Only the display list is emptied here; mSeqOrderKwaiMsgList keeps its previous
                // content.
                mNoHollowKwaiMsgList.clear();
            }
            LogUtils2.infoTagged(TAG, "updateNoHollowKwaiMessageList finish mNoHollowKwaiMsgList size = " + mNoHollowKwaiMsgList.size());
        }
    }

    @NonNull
    public List<KwaiMsg> getNoHollowKwaiMessageList() {
        Object result = PatchProxy.apply(null, this, KwaiMessageDataSourceManager.class, "16");
        if (result != PatchProxyResult.class) {
            return (List<KwaiMsg>) result;
        }
        BugFixLogUtils.logList("getNoHollowKwaiMessageList", mNoHollowKwaiMsgList);
        return CollectionUtils.copyFrom(mNoHollowKwaiMsgList);
    }

    /**
     * Callers test for the gap with hasPendingCheckedPlaceHolder and read it here. They then call
     * removePendingCheckedPlaceHolder, because later rebuilds never clear it.
     */
    public PlaceHolder getPendingCheckedPlaceHolder() {
        return mPendingCheckedPlaceHolder;
    }

    public void removePendingCheckedPlaceHolder() {
        mPendingCheckedPlaceHolder = null;
    }

    public boolean hasPendingCheckedPlaceHolder() {
        return mPendingCheckedPlaceHolder != null;
    }

    /**
     * Empties the map, the id set, the ranges, both lists and the pending gap, all under the map
     * lock. The flag decides whether the range list is cleared through its self-locking variant.
     */
    public void clear() {
        if (PatchProxy.applyVoid(null, this, KwaiMessageDataSourceManager.class, "17")) {
            return;
        }
        synchronized (mNormalMsgDataMap) {
            mNormalMsgDataMap.clear();
            mLocalMsgIdSet.clear();
            if (ImFeatureConfig.getInstance().isFixDuplicateClientSeq()) {
                mLocalPlaceHolderManager.clearNew();
            } else {
                mLocalPlaceHolderManager.clear();
            }

            mSeqOrderKwaiMsgList.clear();
            mNoHollowKwaiMsgList.clear();
            removePendingCheckedPlaceHolder();
        }
    }

    /**
     * The value takes effect on the next rebuild, which passes it to handleMsgTimeShow.
     */
    public void setLastMsgId(long lastMsgId) {
        this.mLastMsgId = lastMsgId;
    }

    /**
     * Keeps seq ranges sorted by PLACE_HOLDER_COMPARATOR with overlapping ranges merged, so index
     * 0 is the highest range and the last index the lowest. The plain methods take no lock and
     * rely on callers locking the manager. The "New" methods lock the manager themselves.
     */
    public static class PlaceHolderManager {
        public List<PlaceHolder> localPlaceHolderList = new ArrayList<>();

        /**
         * Min seq of the last, lowest range, or -1 when the list is empty.
         */
        public long getMinSeq() {

            Object result = PatchProxy.apply(null, this, PlaceHolderManager.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
            long minSeq = -1;
            if (localPlaceHolderList != null && !localPlaceHolderList.isEmpty()) {
                PlaceHolder placeHolder = localPlaceHolderList.get(localPlaceHolderList.size() - 1);
                if (placeHolder != null) {
                    minSeq = placeHolder.getMinSeq();
                }
            }

            return minSeq;
        }

        /**
         * Same result as getMinSeq, read under the manager lock.
         */
        public synchronized long getMinSeqNew() {

            Object result = PatchProxy.apply(null, this, PlaceHolderManager.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
            long minSeq = -1;
            if (localPlaceHolderList != null && !localPlaceHolderList.isEmpty()) {
                PlaceHolder placeHolder = localPlaceHolderList.get(localPlaceHolderList.size() - 1);
                if (placeHolder != null) {
                    minSeq = placeHolder.getMinSeq();
                }
            } else {
                return -1;
            }

            return minSeq;
        }

        /**
         * Max seq of the first, highest range, or -1 when the list is empty.
         */
        public long getMaxSeq() {
            Object result = PatchProxy.apply(null, this, PlaceHolderManager.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
            long maxSeq = -1;
            if (localPlaceHolderList != null && !localPlaceHolderList.isEmpty()) {
                PlaceHolder placeHolder = localPlaceHolderList.get(0);
                if (placeHolder != null) {
                    maxSeq = placeHolder.getMaxSeq();
                }
            }

            return maxSeq;
        }

        /**
         * Same result as getMaxSeq, read under the manager lock.
         */
        public synchronized long getMaxSeqNew() {
            Object result = PatchProxy.apply(null, this, PlaceHolderManager.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
            long maxSeq = -1;
            if (localPlaceHolderList != null && !localPlaceHolderList.isEmpty()) {
                PlaceHolder placeHolder = localPlaceHolderList.get(0);
                if (placeHolder != null) {
                    maxSeq = placeHolder.getMaxSeq();
                }
            } else {
                return -1;
            }

            return maxSeq;
        }

        /**
         * Appends the range, sorts, then sweeps once and merges ranges whose max reaches the
         * current block's min. Touching-only ranges such as [5,9] and [1,4] stay apart. Example:
         * [10,12] and [3,6] plus [5,8] sort to [10,12],[5,8],[3,6]. [5,8] cannot reach 10, so
         * [10,12] is emitted. [3,6] reaches 5, which gives [10,12],[3,8]. Null or invalid ranges
         * are ignored.
         */
        public void addPlaceHolder(PlaceHolder placeHolder) {
            if (PatchProxy.applyVoidOneRefs(placeHolder, this, PlaceHolderManager.class, "5")) {
                return;
            }
            if (placeHolder == null || !placeHolder.isValid()) {
                return;
            }

            if (localPlaceHolderList.isEmpty()) {
                localPlaceHolderList.add(placeHolder);
            } else {
                localPlaceHolderList.add(placeHolder);
                // The sweep depends on this order. Ranges come in descending max, so a block's end
                // never needs to grow and only its start moves down.
                Collections.sort(localPlaceHolderList, PLACE_HOLDER_COMPARATOR);

                List<PlaceHolder> tempList = new ArrayList<>();
                long startIndex = localPlaceHolderList.get(0).getMinSeq();
                long endIndex = localPlaceHolderList.get(0).getMaxSeq();
                for (int i = 0; i < localPlaceHolderList.size(); i++) {
                    if (localPlaceHolderList.get(i).getMaxSeq() >= startIndex) {
                        startIndex = Math.min(startIndex, localPlaceHolderList.get(i).getMinSeq());
                    } else {
                        tempList.add(new PlaceHolder(startIndex, endIndex));
                        startIndex = localPlaceHolderList.get(i).getMinSeq();
                        endIndex = localPlaceHolderList.get(i).getMaxSeq();
                    }
                }
                tempList.add(new PlaceHolder(startIndex, endIndex));

                // The merged result replaces the list object rather than editing it in place.
                localPlaceHolderList = tempList;
            }
        }

        /**
         * Same merge as addPlaceHolder, done under the manager lock.
         */
        public synchronized void addPlaceHolderNew(PlaceHolder placeHolder) {
            if (PatchProxy.applyVoidOneRefs(placeHolder, this, PlaceHolderManager.class, "6")) {
                return;
            }
            if (placeHolder == null || !placeHolder.isValid()) {
                return;
            }

            if (localPlaceHolderList.isEmpty()) {
                localPlaceHolderList.add(placeHolder);
            } else {
                localPlaceHolderList.add(placeHolder);
                Collections.sort(localPlaceHolderList, PLACE_HOLDER_COMPARATOR);

                List<PlaceHolder> tempList = new ArrayList<>();
                long startIndex = localPlaceHolderList.get(0).getMinSeq();
                long endIndex = localPlaceHolderList.get(0).getMaxSeq();
                for (int i = 0; i < localPlaceHolderList.size(); i++) {
                    if (localPlaceHolderList.get(i).getMaxSeq() >= startIndex) {
                        startIndex = Math.min(startIndex, localPlaceHolderList.get(i).getMinSeq());
                    } else {
                        tempList.add(new PlaceHolder(startIndex, endIndex));
                        startIndex = localPlaceHolderList.get(i).getMinSeq();
                        endIndex = localPlaceHolderList.get(i).getMaxSeq();
                    }
                }
                tempList.add(new PlaceHolder(startIndex, endIndex));

                localPlaceHolderList = tempList;
            }
        }

        /**
         * Finds the chain of ranges joined downward from preSeq, then checks whether currentSeq
         * joins the lowest end of that chain. It returns false when no range joins preSeq.
         */
        public boolean isConsecutiveSeq(long currentSeq, long preSeq) {
            if (PatchProxy.isSupport(PlaceHolderManager.class)) {
                Object result = PatchProxy.applyTwoRefs(currentSeq, preSeq, this, PlaceHolderManager.class, "7");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
            }
            PlaceHolder placeHolder;
            if (ImFeatureConfig.getInstance().isFixDuplicateClientSeq()) {
                placeHolder = getMinConsecutivePlaceHolderNew(preSeq);
            } else {
                placeHolder = getMinConsecutivePlaceHolder(preSeq);
            }

            if (placeHolder == null) {
                return false;
            }
            return placeHolder.isConsecutiveToMin(currentSeq);
        }


        @Nullable
        public final PlaceHolder getMinConsecutivePlaceHolder(long seq) {
            if (PatchProxy.isSupport(PlaceHolderManager.class)) {
                Object result = PatchProxy.applyOneRefs(seq, this, PlaceHolderManager.class, "8");
                if (result != PatchProxyResult.class) {
                    return (PlaceHolder) result;
                }
            }
            PlaceHolder target = null;
            if (!localPlaceHolderList.isEmpty()) {
                for (int i = 0; i < localPlaceHolderList.size(); i++) {
                    PlaceHolder tempHolder = localPlaceHolderList.get(i);
                    if (tempHolder != null && tempHolder.isConsecutiveToMax(seq)) {
                        target = tempHolder;
                        seq = tempHolder.getMinSeq();
                    }
                }
            }

            return target;
        }

        @Nullable
        public final PlaceHolder getMinConsecutivePlaceHolderNew(long seq) {
            synchronized (this) {
                if (PatchProxy.isSupport(PlaceHolderManager.class)) {
                    Object result = PatchProxy.applyOneRefs(seq, this, PlaceHolderManager.class, "9");
                    if (result != PatchProxyResult.class) {
                        return (PlaceHolder) result;
                    }
                }
                PlaceHolder target = null;
                if (!localPlaceHolderList.isEmpty()) {
                    for (int i = 0; i < localPlaceHolderList.size(); i++) {
                        PlaceHolder tempHolder = localPlaceHolderList.get(i);
                        if (tempHolder != null && tempHolder.isConsecutiveToMax(seq)) {
                            target = tempHolder;
                            seq = tempHolder.getMinSeq();
                        }
                    }
                }
                return target;
            }
        }

        @Nullable
        public final PlaceHolder getMaxConsecutivePlaceHolder(long seq) {
            synchronized (this) {
                if (PatchProxy.isSupport(PlaceHolderManager.class)) {
                    Object result = PatchProxy.applyOneRefs(seq, this, PlaceHolderManager.class, "10");
                    if (result != PatchProxyResult.class) {
                        return (PlaceHolder) result;
                    }
                }
                PlaceHolder target = null;
                if (!localPlaceHolderList.isEmpty()) {
                    for (int i = localPlaceHolderList.size() - 1; i >= 0; i--) {
                        PlaceHolder tempHolder = localPlaceHolderList.get(i);
                        if (tempHolder != null && tempHolder.isConsecutiveToMin(seq)) {
                            target = tempHolder;
                            seq = tempHolder.getMaxSeq();
                        }
                    }
                }
                return target;
            }
        }

        /**
         * True when seq lies in the range widened by one on each side. For example, [5,9] accepts
         * 4 through 10. When the min is not positive, only the upper side is widened, so [0,3]
         * accepts 0 through 4.
         */
        public boolean isContains(long seq, PlaceHolder target) {
            if (PatchProxy.isSupport(PlaceHolderManager.class)) {
                Object result = PatchProxy.applyTwoRefs(seq, target, this, PlaceHolderManager.class, "13");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
            }
            if (target.getMinSeq() > 0) {
                return !(seq < target.getMinSeq() - 1 || seq > target.getMaxSeq() + 1);
            } else {//第一部分占位，seq 可能为0；
                return !(seq < target.getMinSeq() || seq > target.getMaxSeq() + 1);
            }
        }

        /**
         * Empties the list without locking; the flag-off path in clear calls it while holding the
         * map lock.
         */
        public void clear() {
            if (PatchProxy.applyVoid(null, this, PlaceHolderManager.class, "11")) {
                return;
            }
            if (localPlaceHolderList != null) {
                localPlaceHolderList.clear();
            }
        }

        /**
         * Empties the list under the manager lock.
         */
        public synchronized void clearNew() {
            if (PatchProxy.applyVoid(null, this, PlaceHolderManager.class, "12")) {
                return;
            }
            if (localPlaceHolderList != null) {
                localPlaceHolderList.clear();
            }
        }
    }

    /**
     * Pluggable equality between two items; NORMAL_MSG_EQUALIZER is the one used here.
     */
    public interface Equalizer<T> {
        boolean equals(T e1, T e2);
    }
}
