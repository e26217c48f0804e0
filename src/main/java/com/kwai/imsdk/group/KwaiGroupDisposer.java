/*
 * Runs group management for one sub-business key, turning each callback-style call into an RxJava
 * chain whose outcome is reported on KwaiSchedulers.MAIN. Some calls delegate to GroupObservables.
 * Most go through runWithTimeout, which wraps a blocking GroupClient request in
 * Observable.fromCallable with a 10-second timeout and a filter that sends invalid protocol
 * results to the callback's onError and drops them. After a valid result, a doOnNext step writes
 * the change into the local database, directly or through KwaiGroupBiz, and only then does a small
 * static notify method call onSuccess. The instanceKey fixed at construction picks every per-key
 * collaborator the class reaches: GroupObservables, GroupClient, MessageClient,
 * KwaiIMDatabaseManager, KwaiGroupBiz, KwaiConversationBiz and StatisticsManager.
 */
package com.kwai.imsdk.group;

import android.annotation.SuppressLint;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;

import com.kuaishou.im.cloud.nano.ImGroup;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.FunctionOperationObservable;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiErrorCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiGroupBiz;
import com.kwai.imsdk.internal.client.GroupClient;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.db.GroupLocation;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupInfoDao;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.internal.entity.KwaiGroupMemberDao;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.Utils;
import com.kwai.imsdk.internal.utils.GroupUtils;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import dv0.GroupCreateOptions;
import dv0.GroupInfoInterceptor;
import dv0.GroupJoinRequestInfo;
import dv0.GroupManagerApi;
import dv0.GroupMemberInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.session2.UserIdHelper;

import im.callback.SuccessCallback;

import tasks.BackgroundTasks;
import app.util.ImStatUtils;
import log.LogUtils2;

