/*
 * Reports conversation-count changes from a sub-biz to its master sub-biz for aggregate
 * conversation cards. updateConversationList reads the client config for its bizId. It emits an
 * update only when aggregation is enabled, sub-biz support is on, and this bizId is not the
 * master. The constructor-time subscription throttles updates on the IM scheduler. For each update
 * it counts the sub-biz's conversations of the given type. It then calls
 * updateSubBizAggregateSession on the master's KwaiConversationManager. The constructor must
 * create updateSubject before subscribing, because subscribeUpdates dereferences it.
 */
package com.kwai.imsdk;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.kuaishou.im.cloud.config.nano.ImClientConfig;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.KwaiConversationManager;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import log.LogUtils2;

public class MultiSubBizAggregation {
    public static final BizDispatcher<MultiSubBizAggregation> dispatcher = new BizDispatcher<MultiSubBizAggregation>() {
        @Override
        public MultiSubBizAggregation create(String bizId) {
            Object ret = PatchProxy.applyOneRefs(bizId, this, getClass(), "1");
            if (ret != PatchProxyResult.class) {
                return (MultiSubBizAggregation) ret;
            }
            return new MultiSubBizAggregation(bizId);
        }

    };

    public static MultiSubBizAggregation getInstance(@Nullable String sdkBizId) {
        Object ret = PatchProxy.applyOneRefs(sdkBizId, null, MultiSubBizAggregation.class, "1");
        if (ret != PatchProxyResult.class) {
            return (MultiSubBizAggregation) ret;
        }
        return dispatcher.get(sdkBizId);
    }

    /**
     * A PublishSubject keeps no past items, so anything emitted before subscribeUpdates runs would
     * be lost. Subscribing inside the constructor means nothing is emitted first.
     */
    public PublishSubject<UpdateSubBizAggregateConversationInfo> updateSubject;
    public String bizId;

    /**
     * The constructor is private, so only this class fills these payloads, in
     * updateConversationList.
     */
    public static class UpdateSubBizAggregateConversationInfo {
        /**
         * 会话类型
         */
        public int conversationType;
        /**
         * 对应子品牌的bizId
         */
        public String subBiz;
        /**
         * 会话聚合卡片分类id
         */
        public int categoryId;
        /**
         * Selects which KwaiConversationManager receives the count. getMasterSubBiz supplies it.
         */
        public String masterSubBiz;

        private UpdateSubBizAggregateConversationInfo() {
        }
    }

    /**
     * The assignment order matters: updateSubject must exist before subscribeUpdates runs, or the
     * subscribe call would throw a NullPointerException.
     */
    private MultiSubBizAggregation(@Nullable String sdkBizId) {
        bizId = sdkBizId;
        updateSubject = PublishSubject.create();

        subscribeUpdates();
    }

    /**
     * The Disposable returned by subscribe is not kept, so the subscription stays active for the
     * subject's lifetime. The CheckResult lint warning is suppressed for that.
     */
    @SuppressLint("CheckResult")
    public final void subscribeUpdates() {
        if (PatchProxy.applyVoid(null, this, MultiSubBizAggregation.class, "4")) {
            return;
        }
        // throttleLatest emits the first update at once and then at most one per window, keeping
        // the newest. With a 500 ms window and updates at 0, 100 and 300 ms, the 0 ms update goes
        // through immediately, the 300 ms update is delivered at 500 ms, and the 100 ms update is
        // dropped. The window length is read once, when the subscription is made.
        updateSubject.subscribeOn(KwaiSchedulers.IM)
                .throttleLatest(KwaiIMManagerInternal.getAggregationConversationUpdateTimeMs(),
                        TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<UpdateSubBizAggregateConversationInfo>() {
                    @Override
                    public void accept(
                            UpdateSubBizAggregateConversationInfo updateSubBizAggregateConversationInfo)
                            throws Exception {
                        if (PatchProxy.applyVoidOneRefs(updateSubBizAggregateConversationInfo, this, getClass(), "1")) {
                            return;
                        }
                        // The count is read when the throttled item is delivered, not when it was
                        // emitted, so it reflects the conversation state at that moment.
                        int count = KwaiConversationBiz.get(
                                updateSubBizAggregateConversationInfo.subBiz)
                                .getAllConversationCount(
                                        updateSubBizAggregateConversationInfo.conversationType);
                        KwaiConversationManager.getInstance(
                                updateSubBizAggregateConversationInfo.masterSubBiz)
                                .updateSubBizAggregateSession(
                                        updateSubBizAggregateConversationInfo.subBiz,
                                        updateSubBizAggregateConversationInfo.categoryId, count);
                    }
                });
    }

    /**
     * Example: if needAggregate is true, sub-biz support is on, the master is "A" and bizId is
     * "B", an update is emitted. If bizId were also "A", nothing is emitted, so the master never
     * aggregates into itself. TextUtils.equals is used for this comparison, and it accepts null
     * values.
     */
    public void updateConversationList(int conversationType) {
        if (PatchProxy.isSupport(MultiSubBizAggregation.class) && PatchProxy.applyVoidOneRefs(conversationType, this, MultiSubBizAggregation.class, "3")) {
            return;
        }
        ImClientConfig.ClientConfig clientConfig =
                MessageSDKClient.getInstance(bizId).getClientConfig();
        String master = getMasterSubBiz(clientConfig);
        int categoryId = getCategoryId(clientConfig);
        if (needsAggregation(clientConfig) && KwaiIMManagerInternal.getInstance().subBizSupport(
                bizId) && !TextUtils.equals(master, bizId)) {
            UpdateSubBizAggregateConversationInfo info = new UpdateSubBizAggregateConversationInfo();
            info.conversationType = conversationType;
            info.subBiz = bizId;
            info.categoryId = categoryId;
            info.masterSubBiz = master;
            // An exception from onNext is logged and swallowed, so callers of
            // updateConversationList never see it.
            try {
                updateSubject.onNext(info);
            } catch (Exception e) {
                LogUtils2.errorThrowable(e);
            }
        }
    }

    /**
     * Returns 0 when there is no aggregation config. Unlike getMasterSubBiz, it has no PatchProxy
     * hook, and a null clientConfig throws.
     */
    public static int getCategoryId(ImClientConfig.ClientConfig clientConfig) {
        if (clientConfig.subBizAggregationConfig != null) {
            return clientConfig.subBizAggregationConfig.categoryId;
        }
        return 0;
    }

    /**
     * Without an aggregation config, null is passed to BizDispatcher.getStringOrMain, so the
     * result is whatever that helper substitutes for a missing value.
     */
    public static String getMasterSubBiz(ImClientConfig.ClientConfig clientConfig) {
        Object ret = PatchProxy.applyOneRefs(clientConfig, null, MultiSubBizAggregation.class, "2");
        if (ret != PatchProxyResult.class) {
            return (String) ret;
        }
        if (clientConfig.subBizAggregationConfig != null) {
            return BizDispatcher.getStringOrMain(
                    clientConfig.subBizAggregationConfig.masterSubBiz);
        }
        return BizDispatcher.getStringOrMain(null);
    }

    /**
     * Both conditions are required: the config block must exist and its needAggregate flag must be
     * set.
     */
    public static boolean needsAggregation(ImClientConfig.ClientConfig clientConfig) {
        return clientConfig.subBizAggregationConfig != null
                && clientConfig.subBizAggregationConfig.needAggregate;
    }
}
