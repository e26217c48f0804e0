/*
 * Rebuilds local IM data for each repair object in the task item: conversations, messages, group
 * info and group members. start checks the feature switch, runs the repair that matches each
 * object's dataType in order and ANDs the booleans, so one failure blocks the final onSuccess but
 * the remaining repairs still run. Each repair deletes the local data first and then reloads it
 * through the conversation, message, group or chat managers. The group repairs block the calling
 * thread on a CountDownLatch for up to 10 seconds while callbacks arrive. Failures go through
 * onError, which also reports a statistics event listing the data types.
 */
package com.kwai.imsdk.internal.processors.task;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.cloud.task.nano.ImTask;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.KwaiGroupManager;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.internal.KwaiConversationManager;
import com.kwai.imsdk.internal.message.KwaiMessageManager;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.session2.UserIdHelper;

import config3.ImFeatureConfig;

public class RepairTask extends Task {

    public RepairTask(String subBiz, ImTask.TaskItemInfo taskItem, TaskCallBack mCallBack) {
        super(subBiz, taskItem, mCallBack);
    }

    /**
     * Builds a callback that all requests of one repair share. Each success or error counts the
     * latch down once, and any error also sets the shared flag to false, so the caller sees
     * success only if every callback succeeded. The latch count must equal the number of callbacks
     * built with it.
     */
    public final <T> KwaiValueCallback<T> getCallback(final CountDownLatch countDownLatch, final AtomicBoolean result) {
        // Each method opens with the same PatchProxy check: when the call returns anything other
        // than PatchProxyResult.class, that object becomes the result and the body below does not
        // run.
        Object tmp = PatchProxy.applyTwoRefs(countDownLatch, result, this, RepairTask.class, "10");
        if (tmp != PatchProxyResult.class) {
            return (KwaiValueCallback<T>) tmp;
        }
        return new KwaiValueCallback<T>() {
            @Override
            public void onSuccess(@Nullable T data) {
                if (PatchProxy.applyVoidOneRefs(data, this, getClass(), "1")) {
                    return;
                }
                countDownLatch.countDown();
            }

            @Override
            public void onError(int error, String message) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(error, message, this, getClass(), "2")) {
                    return;
                }
                result.set(false);
                countDownLatch.countDown();
                // Each failing request is reported on its own, so a repair with several failing
                // groups calls onError once per failure.
                RepairTask.this.onError(error, message);
            }
        };
    }

    /**
     * After the base error handling, reports the rebuild to statistics with the task id, the
     * comma-joined data types and the error.
     */
    @Override
    public void onError(final int error, final String message) {
        if (PatchProxy.isSupport(RepairTask.class) && PatchProxy.applyVoidTwoRefs(error, message, this, RepairTask.class, "3")) {
            return;
        }
        super.onError(error, message);
        StatisticsManager.getInstance(subBiz).reportRebuildLocalData(taskItem.taskId, transformDataTypes(), error, message);
    }

    /**
     * Reports success with error code 0 and a null message; start calls it only when every repair
     * returned true.
     */
    public void onSuccess() {
        if (PatchProxy.applyVoid(null, this, RepairTask.class, "2")) {
            return;
        }
        super.onSuccess(null);
        StatisticsManager.getInstance(subBiz).reportRebuildLocalData(taskItem.taskId, transformDataTypes(), 0, null);
    }

    /**
     * Decodes a protobuf nano detail into a new instance of clazz, which needs a no-argument
     * constructor. A null array or any instantiation or decode exception goes to onError and
     * yields null, so callers only need a null check.
     */
    @Nullable
    public final <T extends MessageNano> T parseDetailByteArray(byte[] detailByteArray, Class<T> clazz) {
        Object tmp = PatchProxy.applyTwoRefs(detailByteArray, clazz, this, RepairTask.class, "8");
        if (tmp != PatchProxyResult.class) {
            return (T) tmp;
        }
        if (detailByteArray == null) {
            onError(TaskResult.COMMON_TASK_ERROR_CODE, "detailByteArray == null");
            return null;
        }
        try {
            T detail = clazz.newInstance();
            return MessageNano.mergeFrom(detail, detailByteArray);
        } catch (Exception e) {
            onError(TaskResult.COMMON_TASK_ERROR_CODE, e.getMessage());
            return null;
        }
    }

    /**
     * Deletes every conversation, then rebuilds the conversation table from the message database.
     * A result pair whose first value is 0 counts as success; any other value is passed to onError
     * with its text.
     */
    public final boolean repairConversation() {
        Object tmp = PatchProxy.apply(null, this, RepairTask.class, "4");
        if (tmp != PatchProxyResult.class) {
            return (boolean) tmp;
        }
        KwaiConversationManager.getInstance(subBiz).deleteAllConversation();
        Pair<Integer, String> result = KwaiMessageManager.getInstance(subBiz).rebuildConversationDB();
        if (result.first == 0) {
            return true;
        } else {
            onError(result.first, result.second);
            return false;
        }
    }

    /**
     * When group ids are given, only those groups' info is deleted and fetched again; otherwise
     * all group info is deleted and the user's group list is fetched. Either way exactly one
     * callback is expected, so the latch starts at 1.
     */
    public final boolean repairGroupInfo(byte[] groupInfoRepairDetailBytes) {
        Object tmp = PatchProxy.applyOneRefs(groupInfoRepairDetailBytes, this, RepairTask.class, "6");
        if (tmp != PatchProxyResult.class) {
            return (boolean) tmp;
        }
        final ImTask.GroupInfoRepairDetail groupInfoRepairDetail = parseDetailByteArray(groupInfoRepairDetailBytes, ImTask.GroupInfoRepairDetail.class);
        if (groupInfoRepairDetail == null) {
            return false;
        }
        boolean result = false;
        CountDownLatch countDownLatch = new CountDownLatch(1);
        final AtomicBoolean boolResult = new AtomicBoolean(true);
        if (groupInfoRepairDetail.groupIds != null && groupInfoRepairDetail.groupIds.length > 0) {
            KwaiGroupManager.getInstance(subBiz).deleteGroupInfoById(Arrays.asList(groupInfoRepairDetail.groupIds));
            KwaiGroupManager.getInstance(subBiz).getGroupInfoById(Arrays.asList(groupInfoRepairDetail.groupIds),
                    true, getCallback(countDownLatch, boolResult));
        } else {
            KwaiGroupManager.getInstance(subBiz).deleteAllGroupInfo();
            KwaiGroupManager.getInstance(subBiz).getUserGroupList(getCallback(countDownLatch, boolResult));
        }

        try {
            // True only if the callback arrived within 10 seconds and was not an error; a timeout
            // or an interrupt returns false without calling onError here.
            if (countDownLatch.await(10, TimeUnit.SECONDS) && boolResult.get()) {
                result = true;
            }
        } catch (InterruptedException e) {
        }
        return result;
    }

    /**
     * Deletes and refetches the member list of each listed group, or deletes all members and
     * fetches the user's group list when no ids are given.
     */
    public final boolean repairGroupMember(byte[] groupMemberRepairDetailBytes) {
        Object tmp = PatchProxy.applyOneRefs(groupMemberRepairDetailBytes, this, RepairTask.class, "7");
        if (tmp != PatchProxyResult.class) {
            return (boolean) tmp;
        }
        final ImTask.GroupMemberRepairDetail memberRepairDetail = parseDetailByteArray(groupMemberRepairDetailBytes, ImTask.GroupMemberRepairDetail.class);
        if (memberRepairDetail == null) {
            return false;
        }
        boolean result = false;
        int groupIdCount = memberRepairDetail.groupIds != null ? memberRepairDetail.groupIds.length : 0;
        // One latch count per group id, since each getMemberList call gets its own callback. For
        // example 3 ids give a count of 3, and await succeeds only after all three answer. With no
        // ids the single getUserGroupList callback needs a count of 1.
        CountDownLatch countDownLatch = new CountDownLatch(groupIdCount > 0 ? groupIdCount : 1);
        final AtomicBoolean boolResult = new AtomicBoolean(true);
        if (groupIdCount > 0) {
            for (String groupId : memberRepairDetail.groupIds) {
                KwaiGroupManager.getInstance(subBiz).deleteGroupMembersById(groupId);
                KwaiGroupManager.getInstance(subBiz).getMemberList(groupId, getCallback(countDownLatch, boolResult));
            }
        } else {
            KwaiGroupManager.getInstance(subBiz).deleteAllGroupMembers();
            KwaiGroupManager.getInstance(subBiz).getUserGroupList(getCallback(countDownLatch, boolResult));
        }

        try {
            if (countDownLatch.await(10, TimeUnit.SECONDS) && boolResult.get()) {
                result = true;
            }
        } catch (InterruptedException e) {
        }
        return result;
    }

    /**
     * For each chat target, deletes its local messages and then synchronously loads messageCount
     * messages back through a KwaiChatManager bound to the current IM user. Returns true whenever
     * the detail parses, because load results are not checked.
     */
    public final boolean repairMessage(byte[] messageRepairDetailBytes) {
        Object tmp = PatchProxy.applyOneRefs(messageRepairDetailBytes, this, RepairTask.class, "5");
        if (tmp != PatchProxyResult.class) {
            return (boolean) tmp;
        }
        final ImTask.MessageRepairDetail messageRepairDetail = parseDetailByteArray(messageRepairDetailBytes, ImTask.MessageRepairDetail.class);
        if (messageRepairDetail == null) {
            return false;
        }
        for (ImMessage.ChatTarget chatTarget : messageRepairDetail.chatTargets) {
            KwaiMessageManager.getInstance(subBiz).deleteMessageByTarget(chatTarget.targetId, chatTarget.targetType, false, true);
            new KwaiChatManager(UserIdHelper.getImUserId(), subBiz, chatTarget.targetType, chatTarget.targetId)
                    .loadMessagesSync(-2147389650L, messageRepairDetail.messageCount, true);
        }
        // When no targets are listed, every message is cleared and none are reloaded.
        if (messageRepairDetail.chatTargets == null || messageRepairDetail.chatTargets.length == 0) {
            KwaiMessageManager.getInstance(subBiz).deleteAllMessages();
        }
        return true;
    }

    @Override
    public void start() {
        if (PatchProxy.applyVoid(null, this, RepairTask.class, "1")) {
            return;
        }
        // With the rebuild switch off, the task fails at once with the common error code and no
        // repair runs.
        if (!ImFeatureConfig.getInstance().isRebuildLocalData()) {
            onError(TaskResult.COMMON_TASK_ERROR_CODE, "开关关闭");
            return;
        }
        super.start();
        ImTask.RepairDataObject[] dataObjects = taskItem.repairDataObjects;
        // Starts true and is ANDed with each repair's result. For example, types [1, 2] with a
        // failed conversation rebuild still run the message repair, end with false, and skip
        // onSuccess.
        boolean result = true;
        for (ImTask.RepairDataObject dataObject : dataObjects) {
            switch (dataObject.dataType) {
                // conversation
                case 1:
                    result &= repairConversation();
                    break;
                // message
                case 2:
                    result &= repairMessage(dataObject.repairDetail);
                    break;
                // group info
                case 3:
                    result &= repairGroupInfo(dataObject.repairDetail);
                    break;
                // group member
                case 4:
                    result &= repairGroupMember(dataObject.repairDetail);
                    break;
                // An unknown dataType is reported and fails the whole task, but the loop goes on
                // with the remaining objects.
                default:
                    onError(TaskResult.COMMON_TASK_ERROR_CODE, "未知类型");
                    result = false;
            }
        }
        if (result) {
            onSuccess();
        }
    }

    /**
     * Joins the repair objects' data types with commas for statistics: types 1 and 3 give "1,3",
     * and no objects give an empty string.
     */
    public final String transformDataTypes() {
        Object tmp = PatchProxy.apply(null, this, RepairTask.class, "9");
        if (tmp != PatchProxyResult.class) {
            return (String) tmp;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < taskItem.repairDataObjects.length; ++i) {
            stringBuilder.append(taskItem.repairDataObjects[i].dataType);
            if (i != taskItem.repairDataObjects.length - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }
}
