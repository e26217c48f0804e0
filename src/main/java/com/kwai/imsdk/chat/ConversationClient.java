/*
 * Wraps instant-messaging server calls for one business id as RxJava streams. Each request is
 * built through MessageClient inside Observable.fromCallable with a 10-second timeout, and its
 * result is checked with Utils.validProtoResult; failures become FailureException errors via
 * toErrorObservable. Conversation-list responses go through convertStatusSettingList, which groups
 * sessions by category, merges each group with locally stored KwaiConversation objects and
 * flattens them into a ConversationPage. Receive-status changes are written back to local storage
 * through KwaiConversationBiz. Instances are obtained per bizId through the static dispatcher.
 */
package com.kwai.imsdk.chat;

import android.annotation.SuppressLint;
import android.util.Pair;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiInterestedCategoryInfoResponse;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.data.SessionParam;
import com.kwai.imsdk.internal.KwaiConversationManager;
import com.kwai.imsdk.internal.message.KwaiMessageManager;
import com.kwai.imsdk.internal.message.KwaiMessageUtils;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.Utils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class ConversationClient {

  /**
   * Lets get(bizId) look up a ConversationClient per business id, building one with the bizId it
   * was asked for.
   */
  public static final BizDispatcher<ConversationClient> dispatcher =
      new BizDispatcher<ConversationClient>() {
        @Override
        public ConversationClient create(String bizId) {
          // Every patched method starts this way: any PatchProxy result other than the
          // PatchProxyResult.class marker is returned in place of the method body.
          Object patchResult = PatchProxy.applyOneRefs(bizId, this, getClass(), "1");
          if (patchResult != PatchProxyResult.class) {
            return (ConversationClient) patchResult;
          }
          return new ConversationClient(bizId);
        }
      };
  /**
   * Selects which MessageClient, KwaiConversationBiz and KwaiMessageManager instances every call
   * on this client uses.
   */
  public final String bizId;

  public static ConversationClient get(String bizId) {
    Object patchResult = PatchProxy.applyOneRefs(bizId, null, ConversationClient.class, "2");
    if (patchResult != PatchProxyResult.class) {
      return (ConversationClient) patchResult;
    }
    return dispatcher.get(bizId);
  }

  public ConversationClient(String bizId) {
    this.bizId = bizId;
  }

  private ImInternalResult<?> buildAggregationRequest(
      List<KwaiConversation> conversationList, int category) throws Exception {
    return MessageClient.get(bizId).buildAggregationSessionRequest(conversationList, category);
  }

  private ImInternalResult<?> buildReceiveStatusRequest(
      KwaiConversation conversation, boolean status) throws Exception {
    return MessageClient.get(bizId)
        .buildMessageReceiveStatusSettingRequest(conversation, status);
  }

  /**
   * On a valid result that carries a session, copies the server's messageReceiveStatus onto the
   * stored conversation for the same target and type. If none is stored, it copies it onto the
   * caller's object instead, then saves the conversation with bulkInsertKwaiConversation. A valid
   * response without a session still emits the result, with nothing saved.
   */
  private ObservableSource<ImInternalResult> handleReceiveStatusSetting(
      KwaiConversation conversation, ImInternalResult result) throws Exception {
    if (Utils.validProtoResult(result)) {
      if (((ImMessage.MessageReceiveStatusSettingResponse) result.getResponse())
          .session != null) {
        final ImMessage.ChatSession session =
            ((ImMessage.MessageReceiveStatusSettingResponse) result.getResponse()).session;

        KwaiConversation kwaiConversation =
            KwaiConversationBiz.get(bizId).getKwaiConversation(conversation.getTarget(),
                conversation.getTargetType());
        if (kwaiConversation != null) {
          kwaiConversation.setMessageReceiveStatus(session.messageReceiveStatus);
          KwaiConversationBiz.get(bizId).bulkInsertKwaiConversation(Collections.singletonList(kwaiConversation), true);
        } else {
          conversation.setMessageReceiveStatus(session.messageReceiveStatus);
          KwaiConversationBiz.get(bizId).bulkInsertKwaiConversation(Collections.singletonList(conversation), true);
        }
      }
      return Observable.just(result);
    } else {
      return toErrorObservable(result);
    }
  }

  /**
   * Lets only valid results continue downstream; requestWithTimeout depends on this, so its
   * callers never see a failed result as a value.
   */
  private ObservableSource checkResult(ImInternalResult result) throws Exception {
    if (Utils.validProtoResult(result)) {
      return Observable.just(result);
    } else {
      return toErrorObservable(result);
    }
  }

  private ObservableSource<ConversationPage> handleStatusSettingList(
      ImInternalResult result) throws Exception {
    if (Utils.validProtoResult(result)) {
      return convertStatusSettingList(
          (ImMessage.MessageStatusSettingListResponse) result.getResponse());
    } else {
      return toErrorObservable(result);
    }
  }

  private ImInternalResult<?> fetchConversationListRequest(int pageSize, String offSet, int pageSeq) throws Exception {
    return MessageClient.get(bizId)
        .fetchConversationListWithMessageReceiveStatus(pageSize, offSet, pageSeq);
  }

  private ImInternalResult<?> fetchMultiSubBizRequest(Map<String, String>bizIdMap, int pageSize) throws Exception {
    return MessageClient.get(bizId).fetchMultiSubBizConversationListWithMessageReceiveStatus(bizIdMap, pageSize);
  }

  /**
   * Stores one sub-business page and returns the same shared map, so each emission carries every
   * page added so far.
   */
  public static Map<String, ConversationPage> putEntry(Map<String, ConversationPage> map,
      Map.Entry<String, ImMessage.MessageStatusSettingListResponse> entry, ConversationPage page) throws Exception {
    map.put(entry.getKey(), page);
    return map;
  }

  /**
   * Converts each sub-business entry into the shared pageMap and keeps only the final emission, by
   * which point all entries have been added. When the response has no entries, lastElement
   * completes empty, so the subscriber gets completion with no map.
   */
  private ObservableSource<Map<String, ConversationPage>> convertMultiSubBizResponse(ImInternalResult result) throws Exception {
    if (Utils.validProtoResult(result)) {
      ImMessage.MultiSubBizMessageStatusSettingListResponse response =
          (ImMessage.MultiSubBizMessageStatusSettingListResponse) result.getResponse();
      final Map<String, ConversationPage> pageMap = new HashMap<>();
      return Observable.fromIterable(response.subBizAndStatusSettingListResp.entrySet())
          .flatMap(entry -> convertStatusSettingList(entry.getValue())
              .map(page -> putEntry(pageMap, entry, page)))
          .lastElement().toObservable();
    } else {
      return toErrorObservable(result);
    }
  }

  private ImInternalResult<?> findMessagesRequest(ChatTarget target, List<Long> seqList)
      throws Exception {
    return MessageClient.get(bizId).findMessagesBySeqFromServer(target, seqList);
  }

  /**
   * Checks only that a response exists, not its result code as checkResult does. Null protobuf
   * entries are skipped, and an empty or missing message array yields an empty list rather than an
   * error.
   */
  private ObservableSource<List<KwaiMsg>> convertFoundMessages(ChatTarget target, ImInternalResult result) throws Exception{
    if (result!=null && result.getResponse()!=null) {
      List<KwaiMsg> messageList = new ArrayList<>();
      if (!CollectionUtils.isEmpty(((ImMessage.MessageFindResponse) result.getResponse()).messages)) {
        for (ImMessage.Message pb : ((ImMessage.MessageFindResponse) result.getResponse()).messages) {
          if (pb != null) {
            messageList.add(KwaiMessageUtils.getKwaiMessageDataObjFromMessagePb(bizId, pb, target.getTarget(),
                target.getTargetType()));
          }
        }
      }
      return Observable.just(messageList);
    } else{
      return toErrorObservable(result);
    }
  }

  private KwaiInterestedCategoryInfoResponse queryInterestedCategory(int category) throws Exception{
    return KwaiConversationBiz.get(bizId).fetchInterestedInfoOfCategory(category);
  }

  /**
   * Buckets non-null sessions by categoryId, keeping server order inside each bucket; for example
   * sessions in categories 0, 5, 0 give {0: [s1, s3], 5: [s2]}.
   */
  private ObservableSource<List<KwaiConversation>> groupSessionsByCategory(
      final ImMessage.MessageStatusSettingListResponse response,
      ImMessage.MessageStatusSettingListResponse result) throws Exception {
    final Map<Integer, List<ImMessage.ChatSession>> groupedSessions = new HashMap<>(2);
    if (response.session != null && response.session.length > 0) {
      for (int i = 0; i < response.session.length; i++) {
        ImMessage.ChatSession session = response.session[i];
        if (session != null) {
          List<ImMessage.ChatSession> coreConversations = groupedSessions.get(session.categoryId);
          if (coreConversations == null) {
            coreConversations = new ArrayList<>();
            groupedSessions.put(session.categoryId, coreConversations);
          }
          coreConversations.add(session);
        }
      }
    }
    return convertSessionsToConversations(groupedSessions);
  }


  /**
   * The page takes hasMore and nextOffset straight from the response, so paging state always
   * reflects the server reply rather than the converted list.
   */
  public static ConversationPage toConversationPage(
      ImMessage.MessageStatusSettingListResponse response, List<KwaiConversation> conversationList)
      throws Exception {
    final ConversationPage page = new ConversationPage();
    page.conversations = conversationList;
    page.hasMore = response.hasMore;
    page.nextOffset = response.nextOffset;
    return page;
  }

  /**
   * Parses one category's sessions into SessionParam values keyed by a pair whose first element is
   * the target type and second the target id, the form toKwaiConversations reads.
   */
  private CategorySessions createCategorySessions(
      Map<Integer, List<ImMessage.ChatSession>> groupedSessions, Integer category)
      throws Exception {
    CategorySessions categorySessions = new CategorySessions();
    categorySessions.sessionParams = KwaiMessageManager.getInstance(bizId)
        .getParseChatSessionResult(groupedSessions.get(category), category, false)
        .getSessionParamHashMap();
    categorySessions.categoryId = category;
    return categorySessions;
  }

  /**
   * Builds one KwaiConversation per session key, reusing the stored conversation when one exists
   * and creating a bare one otherwise, then overlays the server values. A null or empty parameter
   * map yields an empty list.
   */
  private List<KwaiConversation> toKwaiConversations(CategorySessions categorySessions) throws Exception{
    HashMap<Pair<Integer, String>, SessionParam> sessionParamHashMap =
        categorySessions.sessionParams;
    List<KwaiConversation> conversationList = new ArrayList<>(sessionParamHashMap != null ? sessionParamHashMap.size() : 0);
    if (sessionParamHashMap!=null && sessionParamHashMap.size()>0) {
      Set<Pair<Integer, String>> keys = sessionParamHashMap.keySet();
      List<String> targetIds = new ArrayList<>(keys.size());
      for (Pair<Integer, String> key: keys) {
        targetIds.add(key.second);
      }
      // Stored conversations are fetched in a single lookup by target id, then matched below by
      // the full (type, id) key.
      Map<Pair<Integer, String>, KwaiConversation> conversationMap = KwaiConversationBiz.get(bizId).getKwaiConversations(targetIds);
      for (Pair<Integer, String> key : keys) {

        SessionParam sessionParam = sessionParamHashMap.get(key);
        KwaiConversation conversation = conversationMap.get(key);
        if (conversation == null) {
          conversation = new KwaiConversation();
          conversation.setTarget(key.second);
          conversation.setTargetType(key.first);
        }


        // For the category value -2147389650 the conversation keeps whatever category it already
        // had; any other id overwrites it.
        if (-2147389650 != categorySessions.categoryId) {
          conversation.setCategory(categorySessions.categoryId);
        }

        conversation.updateByContentValues(sessionParam.toContentValues());

        // The incoming last message replaces the stored one unless the stored seq is higher or the
        // incoming message is invisible. Example: stored seq 10 and incoming seq 8 keeps the
        // stored content, while a visible incoming seq 10 or 12 replaces it. With no stored
        // content it is always taken, even if invisible.
        if (sessionParam.getLastMessage() != null) {
          boolean needUpdateInfo = true;
          if (conversation.getLastContent() != null) {
            needUpdateInfo = !(conversation.getLastContent().seq
                > sessionParam.getLastMessage().getSeq()
                || sessionParam.getLastMessage().isInvisibleMsg());
          }

          if (needUpdateInfo) {
            conversation.setLastContent(
                KwaiConversationManager.getLastContent(sessionParam.getLastMessage()));
            // Updated time becomes the later of the session's active time and the last message's
            // sent time.
            conversation.setUpdatedTime(
                Math.max(sessionParam.getActiveTime(), sessionParam.getLastMessage().getSentTime()));
          }
        }
        // The read position is taken from the server regardless of whether the last message was
        // replaced.
        conversation.setTargetReadSeqId(sessionParam.getTargetReadSeqId());
        conversationList.add(conversation);
      }
    }
    return conversationList;
  }

  /**
   * compatUnsupportedCategoryId runs on each category's list before its conversations are
   * appended; empty lists contribute nothing.
   */
  private List<KwaiConversation> flattenConversations(List<List<KwaiConversation>> list) throws Exception{
    List<KwaiConversation> groups = new ArrayList<>();
    for (List<KwaiConversation> part : list) {
      KwaiConversationBiz.get(bizId).compatUnsupportedCategoryId(part);
      if (!CollectionUtils.isEmpty(part)) {
        groups.addAll(part);
      }
    }
    return groups;
  }

  private ImInternalResult<?> buildRemoveAggregationRequest(List<KwaiConversation> conversationList, int category) throws Exception {
    return MessageClient.get(bizId).buildRemoveAggregationSessionRequest(conversationList, category);
  }

  private ObservableSource<ImInternalResult> checkRemoveResult(ImInternalResult result) throws Exception{
    if (Utils.validProtoResult(result)) {
      return Observable.just(result);
    } else {
      return toErrorObservable(result);
    }
  }

  @WorkerThread
  public Observable<List<KwaiMsg>> findMessages(ChatTarget target, @NonNull List<Long> seqList) {
    Object patchResult = PatchProxy.applyTwoRefs(target, seqList, this, ConversationClient.class, "5");
    if (patchResult != PatchProxyResult.class) {
      return (Observable) patchResult;
    }
    if (target!=null && !CollectionUtils.isEmpty(seqList)) {
      return requestWithTimeout(() -> findMessagesRequest(target, seqList))
          .flatMap(result -> convertFoundMessages(target, result));
    } else {
      return Observable.fromCallable((ArrayList<KwaiMsg> ::new));
    }
  }

  @SuppressLint("CheckResult")
  public Observable<KwaiInterestedCategoryInfoResponse> fetchInterestedCategory(int category) {
    if (PatchProxy.isSupport(ConversationClient.class)) {
      Object patchResult = PatchProxy.applyOneRefs(category, this, ConversationClient.class, "7");
      if (patchResult != PatchProxyResult.class) {
        return (Observable) patchResult;
      }
    }
    // The category query runs on the KwaiSchedulers.IM scheduler, so subscribing does not block
    // the caller's thread.
    return Observable.fromCallable(() -> queryInterestedCategory(category))
        .subscribeOn(KwaiSchedulers.IM);
  }

  public final Observable<ConversationPage> convertStatusSettingList(@NonNull final ImMessage.
      MessageStatusSettingListResponse response) {
    Object patchResult = PatchProxy.applyOneRefs(response, this, ConversationClient.class, "11");
    if (patchResult != PatchProxyResult.class) {
      return (Observable) patchResult;
    }
    // Grouping and conversion run on the IM scheduler; the page's paging fields come from the same
    // response the sessions were read from.
    return Observable.just(response)
        .flatMap(result -> groupSessionsByCategory(response, result))
        .map(list -> toConversationPage(response, list))
        .subscribeOn(KwaiSchedulers.IM);
  }

  /**
   * 将会话protobuf转换为KwaiConversation
   */
  public final Observable<List<KwaiConversation>> convertSessionsToConversations(@NonNull final Map<Integer, List<ImMessage.ChatSession>> groupedSessions) {
    Object patchResult = PatchProxy.applyOneRefs(groupedSessions, this, ConversationClient.class, "12");
    if (patchResult != PatchProxyResult.class) {
      return (Observable) patchResult;
    }
    // Categories are parsed and converted one after another, toList gathers the per-category
    // lists, and flattening happens once every category is done. An empty map emits a single empty
    // list.
    return Observable.fromIterable(groupedSessions.keySet())
        .map(category -> createCategorySessions(groupedSessions, category))
        .map(categorySessions -> toKwaiConversations(categorySessions))
        .toList()
        .toObservable()
        .map(list -> flattenConversations(list));

  }

  /**
   * 删除指定聚合分组下的会话，客户端认为成功但发送出去的协议失败时，不会自动重试
   */
  @SuppressLint("CheckResult")
  public Observable<Boolean> removeAggregationSession(List<KwaiConversation> conversationList,
      int category) {
    if (PatchProxy.isSupport(ConversationClient.class)) {
      Object patchResult = PatchProxy.applyTwoRefs(conversationList, category, this, ConversationClient.class, "6");
      if (patchResult != PatchProxyResult.class) {
        return (Observable) patchResult;
      }
    }
    // The timeout covers only building and sending the request. Invalid results are turned into
    // errors before the map, so this either emits true or fails with a FailureException or
    // timeout.
    return Observable
        .fromCallable(
            () -> buildRemoveAggregationRequest(conversationList, category))
        .timeout(10000L, TimeUnit.MILLISECONDS)
        .flatMap(result -> checkRemoveResult(result))
        .map(result -> Utils.validProtoResult(result))
        .subscribeOn(KwaiSchedulers.IM);
  }

  /**
   * 添加会话到聚合分组，客户端认为成功但发送出去的协议失败时，不会自动重试
   */
  public Observable<Boolean> addAggregationSession(List<KwaiConversation> conversationList,
      int category) {
    if (PatchProxy.isSupport(ConversationClient.class)) {
      Object patchResult = PatchProxy.applyTwoRefs(conversationList, category, this, ConversationClient.class, "3");
      if (patchResult != PatchProxyResult.class) {
        return (Observable) patchResult;
      }
    }
    // Same outcome as removal: requestWithTimeout lets only valid results reach the map step.
    return requestWithTimeout(() -> buildAggregationRequest(conversationList, category))
        .map(result -> Utils.validProtoResult(result))
        .subscribeOn(KwaiSchedulers.IM);
  }

  /**
   * Keeps the server's own code and message in the error; a null result becomes code 1007 with a
   * fixed message.
   */
  public final <T> Observable<T> toErrorObservable(ImInternalResult result) {
    Object patchResult = PatchProxy.applyOneRefs(result, this, ConversationClient.class, "14");
    if (patchResult != PatchProxyResult.class) {
      return (Observable) patchResult;
    }
    if (result!=null) {
      return Observable.error(new FailureException(result.getResultCode(), result.getErrorMsg()));
    } else {
      return Observable.error(
          new FailureException(1007, "ImSendProtoResult is empty"));
    }
  }

  /**
   * 修改提醒状态，客户端认为成功但发送出去的协议失败时，不会自动重试
   */
  public Observable<Boolean> setMessageReceiveStatus(KwaiConversation conversation, boolean status) {
    if (PatchProxy.isSupport(ConversationClient.class)) {
      Object patchResult = PatchProxy.applyTwoRefs(conversation, status, this, ConversationClient.class, "8");
      if (patchResult != PatchProxyResult.class) {
        return (Observable) patchResult;
      }
    }
    // The 10-second timeout bounds the request alone. The local status update in
    // handleReceiveStatusSetting happens before true is emitted, so subscribers see the stored
    // change once they receive the value.
    return Observable
        .fromCallable(() -> buildReceiveStatusRequest(conversation, status))
        .timeout(10000L, TimeUnit.MILLISECONDS)
        .flatMap(result -> handleReceiveStatusSetting(conversation, result))
        .map(result -> Utils.validProtoResult(result))
        .subscribeOn(KwaiSchedulers.IM);
  }

  /**
   * Shared by findMessages and addAggregationSession. It runs the callable on subscription and
   * fails with a TimeoutException if nothing arrives within 10 seconds. It forwards only valid
   * results and leaves scheduling to the caller.
   */
  public final <T> Observable<ImInternalResult<T>> requestWithTimeout(
      Callable<ImInternalResult<T>> requestCallable) {
    Object patchResult = PatchProxy.applyOneRefs(requestCallable, this, ConversationClient.class, "13");
    if (patchResult != PatchProxyResult.class) {
      return (Observable) patchResult;
    }
    return Observable
        .fromCallable(requestCallable)
        .timeout(10000L, TimeUnit.MILLISECONDS)
        .flatMap(result -> checkResult(result));
  }

  /**
   * 获取会话列表，客户端认为成功但发送出去的协议失败时，不会自动重试
   */
  public Observable<ConversationPage> fetchConversationList(@IntRange(from = 1) int pageSize,
      String offset, @Size(max = 500) int pageSeq) {
    if (PatchProxy.isSupport(ConversationClient.class)) {
      Object patchResult = PatchProxy.applyThreeRefs(pageSize, offset, pageSeq, this, ConversationClient.class, "9");
      if (patchResult != PatchProxyResult.class) {
        return (Observable) patchResult;
      }
    }
    // offset and pageSeq go unchanged into the server request; the returned page's nextOffset and
    // hasMore come from the response for the following call.
    return Observable
        .fromCallable(() -> fetchConversationListRequest(pageSize, offset, pageSeq))
        .timeout(10000L, TimeUnit.MILLISECONDS)
        .flatMap(result -> handleStatusSettingList(result))
        .subscribeOn(KwaiSchedulers.IM);
  }

  /**
   * 获取多分库会话列表，客户端认为成功但发送出去的协议失败时，不会自动重试
   */
  public Observable<Map<String, ConversationPage>> fetchMultiSubBizConversationList(Map<String, String>bizIdMap, @Size(max = 500) int pageSeq) {
    if (PatchProxy.isSupport(ConversationClient.class)) {
      Object patchResult = PatchProxy.applyTwoRefs(bizIdMap, pageSeq, this, ConversationClient.class, "10");
      if (patchResult != PatchProxyResult.class) {
        return (Observable) patchResult;
      }
    }
    // The emitted map is keyed by the sub-business keys found in the server response, each mapped
    // to its converted page.
    return Observable
        .fromCallable(() -> fetchMultiSubBizRequest(bizIdMap, pageSeq))
        .timeout(10000L, TimeUnit.MILLISECONDS)
        .flatMap(result -> convertMultiSubBizResponse(result))
        .subscribeOn(KwaiSchedulers.IM);
  }

  /**
   * Defaults stand until toConversationPage fills the object: an empty list, no further pages and
   * a null nextOffset.
   */
  public static class ConversationPage {
    public List<KwaiConversation> conversations = new ArrayList<>();
    public boolean hasMore = false;
    public String nextOffset;
  }

  /**
   * Keys of sessionParams pair the target type (first) with the target id (second).
   */
  public static class CategorySessions {
    public int categoryId;
    public HashMap<Pair<Integer, String>, SessionParam> sessionParams = new HashMap<>();
  }

}