/**
 * Implements GroupManagerApi. Each chain below ends in subscribe(success,
 * buildErrorConsumer(callback)), so errors raised upstream, such as the 10-second TimeoutException
 * or a FailureException, go to that error handler and never reach the success lambdas. Most public
 * methods open with a PatchProxy check: when it yields anything other than PatchProxyResult.class,
 * the method returns early, or returns that object, without running its body.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class KwaiGroupDisposer extends FunctionOperationObservable implements GroupManagerApi {
    /**
     * Log tag used by mergeUserGroupList when persisting fails and by notifySyncUserGroupDone when
     * a sync finishes.
     */
    public static final String TAG = "KwaiGroupDisposer";
    /**
     * Factory registered with BizDispatcher; getInstance resolves a sub-business key through
     * INSTANCES.get, and create builds a new disposer bound to that key when the dispatcher asks
     * for one.
     */
    public static final BizDispatcher<KwaiGroupDisposer> INSTANCES = new BizDispatcher<KwaiGroupDisposer>() {
        @Override
        public KwaiGroupDisposer create(String subBiz) {
            // When the patch hook returns a real object, that object is used as the instance and
            // the constructor is skipped.
            Object o = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (o != PatchProxyResult.class) {
                return (KwaiGroupDisposer) o;
            }
            return new KwaiGroupDisposer(subBiz);
        }
    };
    /**
     * Sub-business key. Every GroupObservables, GroupClient, database, KwaiGroupBiz and statistics
     * lookup in this class passes it, so two instances with different keys read and write separate
     * state.
     */
    public final String instanceKey;
    /**
     * Stored here so notifyGroupInfoChanged can apply it, and also forwarded to GroupObservables
     * by setKwaiGroupInfoPropertyInterceptor; null means group info passes through untouched.
     */
    public GroupInfoInterceptor groupInfoInterceptor;
    /**
     * Same arrangement as groupInfoInterceptor, applied by notifyGroupMemberChanged to member
     * lists.
     */
    public GroupMemberInterceptor groupMemberInterceptor;

    /**
     * Only sets the key. The interceptors start as null until a setter is called.
     */
    public KwaiGroupDisposer(String subbiz) {
        this.instanceKey = subbiz;
    }

    /**
     * The default instance is the one registered under a null sub-business key.
     */
    public static KwaiGroupDisposer getDefaultInstance() {
        Object o = PatchProxy.apply(null, null, KwaiGroupDisposer.class, "1");
        if (o != PatchProxyResult.class) {
            return (KwaiGroupDisposer) o;
        }
        return getInstance(null);
    }

    /**
     * Looks up the disposer for subBiz through INSTANCES.
     */
    public static KwaiGroupDisposer getInstance(String subBiz) {
        Object o = PatchProxy.applyOneRefs(subBiz, null, KwaiGroupDisposer.class, "2");
        if (o != PatchProxyResult.class) {
            return (KwaiGroupDisposer) o;
        }
        return INSTANCES.get(subBiz);
    }

    /**
     * Convenience overload that creates the group with an empty name and otherwise behaves like
     * the three-argument form.
     */
    @Override
    public void createGroupWithUids(List<String> uidList, KwaiValueCallback<KwaiGroupCreateResponse> callback) {
        if (PatchProxy.applyVoidTwoRefs(uidList, callback, this, KwaiGroupDisposer.class, "3")) {
            return;
        }
        createGroupWithUids(uidList, "", callback);
    }

    /**
     * The chain has no subscribeOn, so subscription starts on the caller's thread unless the
     * GroupObservables stream switches threads itself. Only delivery is forced onto MAIN.
     */
    @SuppressLint("CheckResult")
    @Override
    public void createGroupWithUids(List<String> uidList, String groupName, KwaiValueCallback<KwaiGroupCreateResponse> callback) {
        if (PatchProxy.applyVoidThreeRefs(uidList, groupName, callback, this, KwaiGroupDisposer.class, "4")) {
            return;
        }
        GroupObservables.get(instanceKey).createGroup(uidList, groupName)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(groupCreateResponse -> notifyGroupCreated(callback, groupCreateResponse), buildErrorConsumer(callback));
    }

    /**
     * Same create flow as the ten-argument overload but with a null groupId, which is passed as
     * the second argument to createGroupWithDetails.
     */
    @Override
    @SuppressLint("CheckResult")
    public void createGroupWithUids(List<String> uidList, String groupName, String avatar, GroupLocation groupLocation, String groupSign, int permissionType, String extra, List<GroupLabel> groupLabelList, KwaiValueCallback<KwaiGroupCreateResponse> callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoid(new Object[]{uidList, groupName, avatar, groupLocation, groupSign, permissionType, extra, groupLabelList, callback}, this, KwaiGroupDisposer.class, "5")) {
            return;
        }
        GroupObservables.get(instanceKey).createGroupWithDetails(uidList, null, groupName, avatar, groupLocation, groupSign, permissionType, extra, groupLabelList).observeOn(KwaiSchedulers.MAIN).subscribe(groupCreateResponse -> notifyGroupCreatedWithLabels(callback, groupCreateResponse), buildErrorConsumer(callback));
    }

    /**
     * Passes the caller's groupId to createGroupWithDetails; the other fields are forwarded
     * unchanged and the response is delivered as-is.
     */
    @Override
    @SuppressLint("CheckResult")
    public void createGroupWithUids(List<String> uidList, String groupId, String groupName, String avatar, GroupLocation groupLocation, String groupSign, int permissionType, String extra, List<GroupLabel> groupLabelList, KwaiValueCallback<KwaiGroupCreateResponse> callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoid(new Object[]{uidList, groupId, groupName, avatar, groupLocation, groupSign, permissionType, extra, groupLabelList, callback}, this, KwaiGroupDisposer.class, "6")) {
            return;
        }
        GroupObservables.get(instanceKey).createGroupWithDetails(uidList, groupId, groupName, avatar, groupLocation, groupSign, permissionType, extra, groupLabelList).observeOn(KwaiSchedulers.MAIN).subscribe(groupCreateResponse -> notifyGroupCreatedWithName(callback, groupCreateResponse), buildErrorConsumer(callback));
    }

    /**
     * Builds the group from a GroupCreateOptions object instead of loose fields; the member list
     * is required to be non-null by its annotation.
     */
    @SuppressLint("CheckResult")
    public void createGroupWithConfig(@NonNull List<String> groupMember, GroupCreateOptions options, KwaiValueCallback<KwaiGroupCreateResponse> callback) {
        if (PatchProxy.applyVoidThreeRefs(groupMember, options, callback, this, KwaiGroupDisposer.class, "7")) {
            return;
        }
        GroupObservables.get(instanceKey).createGroupWithOptions(groupMember, options)
                .observeOn(KwaiSchedulers.MAIN).subscribe(groupCreateResponse -> notifyGroupCreatedWithExtra(callback, groupCreateResponse), buildErrorConsumer(callback));
    }

    /**
     * Called from inside the library when group info changes. A null groupInfo or a missing
     * interceptor makes it a no-op; otherwise the interceptor may alter the object in place before
     * others read it.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void notifyGroupInfoChanged(KwaiGroupInfo groupInfo) {
        if (PatchProxy.applyVoidOneRefs(groupInfo, this, KwaiGroupDisposer.class, "8")) {
            return;
        }
        if (groupInfoInterceptor != null && groupInfo != null) {
            groupInfoInterceptor.intercept(groupInfo);
        }
    }

    /**
     * Member-list counterpart of notifyGroupInfoChanged, with the same null rules.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void notifyGroupMemberChanged(List<KwaiGroupMember> info) {
        if (PatchProxy.applyVoidOneRefs(info, this, KwaiGroupDisposer.class, "9")) {
            return;
        }
        if (groupMemberInterceptor != null && info != null) {
            groupMemberInterceptor.intercept(info);
        }
    }

    /**
     * Unlike the create and update calls, this chain subscribes on KwaiSchedulers.IM.
     * notifyDestroyDone calls onSuccess only when the emitted Boolean is true, so a false result
     * reaches neither onSuccess nor onError.
     */
    @SuppressLint("CheckResult")
    @Override
    public void destroyGroup(@NonNull String groupId, KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(groupId, callback, this, KwaiGroupDisposer.class, "10")) {
            return;
        }
        GroupObservables.get(instanceKey).destroyGroup2(groupId)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(aBoolean -> notifyDestroyDone(callback, aBoolean), buildErrorConsumer(callback));
    }

    /**
     * Sends several group fields in one update. Fields are forwarded to
     * GroupObservables.updateGroupInfo as given; the shown code does not check them for null. A
     * false result from the stream calls nothing.
     */
    @SuppressLint("CheckResult")
    @Override
    public void batchUpdateGroupInfo(@NonNull String groupId, String name, String avatar, GroupLocation location, String groupSign, String extra, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoid(new Object[]{groupId, name, avatar, location, groupSign, extra, callback}, this, KwaiGroupDisposer.class, "12")) {
            return;
        }
        GroupObservables.get(instanceKey).updateGroupInfo(groupId, name, avatar, location, groupSign, extra)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(aBoolean -> notifyBatchUpdateSuccess(callback, aBoolean), buildErrorConsumer(callback));
    }

    /**
     * Renames the group through GroupObservables; the callback's onSuccess fires only when the
     * stream emits true.
     */
    @SuppressLint("CheckResult")
    @Override
    public void updateGroupName(@NonNull String groupId, @NonNull String name, KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(groupId, name, callback, this, KwaiGroupDisposer.class, "11")) {
            return;
        }
        GroupObservables.get(instanceKey).updateGroupName2(groupId, name)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(aBoolean -> notifyNameUpdated(callback, aBoolean), buildErrorConsumer(callback));
    }

    /**
     * Forwards the two flags sendToGroup and muteOthers unchanged; success is again gated on a
     * true Boolean by notifyBooleanSuccess.
     */
    @SuppressLint("CheckResult")
    @Override
    public void updateGroupAnnouncement(@NonNull String groupId, @NonNull String announcement, boolean sendToGroup, boolean muteOthers, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoid(new Object[]{groupId, announcement, sendToGroup, muteOthers, callback}, this, KwaiGroupDisposer.class, "13")) {
            return;
        }
        GroupObservables.get(instanceKey).updateGroupAnnouncement2(groupId, announcement, sendToGroup, muteOthers)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(aBoolean -> notifyBooleanSuccess(callback, aBoolean), buildErrorConsumer(callback));

    }

    /**
     * Updates who may join without approval; the int permissionType is passed through without
     * range checks here.
     */
    @SuppressLint("CheckResult")
    @Override
    public void updateGroupJoinNeedPermissionType(@NonNull String groupId, int permissionType, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidThreeRefs(groupId, permissionType, callback, this, KwaiGroupDisposer.class, "14")) {
            return;
        }
        GroupObservables.get(instanceKey).updateJoinPermission(groupId, permissionType)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(aBoolean -> notifyPermissionUpdated(callback, aBoolean), buildErrorConsumer(callback));

    }

    /**
     * Delivers the Integer emitted by joinGroup2 to the callback unchanged through
     * notifyIntegerResult.
     */
    @SuppressLint("CheckResult")
    @Override
    public void joinGroup(@NonNull String inviteCode, String groupId, int permissionType, String message, KwaiValueCallback<Integer> callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoid(new Object[]{inviteCode, groupId, permissionType, message, callback}, this, KwaiGroupDisposer.class, "15")) {
            return;
        }
        GroupObservables.get(instanceKey).joinGroup2(inviteCode, groupId, permissionType, message)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyIntegerResult(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Typical runWithTimeout pipeline. The request runs on IM with a 10-second timeout. Invalid
     * results are reported by checkValidResult and filtered out. A valid one reaches doOnNext,
     * which writes the nickname locally still on IM, before observeOn hands it to MAIN for
     * onSuccess. Because the write sits before observeOn, the database is updated before the
     * caller hears of success.
     */
    @SuppressLint("CheckResult")
    @Override
    public void updateGroupMemberNickName(@NonNull String groupId, @NonNull String nickName, KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(groupId, nickName, callback, this, KwaiGroupDisposer.class, "16")) {
            return;
        }
        runWithTimeout(() -> requestMemberNickNameUpdate(groupId, nickName), callback)
                .doOnNext(result -> saveMemberNickName(groupId, nickName, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyNickNameUpdated(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Same pipeline as the nickname update: server request, then saveGroupExtra writes the extra
     * string into the stored group row, then onSuccess.
     */
    @SuppressLint("CheckResult")
    @Override
    public void updateGroupExtra(@NonNull String groupId, @NonNull String extra, KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(groupId, extra, callback, this, KwaiGroupDisposer.class, "17")) {
            return;
        }
        runWithTimeout(() -> requestGroupExtraUpdate(groupId, extra), callback)
                .doOnNext(result -> saveGroupExtra(groupId, extra, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyUpdateExtraDone(callback, result), buildErrorConsumer(callback));
    }

    /**
     * The int messageType is reduced to a boolean by comparing with 2 in both the request and the
     * local save; for example 2 sends and stores true, while 0 or 1 both mean false.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setGroupMessageType(@NonNull String groupId, int messageType, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidThreeRefs(groupId, messageType, callback, this, KwaiGroupDisposer.class, "18")) {
            return;
        }

        runWithTimeout(() -> requestGroupMessageType(groupId, messageType), callback)
                .doOnNext(result -> saveAntiDisturbing(groupId, messageType, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyVoidReceived(callback, result), buildErrorConsumer(callback));
    }

    /**
     * After a valid server result, saveInvitePermission stores the new permission through
     * KwaiGroupBiz.
     */
    @SuppressLint("CheckResult")
    @Override
    public void updateInvitePermission(@NonNull String groupId, int permission, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidThreeRefs(groupId, permission, callback, this, KwaiGroupDisposer.class, "19")) {
            return;
        }
        runWithTimeout(() -> requestInvitePermission(groupId, permission), callback)
                .doOnNext(result -> saveInvitePermission(groupId, permission, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyInvitePermissionDone(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Returns the server's invite status to the callback. When that status is 1,
     * syncMembersAfterInvite also starts a background refresh of the member list; the callback
     * does not wait for it.
     */
    @SuppressLint("CheckResult")
    @Override
    public void inviteUsers(@NonNull String groupId, List<String> inviteUsers, String message, boolean needAgree, KwaiValueCallback<Integer> callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoid(new Object[]{groupId, inviteUsers, message, needAgree, callback}, this, KwaiGroupDisposer.class, "20")) {
            return;
        }

        runWithTimeout(() -> requestInviteUsers(groupId, inviteUsers, message, needAgree), callback)
                .doOnNext(result -> syncMembersAfterInvite(groupId, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyInviteStatus(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Answers a join request; nothing is written locally, so success only means the server
     * accepted the request.
     */
    @SuppressLint("CheckResult")
    @Override
    public void ackJoinGroup(@NonNull String groupId, @NonNull long userId, int status, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidFourRefs(groupId, userId, status, callback, this, KwaiGroupDisposer.class, "21")) {
            return;
        }

        runWithTimeout(() -> requestAckJoinGroup(groupId, userId, status), callback)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyAckJoinDone(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Variant that also sends a reason and the sendInviteUser flag; like the shorter form it has
     * no local save step.
     */
    @SuppressLint("CheckResult")
    @Override
    public void ackJoinGroup(@NonNull String groupId, @NonNull long userId, int status, KwaiCallback callback,
                             String reason, boolean sendInviteUser) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoid(new Object[]{groupId, userId, status, callback, reason, sendInviteUser}, this, KwaiGroupDisposer.class, "22")) {
            return;
        }

        runWithTimeout(() -> requestAckJoinGroupWithReason(groupId, userId, status, reason, sendInviteUser), callback)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyAckSuccess(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Withdraws a join request on the server with no local save step.
     */
    @SuppressLint("CheckResult")
    @Override
    public void cancelJoinGroup(@NonNull String groupId, @NonNull long userId, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidThreeRefs(groupId, userId, callback, this, KwaiGroupDisposer.class, "23")) {
            return;
        }
        runWithTimeout(() -> requestCancelJoinGroup(groupId, userId), callback)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyCancelJoinDone(callback, result), buildErrorConsumer(callback));
    }

    /**
     * The map step turns the raw response into a KwaiGroupJoinRequestResponse on the IM thread, so
     * conversion work stays off MAIN.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getJoinRequestDetail(@NonNull String groupId, long userId, KwaiValueCallback<KwaiGroupJoinRequestResponse> callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidThreeRefs(groupId, userId, callback, this, KwaiGroupDisposer.class, "24")) {
            return;
        }
        runWithTimeout(() -> requestJoinRequestDetail(groupId, userId), callback)
                .map(result -> parseJoinRequestDetail(userId, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(response -> notifyJoinRequestDetail(callback, response), buildErrorConsumer(callback));
    }

    /**
     * Public entry point for the paged join-request list: the caller's size goes to
     * fetchJoinRequestList in its third argument, reqState, and reqVersion is fixed at 0.
     */
    @Override
    public void getGroupJoinRequestList(@NonNull String groupId, String inviter, int size, SuccessCallback<List<KwaiGroupJoinRequestResponse>> callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidFourRefs(groupId, inviter, size, callback, this, KwaiGroupDisposer.class, "25")) {
            return;
        }
        fetchJoinRequestList(groupId, inviter, size, 0, callback);
    }

    /**
     * Fetches one page of join requests. parseJoinRequestList pairs the server's offset with the
     * converted entries, and notifyJoinRequestList hands both to the SuccessCallback together with
     * a flag that is true when the offset is empty.
     */
    @SuppressLint("CheckResult")
    public void fetchJoinRequestList(@NonNull String groupId, String inviter, int reqState, int reqVersion, SuccessCallback<List<KwaiGroupJoinRequestResponse>> callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoid(new Object[]{groupId, inviter, reqState, reqVersion, callback}, this, KwaiGroupDisposer.class, "26")) {
            return;
        }
        runWithTimeout(() -> requestJoinRequestList(groupId, inviter, reqState, reqVersion), callback)
                .map(result -> parseJoinRequestList(groupId, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(pair -> notifyJoinRequestList(callback, pair), buildErrorConsumer(callback));
    }

    /**
     * Observable.create lets fetchJoinRequestInfos make several blocking requests in one
     * subscription and emit a single combined list. This chain has no timeout, so a long run of
     * chunk requests is not cut off at 10 seconds.
     */
    @SuppressLint("CheckResult")
    public void fetchJoinRequestsByGroups(List<String> groupIdList, int size, KwaiValueCallback<List<GroupJoinRequestInfo>> callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidThreeRefs(groupIdList, size, callback, this, KwaiGroupDisposer.class, "27")) {
            return;
        }
        Observable
                .<List<GroupJoinRequestInfo>>create(emitter -> fetchJoinRequestInfos(groupIdList, size, emitter))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(joinRequestInfos -> notifyListReceived(callback, joinRequestInfos), buildErrorConsumer(callback));
    }

    /**
     * After a valid kick, removeKickedMembers marks the kicked users' stored member rows with
     * status 3 instead of deleting them.
     */
    @SuppressLint("CheckResult")
    @Override
    public void kickMembers(@NonNull String groupId, @Size(min = 1) List<String> users, boolean isShutup, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidFourRefs(groupId, users, isShutup, callback, this, KwaiGroupDisposer.class, "28")) {
            return;
        }

        runWithTimeout(() -> requestKickMembers(groupId, users, isShutup), callback)
                .doOnNext(result -> removeKickedMembers(groupId, users, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyKickDone(callback, result), buildErrorConsumer(callback));
    }

    /**
     * On success saveQuitState marks both the stored group row and the current user's member row
     * with status 2 before onSuccess.
     */
    @SuppressLint("CheckResult")
    @Override
    public void quitGroup(@NonNull String groupId, KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(groupId, callback, this, KwaiGroupDisposer.class, "29")) {
            return;
        }

        runWithTimeout(() -> requestQuitGroup(groupId), callback)
                .doOnNext(result -> saveQuitState(groupId, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyQuitDone(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Fire-and-forget: deletes the local group conversation on a background task and gives the
     * caller no result or error.
     */
    @Override
    public void removeGroupSession(@NonNull String groupId) {
        if (PatchProxy.applyVoidOneRefs(groupId, this, KwaiGroupDisposer.class, "30")) {
            return;
        }
        BackgroundTasks.execute(() -> removeGroupConversation(groupId));
    }

    /**
     * Asks for a fresh member list by passing useCache = false to fetchMemberList.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getMemberList(@NonNull String groupId, KwaiValueCallback<List<KwaiGroupMember>> callback) {
        if (PatchProxy.applyVoidTwoRefs(groupId, callback, this, KwaiGroupDisposer.class, "31")) {
            return;
        }
        fetchMemberList(groupId, false, callback);
    }

    /**
     * Loads the member list with statistics. Errors are reported to StatisticsManager by doOnError
     * before reaching the error consumer; on completion markGroupSyncStart reports success with
     * the start time.
     */
    public void fetchMemberList(@NonNull String groupId, boolean useCache, KwaiValueCallback<List<KwaiGroupMember>> callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidThreeRefs(groupId, useCache, callback, this, KwaiGroupDisposer.class, "32")) {
            return;
        }
        // Captured before subscription, so the elapsed time sent to statistics covers the full
        // request, not just delivery.
        long start = ImStatUtils.getElapsedRealtime();
        // doOnComplete and doOnError sit after observeOn, so both statistics calls run on MAIN.
        // For a stream that emits once and then completes, the list reaches the callback first and
        // the success statistic follows.
        GroupObservables.get(instanceKey).getGroupMemberList(groupId, useCache)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnComplete(() -> markGroupSyncStart(groupId, start))
                .doOnError(t -> reportMemberSyncError(groupId, t))
                .subscribe(groupMemberList -> notifyMemberListSuccess(callback, groupMemberList), buildErrorConsumer(callback));
    }

    /**
     * Fetches one member with a 10-second timeout but without checkValidResult: an invalid or
     * empty server answer is not reported as an error here. resolveGroupMember falls back to the
     * local row instead.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getGroupMemberInfoByUid(@NonNull String groupId, @NonNull String userId, KwaiValueCallback<KwaiGroupMember> callback) {
        if (PatchProxy.applyVoidThreeRefs(groupId, userId, callback, this, KwaiGroupDisposer.class, "33")) {
            return;
        }
        // fromCallable defers the GroupClient call until subscription, which subscribeOn places on
        // the IM scheduler.
        Observable.fromCallable(() -> requestGroupMemberInfo(groupId, userId))
                .timeout(10000, TimeUnit.MILLISECONDS)
                .flatMap(result -> resolveGroupMember(groupId, userId, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(member -> notifyMemberResult(callback, member), buildErrorConsumer(callback));
    }

    /**
     * Client-triggered sync; the true passed as isClient only tags the statistics reports.
     */
    @Override
    public void syncUserGroup(KwaiCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiGroupDisposer.class, "37")) {
            return;
        }

        syncUserGroupInternal(callback, true);
    }

    /**
     * Runs a full user-group sync through GroupObservables. syncUserGroups is always called with
     * true; isClient affects only which statistics are reported.
     */
    @SuppressLint("CheckResult")
    public void syncUserGroupInternal(KwaiCallback callback, boolean isClient) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidTwoRefs(callback, isClient, this, KwaiGroupDisposer.class, "38")) {
            return;
        }
        // Start time for reportSyncProgress, taken before subscription so it covers the whole
        // sync.
        long start = ImStatUtils.getElapsedRealtime();
        // doOnError and doOnComplete come after observeOn, so the statistics calls run on MAIN. On
        // error the failure is reported before the error consumer runs.
        GroupObservables.get(instanceKey).syncUserGroups(true)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnError(t -> reportSyncFailure(isClient, t))
                .doOnComplete(() -> reportSyncProgress(isClient, start))
                .subscribe(result -> notifySyncUserGroupDone(callback, result), buildErrorConsumer(callback));
    }


    /**
     * Loads general info, meaning group info plus members when isFetchMember is set, for the given
     * ids. Success statistics are sent inside the success consumer just before the callback.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getGroupGeneralInfoById(List<String> groupIdList, boolean isFetchMember, KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidThreeRefs(groupIdList, isFetchMember, callback, this, KwaiGroupDisposer.class, "39")) {
            return;
        }
        // Only null is rejected here, synchronously and with code 1004; an empty list still goes
        // on to GroupObservables.
        if (groupIdList == null) {
            if (callback != null) {
                callback.onError(1004, "groupIds is empty");
            }
            return;
        }

        // Start time for reportGroupFetchSuccess, which also receives the number of requested ids.
        long start = ImStatUtils.getElapsedRealtime();
        GroupObservables.get(instanceKey).getGroupGeneralInfos(groupIdList, isFetchMember)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnError(t -> reportGroupIdsQueryError(groupIdList, t))
                .subscribe(kwaiGroupGeneralInfos -> reportGroupIdsQuerySuccess(groupIdList, start, callback, kwaiGroupGeneralInfos), buildErrorConsumer(callback));
    }

    /**
     * Same shape as getGroupGeneralInfoById but returns KwaiGroupInfo objects. A null list gets
     * error 1004 straight away, and errors are counted by the number of requested ids.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getGroupInfoById(List<String> groupIdList, boolean isFetchMember, KwaiValueCallback<List<KwaiGroupInfo>> callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidThreeRefs(groupIdList, isFetchMember, callback, this, KwaiGroupDisposer.class, "40")) {
            return;
        }
        if (groupIdList == null) {
            if (callback != null) {
                callback.onError(1004, "groupIds is empty");
            }
            return;
        }

        long start = ImStatUtils.getElapsedRealtime();
        GroupObservables.get(instanceKey).getGroupInfos(groupIdList, isFetchMember)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnError(t -> reportGroupListError(groupIdList, t))
                .subscribe(grouplist -> reportGroupListSuccess(groupIdList, start, callback, grouplist), buildErrorConsumer(callback));
    }

    /**
     * Fetches several members by user id. runWithTimeout filters invalid results, then
     * mergeGroupMembers converts and stores whatever members came back and emits that list.
     */
    @SuppressLint("CheckResult")
    public void getGroupMembersByIds(@NonNull String groupId, @NonNull List<String> userIdList, KwaiValueCallback<List<KwaiGroupMember>> callback) {
        if (PatchProxy.applyVoidThreeRefs(groupId, userIdList, callback, this, KwaiGroupDisposer.class, "52")) {
            return;
        }
        runWithTimeout(() -> requestMemberInfosByUids(groupId, userIdList), callback)
                .flatMap(result -> mergeGroupMembers(groupId, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(groupMemberList -> notifyMembersByIdsSuccess(callback, groupMemberList), buildErrorConsumer(callback));
    }


    /**
     * Public form of fetchUserGroupList that keeps the sync cookie, passing ignoreSyncCookie =
     * false.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getUserGroupList(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiGroupDisposer.class, "34")) {
            return;
        }
        fetchUserGroupList(false, callback);
    }

    /**
     * Requests the user's group list and always answers from the database: mergeUserGroupList
     * stores any valid response first, then reads back every stored group.
     */
    public void fetchUserGroupList(boolean ignoreSyncCookie, KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidTwoRefs(ignoreSyncCookie, callback, this, KwaiGroupDisposer.class, "35")) {
            return;
        }
        // There is no checkValidResult filter here, so an invalid server result does not call
        // onError; mergeUserGroupList skips the write and returns what is already stored.
        Observable.fromCallable(() -> requestUserGroupList(ignoreSyncCookie))
                .timeout(10000, TimeUnit.MILLISECONDS)
                .flatMap(result -> mergeUserGroupList(result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(groupGeneralList -> notifyGeneralInfoList(callback, groupGeneralList), buildErrorConsumer(callback));
    }

    /**
     * Answers purely from the local database, with no network call and no timeout; database access
     * runs on IM.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getDBGroupList(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiGroupDisposer.class, "36")) {
            return;
        }
        // The query runs in fromCallable and member lookup in flatMap, so both happen on the IM
        // scheduler before the list is delivered on MAIN.
        Observable.fromCallable(() -> loadGroupInfosFromDb())
                .flatMap(groupInfoList -> buildGroupGeneralInfos(groupInfoList))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(generalInfoList -> notifyListSuccess(callback, generalInfoList), buildErrorConsumer(callback));
    }

    /**
     * Selects stored groups that have a group id and belong to the current client app id, so rows
     * from another app id stored in the same database are left out.
     */
    private List<KwaiGroupInfo> loadGroupInfosFromDb() throws Exception {
        return KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().queryBuilder().where(KwaiGroupInfoDao.Properties.GroupId.isNotNull(),
                KwaiGroupInfoDao.Properties.AppId.eq(KwaiSignalManager.getInstance().getClientAppInfo().getAppId())).list();
    }

    /**
     * Reached only after runWithTimeout's filter, so the result is valid. A valid result with no
     * response body yields an empty list, which is still written with insertOrReplaceInTx and
     * emitted.
     */
    private ObservableSource<List<KwaiGroupMember>> mergeGroupMembers(String groupId, ImInternalResult r) throws Exception {
        List<KwaiGroupMember> memberList = new ArrayList<>();
        if (r.getResponse() != null) {
            // Stored rows for these users are replaced with the server's version, and the same
            // list is what the caller receives.
            memberList.addAll(GroupUtils.transformKwaiGroupMember(((ImGroup.GroupMemberBatchGetResponse) r.getResponse()).member, groupId));
        }
        KwaiIMDatabaseManager.get(instanceKey).getGroupMemberDao().insertOrReplaceInTx(memberList);
        return Observable.just(memberList);
    }

    /**
     * Writes a valid server response into the database, then rebuilds the answer from stored rows,
     * so the caller sees every stored group for the app id, not just the ones in this response.
     */
    private ObservableSource<List<KwaiGroupGeneralInfo>> mergeUserGroupList(ImInternalResult result) throws Exception {
        if (Utils.validProtoResult(result) && result.getResponse() != null) {
            List<KwaiGroupGeneralInfo> groupGeneralList = GroupUtils.transformKwaiGroupGeneralInfo(((ImGroup.UserGroupListResponse) result.getResponse()).userGroupInfo);
            List<KwaiGroupInfo> groupInfoList = new ArrayList<>();
            List<KwaiGroupMember> memberList = new ArrayList<>();
            // Splits each general-info entry into its group row and member rows so the two batches
            // can be inserted separately; null entries and missing parts are skipped.
            for (KwaiGroupGeneralInfo generalInfo : groupGeneralList) {
                if (generalInfo != null) {
                    if (generalInfo.getGroupInfo() != null) {
                        groupInfoList.add(generalInfo.getGroupInfo());
                    }
                    if (generalInfo.getGroupMembers() != null) {
                        memberList.addAll(generalInfo.getGroupMembers());
                    }
                }
            }

            // Group rows, member rows and the new sync offset are saved in that order. An
            // exception part-way is only logged, so earlier inserts stay, later steps are skipped,
            // and the method still answers from the database.
            try {
                KwaiGroupBiz.get(instanceKey).insertGroupInfoList(groupInfoList);
                KwaiGroupBiz.get(instanceKey).insertGroupMemberList(memberList);
                // Stores the server's syncCookie offset for this key, which the next
                // getUserGroupList request can resume from unless ignoreSyncCookie is set.
                com.kwai.imsdk.internal.util.GroupUtils.setGroupInfoListOffset(instanceKey,
                        ((ImGroup.UserGroupListResponse) result.getResponse()).syncCookie.syncOffset);
            } catch (Throwable e) {
                LogUtils2.errorWithThrowable(TAG, e);
            }
        }

        // Same query as loadGroupInfosFromDb: stored groups with a group id and the current client
        // app id.
        List<KwaiGroupInfo> groupInfoList = KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().queryBuilder().where(KwaiGroupInfoDao.Properties.GroupId.isNotNull(),
                KwaiGroupInfoDao.Properties.AppId.eq(KwaiSignalManager.getInstance().getClientAppInfo().getAppId())).list();
        List<KwaiGroupGeneralInfo> resultList = new ArrayList<>();
        // A null or empty query result gives an empty list rather than an error.
        if (groupInfoList != null && groupInfoList.size() > 0) {
            for (KwaiGroupInfo info : groupInfoList) {
                if (info != null) {
                    KwaiGroupGeneralInfo generalInfo = new KwaiGroupGeneralInfo(info);
                    // Members are matched by both group id and the group row's own app id, so
                    // members stored under another app id are not attached.
                    List<KwaiGroupMember> member = KwaiIMDatabaseManager.get(instanceKey).getGroupMemberDao().queryBuilder().where(KwaiGroupMemberDao.Properties.GroupId.eq(info.getGroupId()), KwaiGroupMemberDao.Properties.AppId.eq(info.getAppId())).list();
                    generalInfo.setGroupMembers(member);
                    resultList.add(generalInfo);
                }
            }
        }
        return Observable.just(resultList);
    }

    /**
     * Splits items into consecutive sublists of at most chunkSize, each copied into a new
     * ArrayList so it does not depend on the source list. For example 120 ids with chunkSize 50
     * give sizes 50, 50 and 20 covering [0,50), [50,100) and [100,120). An empty list gives an
     * empty result.
     */
    public static List<List<String>> splitIntoChunks(List<String> items, int chunkSize) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class)) {
            Object o = PatchProxy.applyTwoRefs(items, chunkSize, null, KwaiGroupDisposer.class, "41");
            if (o != PatchProxyResult.class) {
                return (List<List<String>>) o;
            }
        }
        List<List<String>> chunks = new ArrayList<>();
        // Math.min keeps the last chunk inside the list when the size is not a multiple of
        // chunkSize.
        for (int i = 0; i < items.size(); i += chunkSize) {
            chunks.add(new ArrayList<>(items.subList(i, Math.min(i + chunkSize, items.size()))));
        }
        return chunks;
    }

    /**
     * Turns on mute-all for the group with the listed users exempted. requestMuteAllAndWhiteList
     * sends true, and after a valid result saveMuteGroupInfo records the muted state and user list
     * through KwaiGroupBiz.
     */
    @SuppressLint("CheckResult")
    @Override
    public void muteAllAndWhiteList(@NonNull String groupId, List<String> users, KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(groupId, users, callback, this, KwaiGroupDisposer.class, "42")) {
            return;
        }

        runWithTimeout(() -> requestMuteAllAndWhiteList(groupId, users), callback)
                .doOnNext(r1 -> saveMuteGroupInfo(groupId, users, r1))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyMuteAllDone(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Reverse of muteAllAndWhiteList: sends false together with the listed users and, after a
     * valid result, stores the unmuted state through KwaiGroupBiz.
     */
    @SuppressLint("CheckResult")
    @Override
    public void unMuteAllAndBlackList(@NonNull String groupId, List<String> users, KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(groupId, users, callback, this, KwaiGroupDisposer.class, "43")) {
            return;
        }
        runWithTimeout(() -> requestUnmuteAllAndBlackList(groupId, users), callback)
                .doOnNext(result -> saveUnmuteAllList(groupId, users, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyCancelDone(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Mutes or unmutes one member for muteTimeMillis. The same four values are then saved locally
     * through KwaiGroupBiz.updateMuteGroupMemberInfo, with userId passed first there.
     */
    @SuppressLint("CheckResult")
    @Override
    public void muteGroupMember(boolean isMute, @NonNull String groupId, @NonNull String userId, long muteTimeMillis, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoid(new Object[]{isMute, groupId, userId, muteTimeMillis, callback}, this, KwaiGroupDisposer.class, "44")) {
            return;
        }
        runWithTimeout(() -> requestMuteGroupMember(isMute, groupId, userId, muteTimeMillis), callback)
                .doOnNext(r -> saveMuteMemberInfo(userId, groupId, isMute, muteTimeMillis, r))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyMuteMemberDone(callback, result), buildErrorConsumer(callback));
    }

    /**
     * After a valid transfer, saveMasterId writes toUser as the stored group's master id, so local
     * reads show the new owner straight away.
     */
    @SuppressLint("CheckResult")
    @Override
    public void transferGroupAdministrator(@NonNull String groupId, String toUser, KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(groupId, toUser, callback, this, KwaiGroupDisposer.class, "45")) {
            return;
        }

        // The doOnNext runs on IM before observeOn, so the master id is already stored when
        // onSuccess fires on MAIN.
        runWithTimeout(() -> requestTransferAdministrator(groupId, toUser), callback)
                .doOnNext(r -> saveMasterId(groupId, toUser, r))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyTransferDone(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Sends the manager change with its type to the server. Locally saveManagerIds replaces the
     * stored manager ids with managerIdList, but only when that list is non-empty.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setGroupManager(@NonNull String groupId, int type, @NonNull List<String> managerIdList, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidFourRefs(groupId, type, managerIdList, callback, this, KwaiGroupDisposer.class, "46")) {
            return;
        }
        runWithTimeout(() -> requestManagerSetting(groupId, type, managerIdList), callback)
                .doOnNext(r -> saveManagerIds(groupId, managerIdList, r))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyVoidResult(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Toggles whether only administrators may remind everyone; the new flag is stored on the group
     * row after a valid result.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onlyAdministratorRemindAll(@NonNull String groupId, boolean enable, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidThreeRefs(groupId, enable, callback, this, KwaiGroupDisposer.class, "47")) {
            return;
        }
        runWithTimeout(() -> requestOnlyAdminRemindAll(groupId, enable), callback)
                .doOnNext(r -> saveOnlyAdminRemindAll(groupId, enable, r))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyRemindAllDone(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Toggles whether only administrators may change group settings, stored locally the same way
     * as the remind-all flag.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onlyAdministratorUpdateGroupSetting(@NonNull String groupId, boolean enable, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidThreeRefs(groupId, enable, callback, this, KwaiGroupDisposer.class, "48")) {
            return;
        }

        runWithTimeout(() -> requestOnlyAdminUpdateSetting(groupId, enable), callback)
                .doOnNext(r -> saveOnlyAdminUpdateSetting(groupId, enable, r))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyUpdateSettingDone(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Fetches one page of invite records. Parsing happens in notifyInviteRecords, so it runs on
     * MAIN, and the page's offset is passed to the SuccessCallback.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getInviteRecords(String groupId, int size, SuccessCallback<List<KwaiGroupInviteRecord>> callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidThreeRefs(groupId, size, callback, this, KwaiGroupDisposer.class, "50")) {
            return;
        }

        runWithTimeout(() -> requestInviteRecords(groupId, size), callback)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyInviteRecords(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Responds to an invite with the given status; no local state is updated.
     */
    @SuppressLint("CheckResult")
    @Override
    public void handleInvite(long userId, @NonNull String groupId, int status, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidFourRefs(userId, groupId, status, callback, this, KwaiGroupDisposer.class, "51")) {
            return;
        }

        runWithTimeout(() -> requestHandleInvite(userId, groupId, status), callback)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyInviteHandled(callback, result), buildErrorConsumer(callback));
    }

    /**
     * After a valid result, saveInviteNeedUserAgree stores the flag on the group row, then the
     * callback succeeds.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setGroupInviteNeedUserAgree(@NonNull String groupId, boolean enable, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class) && PatchProxy.applyVoidThreeRefs(groupId, enable, callback, this, KwaiGroupDisposer.class, "49")) {
            return;
        }
        runWithTimeout(() -> requestInviteNeedAgree(groupId, enable), callback)
                .doOnNext(result -> saveInviteNeedUserAgree(groupId, enable, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyCallbackSuccess(callback, result), buildErrorConsumer(callback));

    }

    /**
     * Keeps the interceptor for notifyGroupInfoChanged and also installs it on this key's
     * GroupObservables. Passing null clears it in this class; what GroupObservables does with null
     * depends on that class.
     */
    @Override
    public void setKwaiGroupInfoPropertyInterceptor(GroupInfoInterceptor interceptor) {
        if (PatchProxy.applyVoidOneRefs(interceptor, this, KwaiGroupDisposer.class, "53")) {
            return;
        }
        groupInfoInterceptor = interceptor;
        GroupObservables.get(instanceKey).setKwaiGroupInfoPropertyInterceptor(interceptor);
    }

    /**
     * Member-interceptor counterpart of setKwaiGroupInfoPropertyInterceptor; stores it locally and
     * forwards it to GroupObservables.
     */
    @Override
    public void setKwaiKwaiGroupMemberPropertyInterceptor(GroupMemberInterceptor interceptor) {
        if (PatchProxy.applyVoidOneRefs(interceptor, this, KwaiGroupDisposer.class, "54")) {
            return;
        }
        groupMemberInterceptor = interceptor;
        GroupObservables.get(instanceKey).setGroupMemberInterceptor(interceptor);
    }

    /**
     * Shorthand for runWithOptionalTimeout with the 10-second timeout switched on.
     */
    public final <T> Observable<ImInternalResult<T>> runWithTimeout(Callable<ImInternalResult<T>> requestTask, KwaiErrorCallback callback) {
        Object o = PatchProxy.applyTwoRefs(requestTask, callback, this, KwaiGroupDisposer.class, "56");
        if (o != PatchProxyResult.class) {
            return (Observable<ImInternalResult<T>>) o;
        }
        return runWithOptionalTimeout(requestTask, true, callback);
    }

    /**
     * Builds the shared request stream. Nothing runs until subscription, and the thread is chosen
     * by each caller's subscribeOn, which is KwaiSchedulers.IM in this class.
     */
    public final <T> Observable<ImInternalResult<T>> runWithOptionalTimeout(Callable<ImInternalResult<T>> requestTask, boolean applyTimeout,
                                                                            KwaiErrorCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class)) {
            Object o = PatchProxy.applyThreeRefs(requestTask, applyTimeout, callback, this, KwaiGroupDisposer.class, "55");
            if (o != PatchProxyResult.class) {
                return (Observable<ImInternalResult<T>>) o;
            }
        }
        // fromCallable runs the blocking request once per subscription and emits its single
        // result.
        Observable<ImInternalResult<T>> observable = Observable.fromCallable(requestTask);
        // With applyTimeout, a request still running after 10000 ms makes the stream fail with a
        // TimeoutException, and the callback then hears of it through the error consumer.
        if (applyTimeout) {
            observable = observable.timeout(10000, TimeUnit.MILLISECONDS);
        }
        // Invalid results are dropped here after their error has gone to the callback, so the
        // stream completes empty: later doOnNext saves and the success consumer never run for
        // them.
        return observable.filter(r -> checkValidResult(callback, r));
    }

    // Invalid results are reported to the callback and filtered out.
    public static boolean checkValidResult(KwaiErrorCallback callback, ImInternalResult result) throws Exception {
        // A result that Utils.validProtoResult accepts passes. Otherwise the callback, if present,
        // gets code 1007 for a null result or the result's own code and message, and false removes
        // the item.
        if (Utils.validProtoResult(result)) {
            return true;
        }
        if (callback != null) {
            if (result == null) {
                callback.onError(1007, "ImSendProtoResult is empty");
            } else {
                callback.onError(result.getResultCode(), result.getErrorMsg());
            }
        }
        return false;
    }

    /**
     * Despite the name, reports a member-sync success to StatisticsManager with the start time and
     * a fixed false flag.
     */
    private void markGroupSyncStart(String groupId, long start)
            throws Exception {
        StatisticsManager.getInstance(instanceKey).reportGroupMemberSyncSuccess(groupId, false, start);
    }

    /**
     * Reports a failed member-list load for the group with the same fixed false flag.
     */
    private void reportMemberSyncError(String groupId, Throwable t)
            throws Exception {
        StatisticsManager.getInstance(instanceKey).reportGroupMemberSyncError(groupId, false, t);
    }

    /**
     * Error statistics record only how many ids were asked for, not which ones.
     */
    private void reportGroupIdsQueryError(List<String> groupIdList, Throwable t)
            throws Exception {
        StatisticsManager.getInstance(instanceKey).reportGroupFetchError(groupIdList.size(), t);
    }

    /**
     * Sends the success statistic before calling onSuccess, so statistics are recorded even if the
     * callback throws.
     */
    private void reportGroupIdsQuerySuccess(List<String> groupIdList, long start, KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback,
                                            List<KwaiGroupGeneralInfo> kwaiGroupGeneralInfos)
            throws Exception {
        StatisticsManager.getInstance(instanceKey).reportGroupFetchSuccess(groupIdList.size(), start);
        if (callback != null) {
            callback.onSuccess(kwaiGroupGeneralInfos);
        }
    }

    /**
     * Error statistic for getGroupInfoById, keyed by the number of requested ids.
     */
    private void reportGroupListError(List<String> groupIdList, Throwable t)
            throws Exception {
        StatisticsManager.getInstance(instanceKey).reportGroupFetchError(groupIdList.size(), t);
    }

    /**
     * Success path for getGroupInfoById: records the count and start time, then delivers the list
     * when a callback exists.
     */
    private void reportGroupListSuccess(List<String> groupIdList, long start, KwaiValueCallback<List<KwaiGroupInfo>> callback,
                                        List<KwaiGroupInfo> kwaiGroupInfos)
            throws Exception {
        StatisticsManager.getInstance(instanceKey).reportGroupFetchSuccess(groupIdList.size(), start);
        if (callback != null) {
            callback.onSuccess(kwaiGroupInfos);
        }
    }

    /**
     * Asynchronous failure report; isClient separates caller-triggered syncs from internal ones.
     */
    private void reportSyncFailure(boolean isClient, Throwable t) throws Exception {
        StatisticsManager.getInstance(instanceKey).reportGroupSyncFailureAsync(isClient, t);
    }

    /**
     * Asynchronous success report with the start time captured in syncUserGroupInternal.
     */
    private void reportSyncProgress(boolean isClient, long start) throws Exception {
        StatisticsManager.getInstance(instanceKey).reportGroupSyncSuccessAsync(isClient, start);
    }

    /**
     * Delivers the member from resolveGroupMember, whether it came from the server or the local
     * fallback.
     */
    private static void notifyMemberResult(KwaiValueCallback<KwaiGroupMember> callback, KwaiGroupMember info)
            throws Exception {
        if (callback != null) {
            callback.onSuccess(info);
        }
    }

    /**
     * Blocking server call; runWithTimeout runs it on the IM scheduler.
     */
    private ImInternalResult<?> requestGroupExtraUpdate(String groupId, String extra) throws Exception {
        return GroupClient.get(instanceKey).updateGroupExtra(groupId, extra);
    }

    /**
     * Copies the new extra string into the stored group row. If no row exists for groupId, nothing
     * is written locally even though the server call succeeded.
     */
    private void saveGroupExtra(String groupId, String extra, ImInternalResult r)
            throws Exception {
        if (Utils.validProtoResult(r)) {

            KwaiGroupInfo kwaiGroupInfo = KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().queryBuilder().where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId)).unique();
            if (kwaiGroupInfo != null) {
                kwaiGroupInfo.setExtra(extra);
                KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().update(kwaiGroupInfo);
            }
        }
    }

    /**
     * The result is ignored; reaching here means checkValidResult already accepted it.
     */
    private static void notifyUpdateExtraDone(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Converts the type to the boolean the client expects: only 2 becomes true.
     */
    private ImInternalResult<?> requestGroupMessageType(String groupId, int messageType) throws Exception {
        return GroupClient.get(instanceKey).setGroupMessageType(groupId, messageType == 2);
    }

    /**
     * On a valid result, mutes or unmutes the local conversation with type 4, the same value
     * removeGroupConversation uses, and stores the same boolean on the group row. The conversation
     * is updated even when no group row exists.
     */
    private void saveAntiDisturbing(String groupId, int messageType, ImInternalResult result)
            throws Exception {
        if (Utils.validProtoResult(result)) {
            MessageClient.get(instanceKey).muteConversation(new KwaiConversation(4, groupId), messageType == 2);
            KwaiGroupInfo kwaiGroupInfo = KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().queryBuilder().where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId)).unique();
            if (kwaiGroupInfo != null) {
                kwaiGroupInfo.setAntiDisturbing(messageType == 2);
                KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().update(kwaiGroupInfo);
            }
        }
    }

    /**
     * Success notification for setGroupMessageType; the result object is not read.
     */
    private static void notifyVoidReceived(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Blocking request; the permission int is passed through unchanged.
     */
    private ImInternalResult<?> requestInvitePermission(String groupId, int permission) throws Exception {
        return GroupClient.get(instanceKey).updateInvitePermission(groupId, permission);
    }

    /**
     * Local write is delegated to KwaiGroupBiz and happens only for a valid result.
     */
    private void saveInvitePermission(String groupId, int permission, ImInternalResult result)
            throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupBiz.get(instanceKey).updateGroupInvitePermissionInfo(groupId, permission);
        }
    }

    /**
     * Success notification for updateInvitePermission.
     */
    private static void notifyInvitePermissionDone(KwaiCallback callback, ImInternalResult result)
            throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The caller's message is sent as the reason argument of the invite request.
     */
    private ImInternalResult<?> requestInviteUsers(String groupId, List<String> users, String reason, boolean needAgree)
            throws Exception {
        return GroupClient.get(instanceKey).inviteUsers(groupId, users, reason, needAgree);
    }

    /**
     * Only inviteStatus 1 starts the background refresh; any other status, or a missing response,
     * leaves stored members as they are.
     */
    private void syncMembersAfterInvite(String groupId, ImInternalResult result) throws Exception {
        if (result.getResponse() != null && 1 == ((ImGroup.GroupInviteResponse) result.getResponse()).inviteStatus) {
            // Runs on a background task, so the IM chain and the caller's callback do not wait for
            // the extra member-list request.
            BackgroundTasks.execute(() -> syncGroupMembers(groupId));
        }
    }

    /**
     * Fetches the whole member list and stores it through KwaiGroupBiz. An invalid result or an
     * empty converted list leaves the database untouched, and no error is reported anywhere.
     */
    private void syncGroupMembers(String groupId) {
        ImInternalResult<ImGroup.GroupMemberListGetResponse> r = GroupClient.get(instanceKey).getMemberList(groupId);
        if (r.getResponse() != null && Utils.validProtoResult(r)) {
            List<KwaiGroupMember> memberList = GroupUtils.transformKwaiGroupMember(r.getResponse().members, groupId);
            if (memberList != null && memberList.size() > 0) {
                KwaiGroupBiz.get(instanceKey).insertGroupMemberList(memberList);
            }
        }
    }

    /**
     * Reports the server's invite status, or 0 when the response body is missing.
     */
    private static void notifyInviteStatus(KwaiValueCallback<Integer> callback, ImInternalResult result)
            throws Exception {
        if (callback != null) {
            callback.onSuccess(result.getResponse() != null ? ((ImGroup.GroupInviteResponse) result.getResponse()).inviteStatus : 0);
        }
    }

    /**
     * Plain accept or reject of a join request without reason fields.
     */
    private ImInternalResult<?> requestAckJoinGroup(String groupId, long userId, int status) throws Exception {
        return GroupClient.get(instanceKey).ackJoinGroup(groupId, userId, status);
    }

    /**
     * Success notification for the short ackJoinGroup form.
     */
    private static void notifyAckJoinDone(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Uses the GroupClient overload that also takes reason and sendInviteUser.
     */
    private ImInternalResult<?> requestAckJoinGroupWithReason(String groupId, long userId, int status, String reason, boolean sendInviteUser)
            throws Exception {
        return GroupClient.get(instanceKey).ackJoinGroup(groupId, userId, status, reason, sendInviteUser);
    }

    /**
     * Success notification for the ackJoinGroup form with a reason.
     */
    private static void notifyAckSuccess(KwaiCallback callback, ImInternalResult result)
            throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Blocking cancel request for one user's join request.
     */
    private ImInternalResult<?> requestCancelJoinGroup(String groupId, long userId)
            throws Exception {
        return GroupClient.get(instanceKey).cancelJoinGroup(groupId, userId);
    }

    /**
     * Success notification for cancelJoinGroup.
     */
    private static void notifyCancelJoinDone(KwaiCallback callback, ImInternalResult result)
            throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Blocking fetch of one join request's details.
     */
    private ImInternalResult<?> requestJoinRequestDetail(String groupId, long userId) throws Exception {
        return GroupClient.get(instanceKey).getJoinRequestDetail(groupId, userId);
    }

    /**
     * Casts the response to GroupJoinRequestGetResponse and converts it for userId; runs in the
     * map step on IM.
     */
    public static KwaiGroupJoinRequestResponse parseJoinRequestDetail(long userId, ImInternalResult result)
            throws Exception {
        return GroupUtils.transformGroupJoinRequestResponse(userId, (ImGroup.GroupJoinRequestGetResponse) result.getResponse());
    }

    /**
     * Delivers the converted detail, which may be whatever GroupUtils returns for an empty
     * response.
     */
    private static void notifyJoinRequestDetail(KwaiValueCallback<KwaiGroupJoinRequestResponse> callback,
                                                KwaiGroupJoinRequestResponse response) throws Exception {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    /**
     * Blocking request for one page of join requests; reqState and reqVersion are passed through
     * as received.
     */
    private ImInternalResult<?> requestJoinRequestList(String groupId, String inviter, int reqState, int reqVersion)
            throws Exception {
        return GroupClient.get(instanceKey).getGroupJoinRequestList(groupId, inviter, reqState, reqVersion);
    }

    /**
     * Returns the paging offset and the converted requests together so a single emission carries
     * both. Entries that GroupUtils cannot convert, returning null, are left out, so the list can
     * be shorter than the server's array.
     */
    public static Pair<String, List<KwaiGroupJoinRequestResponse>> parseJoinRequestList(String groupId, ImInternalResult result)
            throws Exception {
        String offset = ((ImGroup.GroupJoinReqListResponse) result.getResponse()).offset;
        List<KwaiGroupJoinRequestResponse> infos = new ArrayList<>();
        for (ImGroup.GroupJoinReq req : ((ImGroup.GroupJoinReqListResponse) result.getResponse()).groupJoinReq) {
            KwaiGroupJoinRequestResponse requestResponse = GroupUtils.transformGroupJoinRequestResponse(groupId, req);
            if (requestResponse != null) {
                infos.add(requestResponse);
            }
        }
        return new Pair<>(offset, infos);
    }

    /**
     * Nothing is delivered when the pair is null. A null offset is turned into an empty string,
     * and the last argument is true when the offset is null or empty.
     */
    private static void notifyJoinRequestList(SuccessCallback<List<KwaiGroupJoinRequestResponse>> callback,
                                              Pair<String, List<KwaiGroupJoinRequestResponse>> result) throws Exception {
        if (callback != null && result != null) {
            callback.onSuccess(result.second, TextUtils.emptyIfNull(result.first), TextUtils.isEmpty(result.first));
        }
    }

    /**
     * Feeds the Observable.create emitter: error 1004 for a null or empty id list, otherwise one
     * request per chunk, run one after another on the calling IM thread.
     */
    private void fetchJoinRequestInfos(List<String> groupIdList, int size, ObservableEmitter<List<GroupJoinRequestInfo>> e)
            throws Exception {
        if (CollectionUtils.isEmpty(groupIdList)) {
            e.onError(new FailureException(1004, "groupIdList id is empty"));
            return;
        }
        List<GroupJoinRequestInfo> joinRequestInfos = new ArrayList<>();
        // Chunks of at most 50 ids; 120 groups make three requests of 50, 50 and 20.
        for (List<String> groups : splitIntoChunks(groupIdList, 50)) {
            ImInternalResult<ImGroup.GroupJoinReqInfoResponse> result = GroupClient.get(instanceKey).getGroupJoinRequestInfo(groups, size);
            if (Utils.validProtoResult(result)) {
                joinRequestInfos.addAll(GroupUtils.transformGroupJoinReqInfoList(result.getResponse()));
            } else {
                // The first invalid chunk fails the whole call with its code and message, and
                // results already collected from earlier chunks are discarded.
                e.onError(new FailureException(result.getResultCode(), result.getErrorMsg()));
                return;
            }
        }
        // Only after every chunk has succeeded is the combined list emitted, followed by
        // completion.
        e.onNext(joinRequestInfos);
        e.onComplete();
    }

    /**
     * Delivers the combined join-request infos from all chunks.
     */
    private static void notifyListReceived(KwaiValueCallback<List<GroupJoinRequestInfo>> callback,
                                           List<GroupJoinRequestInfo> result) throws Exception {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * Blocking kick request; isShutup is forwarded as received.
     */
    private ImInternalResult<?> requestKickMembers(String groupId, List<String> users, boolean isShutup) throws Exception {
        return GroupClient.get(instanceKey).kickMembers(groupId, users, isShutup);
    }

    /**
     * Loads the stored rows of the kicked users in this group and sets status 3 on each, saving
     * them in one updateInTx batch. Users with no stored row are skipped.
     */
    private void removeKickedMembers(String groupId, List<String> users, ImInternalResult r) throws Exception {
        if (Utils.validProtoResult(r)) {
            List<KwaiGroupMember> poses = KwaiIMDatabaseManager.get(instanceKey).getGroupMemberDao().queryBuilder().where(KwaiGroupMemberDao.Properties.GroupId.eq(groupId), KwaiGroupMemberDao.Properties.UserId.in(users)).list();
            for (KwaiGroupMember pos : poses) {
                if (pos != null) {
                    pos.setStatus(3);
                }
            }
            KwaiIMDatabaseManager.get(instanceKey).getGroupMemberDao().updateInTx(poses);
        }
    }

    /**
     * Success notification for kickMembers.
     */
    private static void notifyKickDone(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Blocking quit request for the current user.
     */
    private ImInternalResult<?> requestQuitGroup(String groupId) throws Exception {
        return GroupClient.get(instanceKey).quitGroup(groupId);
    }

    /**
     * Marks the group row's member status and the current user's member row with status 2. Each
     * update happens only if that row exists, so either can be skipped independently.
     */
    private void saveQuitState(String groupId, ImInternalResult r) throws Exception {
        if (Utils.validProtoResult(r)) {

            KwaiGroupInfo kwaiGroupInfo = KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().queryBuilder().where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId)).unique();
            if (kwaiGroupInfo != null) {
                kwaiGroupInfo.setMemberStatus(2);
                KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().update(kwaiGroupInfo);
            }
            // The current user is found through UserIdHelper.getSignalUserId; unlike
            // saveMemberNickName, this query does not filter by app id.
            KwaiGroupMember kwaiGroupMember = KwaiIMDatabaseManager.get(instanceKey).getGroupMemberDao().queryBuilder().where(KwaiGroupMemberDao.Properties.GroupId.eq(groupId), KwaiGroupMemberDao.Properties.UserId.eq(UserIdHelper.getSignalUserId())).
                    unique();
            if (kwaiGroupMember != null) {
                kwaiGroupMember.setStatus(2);
                KwaiIMDatabaseManager.get(instanceKey).getGroupMemberDao().update(kwaiGroupMember);
            }
        }
    }

    /**
     * Success notification for quitGroup.
     */
    private static void notifyQuitDone(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Blocking batch fetch of member infos for the given user ids.
     */
    private ImInternalResult<?> requestMemberInfosByUids(String groupId, List<String> userIdList) throws Exception {
        return GroupClient.get(instanceKey).fetchGroupMemberInfoByUids(groupId, userIdList);
    }

    /**
     * Delivers the members stored by mergeGroupMembers.
     */
    private static void notifyMembersByIdsSuccess(KwaiValueCallback<List<KwaiGroupMember>> callback,
                                                  List<KwaiGroupMember> members) throws Exception {
        if (callback != null) {
            callback.onSuccess(members);
        }
    }

    /**
     * Deletes the conversation of type 4 keyed by groupId from this key's conversation store.
     */
    private void removeGroupConversation(String groupId) {
        KwaiConversationBiz.get(instanceKey).deleteKwaiConversation(groupId, 4);
    }

    /**
     * Delivers the list from GroupObservables.getGroupMemberList.
     */
    private static void notifyMemberListSuccess(KwaiValueCallback<List<KwaiGroupMember>> callback,
                                                List<KwaiGroupMember> members) throws Exception {
        if (callback != null) {
            callback.onSuccess(members);
        }
    }

    /**
     * Blocking request; ignoreSyncCookie is passed through to the client.
     */
    private ImInternalResult<?> requestUserGroupList(boolean ignoreSyncCookie) throws Exception {
        return GroupClient.get(instanceKey).getUserGroupList(ignoreSyncCookie);
    }

    /**
     * Delivers the database-built list from mergeUserGroupList.
     */
    private static void notifyGeneralInfoList(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback,
                                              List<KwaiGroupGeneralInfo> generalInfoList) throws Exception {
        if (callback != null) {
            callback.onSuccess(generalInfoList);
        }
    }

    /**
     * Logs the end of the sync, then calls onSuccess; the sync result object is not read.
     */
    private static void notifySyncUserGroupDone(KwaiCallback callback, ImInternalResult result)
            throws Exception {
        LogUtils2.debugTagged(TAG, "syncUserGroup end");
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Blocking request that sets the current user's nickname in the group.
     */
    private ImInternalResult<?> requestMemberNickNameUpdate(String groupId, String nickName) throws Exception {
        return GroupClient.get(instanceKey).updateGroupMemberNickName(groupId, nickName);
    }

    /**
     * Writes the nickname in two places: the group row's nickName field and the current user's
     * member row, matched by group id, signal user id and client app id. Each write is skipped if
     * its row is missing.
     */
    private void saveMemberNickName(String groupId, String nickName, ImInternalResult result)
            throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupInfo groupInfo = KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().queryBuilder()
                    .where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId)).unique();
            if (groupInfo != null) {
                groupInfo.setNickName(nickName);
                KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().update(groupInfo);
            }
            KwaiGroupMember groupMember = KwaiIMDatabaseManager.get(instanceKey).getGroupMemberDao().queryBuilder().where(
                    KwaiGroupMemberDao.Properties.GroupId.eq(groupId),
                    KwaiGroupMemberDao.Properties.UserId.eq(UserIdHelper.getSignalUserId()),
                    KwaiGroupMemberDao.Properties.AppId.eq(KwaiSignalManager.getInstance().getClientAppInfo().getAppId())
            ).unique();
            if (groupMember != null) {
                groupMember.setNickName(nickName);
                KwaiIMDatabaseManager.get(instanceKey).getGroupMemberDao().update(groupMember);
            }
        }
    }

    /**
     * Success notification for updateGroupMemberNickName.
     */
    private static void notifyNickNameUpdated(KwaiCallback callback, ImInternalResult result)
            throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Blocking transfer request to the user uid.
     */
    private ImInternalResult<?> requestTransferAdministrator(String groupId, String uid) throws Exception {
        return GroupClient.get(instanceKey).transferGroupAdministrator(groupId, uid);
    }

    /**
     * Picks the source of the member. A missing response, an invalid result or a response without
     * a member falls back to the stored row; otherwise the server's member is merged into the
     * database and returned.
     */
    private ObservableSource<KwaiGroupMember> resolveGroupMember(String groupId, String userId, ImInternalResult result)
            throws Exception {
        // Because this chain skips checkValidResult, invalid results reach this point; the
        // fallback keeps getGroupMemberInfoByUid usable without a working server answer.
        if (result.getResponse() == null || !Utils.validProtoResult(result) || ((ImGroup.GroupMemberGetResponse) result.getResponse()).member == null) {
            KwaiGroupMember groupMember = KwaiIMDatabaseManager.get(instanceKey).getGroupMemberDao()
                    .queryBuilder()
                    .where(
                            KwaiGroupMemberDao.Properties.GroupId.eq(groupId),
                            KwaiGroupMemberDao.Properties.UserId.eq(userId),
                            KwaiGroupMemberDao.Properties.AppId.eq(KwaiSignalManager.getInstance().getClientAppInfo().getAppId())
                    ).unique();
            // No stored row either: the stream fails with FailureException code -200 and an empty
            // message, which goes to the error consumer.
            if (groupMember == null) {
                return Observable.error(new FailureException(-200, ""));
            } else {
                return Observable.just(groupMember);
            }
        } else {
            // Server answer is valid: look up the existing row so its stored fields can be updated
            // in place rather than replaced.
            ImGroup.GroupMemberGetResponse response = (ImGroup.GroupMemberGetResponse) result.getResponse();
            KwaiGroupMember kwaiGroupMember = KwaiIMDatabaseManager.get(instanceKey)
                    .getGroupMemberDao()
                    .queryBuilder()
                    .where(
                            KwaiGroupMemberDao.Properties.GroupId.eq(groupId),
                            KwaiGroupMemberDao.Properties.UserId.eq(userId),
                            KwaiGroupMemberDao.Properties.AppId.eq(KwaiSignalManager.getInstance().getClientAppInfo().getAppId())
                    ).unique();
            // Existing row: only the nine listed fields are overwritten from the server, and other
            // stored fields stay as they were; inviterId is stored as its String form.
            if (kwaiGroupMember != null) {
                kwaiGroupMember.setAntiDisturbing(response.member.antiDisturbing);
                kwaiGroupMember.setSilenceDeadline(response.member.keepSilenceDeadline);
                kwaiGroupMember.setCreateTime(response.member.createTime);
                kwaiGroupMember.setInvitedUserId(String.valueOf(response.member.inviterId));
                kwaiGroupMember.setJoinTime(response.member.joinTime);
                kwaiGroupMember.setNickName(response.member.nickname);
                kwaiGroupMember.setRole(response.member.role);
                kwaiGroupMember.setStatus(response.member.status);
                kwaiGroupMember.setUpdateTime(response.member.updateTime);
                KwaiIMDatabaseManager.get(instanceKey).getGroupMemberDao().update(kwaiGroupMember);
            } else {
                // No stored row: a new one is built from the server member and inserted with
                // insertOrReplace.
                kwaiGroupMember = GroupUtils.transformGroupMember(groupId, response.member);
                KwaiIMDatabaseManager.get(instanceKey).getGroupMemberDao().insertOrReplace(kwaiGroupMember);
            }
            return Observable.just(kwaiGroupMember);
        }
    }

    /**
     * Blocking fetch of one member's info.
     */
    private ImInternalResult<?> requestGroupMemberInfo(String groupId, String userId) throws Exception {
        return GroupClient.get(instanceKey).getGroupMemberInfoByUid(groupId, userId);
    }

    /**
     * Stores toUser as the group's master id only for a valid result and only if the group row
     * exists.
     */
    private void saveMasterId(String groupId, String toUser, ImInternalResult r)
            throws Exception {
        if (Utils.validProtoResult(r)) {
            KwaiGroupInfo kwaiGroupInfo = KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().queryBuilder().where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId)).unique();
            if (kwaiGroupInfo != null) {
                kwaiGroupInfo.setMasterId(toUser);
                KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().update(kwaiGroupInfo);
            }
        }
    }

    /**
     * Success notification for transferGroupAdministrator.
     */
    private static void notifyTransferDone(KwaiCallback callback, ImInternalResult result)
            throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Blocking fetch of up to size invite records.
     */
    private ImInternalResult<?> requestInviteRecords(String groupId, int size) throws Exception {
        return GroupClient.get(instanceKey).getInviteRecords(groupId, size);
    }

    /**
     * Converts records and calls the callback only when one is given. Unlike
     * notifyJoinRequestList, the offset is passed through without null-to-empty conversion, while
     * the last argument is true for a null or empty offset.
     */
    private static void notifyInviteRecords(SuccessCallback<List<KwaiGroupInviteRecord>> callback,
                                            ImInternalResult result) throws Exception {
        if (callback != null) {
            List<KwaiGroupInviteRecord> records = new ArrayList<>();
            // A null or empty record array gives an empty list, and the offset is still reported.
            ImGroup.GroupInviteRecord[] inviteRecord = ((ImGroup.GroupInviteReqListResponse) result.getResponse()).inviteRecord;
            if (inviteRecord != null && inviteRecord.length > 0) {
                for (ImGroup.GroupInviteRecord record : inviteRecord) {
                    KwaiGroupInviteRecord transformGroupInviteRecord = GroupUtils.transformGroupInviteRecord(record);
                    if (transformGroupInviteRecord != null) {
                        records.add(transformGroupInviteRecord);
                    }
                }
            }
            callback.onSuccess(records, ((ImGroup.GroupInviteReqListResponse) result.getResponse()).offset,
                    TextUtils.isEmpty(((ImGroup.GroupInviteReqListResponse) result.getResponse()).offset));
        }
    }

    /**
     * Blocking request that answers an invite with the given status.
     */
    private ImInternalResult<?> requestHandleInvite(long userId, String groupId, int status) throws Exception {
        return GroupClient.get(instanceKey).handleInvite(userId, groupId, status);
    }

    /**
     * Success notification for handleInvite.
     */
    private static void notifyInviteHandled(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Blocking request that sets whether invites need the invited user's agreement.
     */
    private ImInternalResult<?> requestInviteNeedAgree(String groupId, boolean enable) throws Exception {
        return GroupClient.get(instanceKey).setGroupInviteNeedUserAgree(groupId, enable);
    }

    /**
     * Stores the flag on the group row after a valid result; a missing row is skipped.
     */
    private void saveInviteNeedUserAgree(String groupId, boolean enable, ImInternalResult result)
            throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupInfo kwaiGroupInfo = KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().queryBuilder()
                    .where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId)).unique();
            if (kwaiGroupInfo != null) {
                kwaiGroupInfo.setInviteNeedUserAgree(enable);
                KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().update(kwaiGroupInfo);
            }
        }
    }

    /**
     * Success notification for setGroupInviteNeedUserAgree.
     */
    private static void notifyCallbackSuccess(KwaiCallback callback, ImInternalResult result)
            throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Blocking request that sends type and the manager id list as received.
     */
    private ImInternalResult<?> requestManagerSetting(String groupId, int type, List<String> managerIdList) throws Exception {
        return GroupClient.get(instanceKey).managerSetting(groupId, type, managerIdList);
    }

    /**
     * Updates the group row after a valid result. An empty or null managerIdList keeps the stored
     * manager ids, yet the row is still written back unchanged.
     */
    private void saveManagerIds(String groupId, List<String> managerIdList, ImInternalResult result)
            throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupInfo kwaiGroupInfo = KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().queryBuilder()
                    .where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId)).unique();
            if (kwaiGroupInfo != null) {
                if (!CollectionUtils.isEmpty(managerIdList)) {
                    kwaiGroupInfo.setManagerId(managerIdList);
                }
                KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().update(kwaiGroupInfo);
            }
        }
    }

    /**
     * Success notification for setGroupManager.
     */
    private static void notifyVoidResult(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Blocking request for the remind-all restriction.
     */
    private ImInternalResult<?> requestOnlyAdminRemindAll(String groupId, boolean enable)
            throws Exception {
        return GroupClient.get(instanceKey).onlyAdministratorRemindAll(groupId, enable);
    }

    /**
     * Stores the remind-all restriction on the group row after a valid result.
     */
    private void saveOnlyAdminRemindAll(String groupId, boolean enable, ImInternalResult result)
            throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupInfo kwaiGroupInfo = KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().queryBuilder()
                    .where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId)).unique();
            if (kwaiGroupInfo != null) {
                kwaiGroupInfo.setOnlyAdminRemindAll(enable);
                KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().update(kwaiGroupInfo);
            }
        }
    }

    /**
     * Success notification for onlyAdministratorRemindAll.
     */
    private static void notifyRemindAllDone(KwaiCallback callback, ImInternalResult result)
            throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Blocking request for the settings restriction.
     */
    private ImInternalResult<?> requestOnlyAdminUpdateSetting(String groupId, boolean enable)
            throws Exception {
        return GroupClient.get(instanceKey).onlyAdministratorUpdateGroupSetting(groupId, enable);
    }

    /**
     * Stores the settings restriction on the group row after a valid result.
     */
    private void saveOnlyAdminUpdateSetting(String groupId, boolean enable, ImInternalResult result)
            throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupInfo kwaiGroupInfo = KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().queryBuilder()
                    .where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId)).unique();
            if (kwaiGroupInfo != null) {
                kwaiGroupInfo.setOnlyAdminUpdateSetting(enable);
                KwaiIMDatabaseManager.get(instanceKey).getGroupInfoDao().update(kwaiGroupInfo);
            }
        }
    }

    /**
     * Success notification for onlyAdministratorUpdateGroupSetting.
     */
    private static void notifyUpdateSettingDone(KwaiCallback callback, ImInternalResult result)
            throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Records through KwaiGroupBiz that mute-all is off, with the given user list.
     */
    private void saveUnmuteAllList(String groupId, List<String> users, ImInternalResult result)
            throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupBiz.get(instanceKey).updateMuteGroupInfo(groupId, false, users);
        }
    }

    /**
     * Success notification for unMuteAllAndBlackList.
     */
    private static void notifyCancelDone(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Blocking request to mute or unmute one member for muteTimeMillis.
     */
    private ImInternalResult<?> requestMuteGroupMember(boolean isMute, String groupId, String userId, long muteTimeMillis)
            throws Exception {
        return GroupClient.get(instanceKey).muteGroupMember(isMute, groupId, userId, muteTimeMillis);
    }

    /**
     * Only a true result calls onSuccess; false produces no callback at all.
     */
    private static void notifyBatchUpdateSuccess(KwaiCallback callback, Boolean aBoolean) throws Exception {
        if (callback != null && aBoolean) {
            callback.onSuccess();
        }
    }

    /**
     * Records through KwaiGroupBiz that mute-all is on, with the listed users.
     */
    private void saveMuteGroupInfo(String groupId, List<String> muteUsers, ImInternalResult result)
            throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupBiz.get(instanceKey).updateMuteGroupInfo(groupId, true, muteUsers);
        }
    }

    /**
     * Saves the member's mute state and duration through KwaiGroupBiz after a valid result.
     */
    private void saveMuteMemberInfo(String userId, String groupId, boolean isMute, long muteTimeMillis,
                                    ImInternalResult result)
            throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupBiz.get(instanceKey).updateMuteGroupMemberInfo(userId, groupId, isMute, muteTimeMillis);
        }
    }

    /**
     * The fixed true sent with the user list turns mute-all on.
     */
    private ImInternalResult<?> requestMuteAllAndWhiteList(String groupId, List<String> users) throws Exception {
        return GroupClient.get(instanceKey).muteAllAndWhiteList(groupId, true, users);
    }

    /**
     * The fixed false sent with the user list turns mute-all off.
     */
    private ImInternalResult<?> requestUnmuteAllAndBlackList(String groupId, List<String> users) throws Exception {
        return GroupClient.get(instanceKey).unMuteAllAndBlackList(groupId, false, users);
    }

    /**
     * Success notification for muteAllAndWhiteList.
     */
    private static void notifyMuteAllDone(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Success notification for muteGroupMember.
     */
    private static void notifyMuteMemberDone(KwaiCallback callback, ImInternalResult result)
            throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Passes the joinGroup2 Integer through unchanged.
     */
    private static void notifyIntegerResult(KwaiValueCallback<Integer> callback, Integer r)
            throws Exception {
        if (callback != null) {
            callback.onSuccess(r);
        }
    }

    /**
     * Like the other Boolean notifiers, a false result calls nothing.
     */
    private static void notifyPermissionUpdated(KwaiCallback callback, Boolean aBoolean) throws Exception {
        if (callback != null && aBoolean) {
            callback.onSuccess();
        }
    }

    /**
     * Used by updateGroupAnnouncement; success only on true.
     */
    private static void notifyBooleanSuccess(KwaiCallback callback, Boolean aBoolean) throws Exception {
        if (callback != null && aBoolean) {
            callback.onSuccess();
        }
    }

    /**
     * Used by updateGroupName; success only on true.
     */
    private static void notifyNameUpdated(KwaiCallback callback, Boolean aBoolean) throws Exception {
        if (callback != null && aBoolean) {
            callback.onSuccess();
        }
    }

    /**
     * Used by destroyGroup; success only on true.
     */
    private static void notifyDestroyDone(KwaiCallback callback, Boolean aBoolean) throws Exception {
        if (callback != null && aBoolean) {
            callback.onSuccess();
        }
    }

    /**
     * The four group-creation notifiers behave the same: each forwards the response to onSuccess
     * when a callback exists.
     */
    private static void notifyGroupCreated(KwaiValueCallback<KwaiGroupCreateResponse> callback,
                                           KwaiGroupCreateResponse groupCreateResponse) throws Exception {
        if (callback != null) {
            callback.onSuccess(groupCreateResponse);
        }
    }

    private static void notifyGroupCreatedWithName(KwaiValueCallback<KwaiGroupCreateResponse> callback,
                                                   KwaiGroupCreateResponse groupCreateResponse) throws Exception {
        if (callback != null) {
            callback.onSuccess(groupCreateResponse);
        }
    }

    private static void notifyGroupCreatedWithLabels(KwaiValueCallback<KwaiGroupCreateResponse> callback,
                                                     KwaiGroupCreateResponse groupCreateResponse) throws Exception {
        if (callback != null) {
            callback.onSuccess(groupCreateResponse);
        }
    }

    private static void notifyGroupCreatedWithExtra(KwaiValueCallback<KwaiGroupCreateResponse> callback,
                                                    KwaiGroupCreateResponse groupCreateResponse) throws Exception {
        if (callback != null) {
            callback.onSuccess(groupCreateResponse);
        }
    }

    /**
     * Delivers the database-built list for getDBGroupList.
     */
    private static void notifyListSuccess(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback, List<KwaiGroupGeneralInfo> infos) throws Exception {
        if (callback != null) {
            callback.onSuccess(infos);
        }
    }

    /**
     * Wraps each non-null stored group in a KwaiGroupGeneralInfo and attaches its members matched
     * by group id and app id. A null or empty input gives an empty list; this runs on IM inside
     * flatMap.
     */
    private ObservableSource<List<KwaiGroupGeneralInfo>> buildGroupGeneralInfos(List<KwaiGroupInfo> list) throws Exception {
        List<KwaiGroupGeneralInfo> resultList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (KwaiGroupInfo info : list) {
                if (info != null) {
                    KwaiGroupGeneralInfo generalInfo = new KwaiGroupGeneralInfo(info);
                    List<KwaiGroupMember> member = KwaiIMDatabaseManager.get(instanceKey).getGroupMemberDao().queryBuilder().where(KwaiGroupMemberDao.Properties.GroupId.eq(info.getGroupId()), KwaiGroupMemberDao.Properties.AppId.eq(info.getAppId())).list();
                    generalInfo.setGroupMembers(member);
                    resultList.add(generalInfo);
                }
            }
        }
        return Observable.just(resultList);
    }

}
