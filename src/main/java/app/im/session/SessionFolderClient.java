/*
 * Builds the request objects for session-folder and session-extra operations and sends each
 * through the ImClient of one sub-business under a named command such as Session.Folder.Create.
 * Callers get a client from getInstance, which asks INSTANCES for the one belonging to a
 * sub-business key. All operations except syncFolders follow the same path: Observable.create runs
 * a build*Request helper on subscription, which fills the request, emits it once and completes,
 * and flatMap then hands it to a private send* method that returns the ImClient observable for the
 * response. Every public non-static method and getInstance first offer their arguments to
 * PatchProxy and return any result it supplies instead.
 */
package app.im.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderAddRefRequest;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderAddRefResponse;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderBatchAddRefRequest;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderBatchAddRefResponse;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderBatchDeleteRefRequest;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderBatchDeleteRefResponse;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderCreateRequest;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderCreateResponse;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderDeleteRefRequest;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderDeleteRefResponse;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderDeleteRequest;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderDeleteResponse;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderMoveRefRequest;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderMoveRefResponse;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderSortRequest;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderSortResponse;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderSyncRequest;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderSyncResponse;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderUpdateRequest;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderUpdateResponse;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionReference;
import com.kuaishou.im.nano.ImBasic.SyncCookie;
import com.kuaishou.im.nano.ImMessage.ChatTarget;
import com.kuaishou.im.nano.ImMessage.SessionExtraSetRequest;
import com.kuaishou.im.nano.ImMessage.SessionExtraSetResponse;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.List;

import log.LogUtils2;
import log.MethodTimer;

import client.ImClient;

import folder.SessionFolder;

public class SessionFolderClient {

  /**
   * The same text is written out literally in the syncFolders timer name rather than read from
   * this constant, so renaming it does not change that log tag.
   */
  public static final String LOG_PREFIX = "KwaiIMConversationFolderClient#";
  /**
   * Factory that getInstance consults for a given sub-business key; create builds a fresh client
   * bound to that key's ImClient.
   */
  public static final BizDispatcher<SessionFolderClient> INSTANCES =
      new BizDispatcher<SessionFolderClient>() {
        @Override
        public SessionFolderClient create(String subBiz) {
          // PatchProxyResult.class is the marker for "no replacement"; any other value is used as
          // the client and the constructor below is skipped.
          Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
          if (result != PatchProxyResult.class) {
            return (SessionFolderClient) result;
          }
          return new SessionFolderClient(subBiz);
        }
      };

  /**
   * The ImClient for this client's sub-business; every send* method and syncFolders issue their
   * commands through it.
   */
  public final ImClient api;

  private SessionFolderClient(String subBiz) {
    this.api = ImClient.get(subBiz);
  }

  /**
   * Same PatchProxy check as the instance methods, but with a null receiver because the method is
   * static; otherwise the client comes from INSTANCES for subBiz.
   */
  public static SessionFolderClient getInstance(String subBiz) {
      Object result = PatchProxy.applyOneRefs(subBiz, null, SessionFolderClient.class, "2");
      if (result != PatchProxyResult.class) {
          return (SessionFolderClient) result;
      }
    return INSTANCES.get(subBiz);
  }

  /**
   * Requests folder changes since the given sync offset. Unlike the other operations, the request
   * is built at call time rather than on subscription, so the debug line is written even if the
   * returned observable is never subscribed.
   */
  public Observable<SessionFolderSyncResponse> syncFolders(long cookie) {
      // Only here is the PatchProxy lookup guarded by isSupport, so the proxy is consulted only
      // when it reports support for this class.
      if (PatchProxy.isSupport(SessionFolderClient.class)) {
          Object tempRet = PatchProxy.applyOneRefs(cookie, this, SessionFolderClient.class, "3");
          if (tempRet != PatchProxyResult.class) {
              return (Observable<SessionFolderSyncResponse>) tempRet;
          }
      }
    // cookie + "" turns the long offset into the step text, so an offset of 42 is logged as "42".
    LogUtils2.debug(new MethodTimer("KwaiIMConversationFolderClient#syncFolders").toStepString(cookie + ""));

    SyncCookie syncCookie = new SyncCookie();
    // The caller's long goes straight into syncOffset with no parsing, unlike SessionTagClient,
    // which converts a string cookie.
    syncCookie.syncOffset = cookie;

    SessionFolderSyncRequest request = new SessionFolderSyncRequest();
    request.syncCookie = syncCookie;

    return api.send("Session.Folder.Sync", request, SessionFolderSyncResponse.class);
  }

  /**
   * Creates a folder named folderName, optionally seeded with conversations. Nothing is built or
   * sent until subscription; buildCreateRequest then emits one request and flatMap turns it into
   * the Session.Folder.Create call.
   */
  public Observable<SessionFolderCreateResponse> createFolder(@NonNull String folderName,
      @Nullable byte[] extra,
      @Nullable String iconUrl,
      @Nullable List<KwaiConversation> conversations) {
      Object result = PatchProxy.applyFourRefs(folderName, extra, iconUrl, conversations, this, SessionFolderClient.class, "4");
      if (result != PatchProxyResult.class) {
          return (Observable<SessionFolderCreateResponse>) result;
      }
      return Observable.<SessionFolderCreateRequest>create(emitter -> buildCreateRequest(folderName, extra, iconUrl, conversations, emitter))
      .flatMap(request -> sendCreate(request));
  }

  /**
   * Maps a conversation to the ChatTarget the requests use to name it, copying its target id and
   * target type. A null session throws NullPointerException; inside the build helpers, which run
   * within Observable.create, that reaches the subscriber as onError.
   */
  public final ChatTarget toChatTarget(KwaiConversation session) {
      Object result = PatchProxy.applyOneRefs(session, this, SessionFolderClient.class, "5");
      if (result != PatchProxyResult.class) {
          return (ChatTarget) result;
      }
    ChatTarget chatTarget = new ChatTarget();
    chatTarget.targetId = session.getTarget();
    chatTarget.targetType = session.getTargetType();
    return chatTarget;
  }

  /**
   * Sends a partial folder update: fields lists which attributes apply, and the values for them
   * are read from folder when the request is built on subscription.
   */
  public Observable<SessionFolderUpdateResponse> updateFolder(final List<Integer> fields,
      final SessionFolder folder) {
    Object result = PatchProxy.applyTwoRefs(fields, folder, this, SessionFolderClient.class, "6");
    if (result != PatchProxyResult.class) {
      return (Observable<SessionFolderUpdateResponse>) result;
    }
    return Observable.<SessionFolderUpdateRequest>create(emitter -> buildUpdateRequest(fields, folder, emitter)).flatMap(
        request -> sendUpdate(request));
  }

  /**
   * Static, so it needs no client instance. Copies fields into an int array in list order, so [1,
   * 3] becomes {1, 3}; a null element fails unboxing with NullPointerException, which ends the
   * observable with onError.
   */
  public static void buildUpdateRequest(final List<Integer> fields, final SessionFolder folder,
      final ObservableEmitter<SessionFolderUpdateRequest> emitter) throws Exception {
    final SessionFolderUpdateRequest request = new SessionFolderUpdateRequest();
    request.fields = new int[fields.size()];
    for (int i = 0; i < fields.size(); i++) {
      request.fields[i] = fields.get(i);
    }

    request.sessionFolderId = folder.getFolderId();
    // A null extra is sent as an empty array and a null icon URL as an empty string, so those two
    // request fields are never null; folderName and the folder id are passed through unchanged.
    request.extra = folder.getExtra() == null ? new byte[0] : folder.getExtra();
    request.folderName = folder.getFolderName();
    request.iconUrl = TextUtils.emptyIfNull(folder.getIconUrl());

    // Exactly one request followed by completion, so flatMap performs exactly one send per
    // subscription.
    emitter.onNext(request);
    emitter.onComplete();
  }

  /**
   * Returns the ImClient observable for Session.Folder.Update; it is subscribed by the flatMap in
   * updateFolder, not here.
   */
  private ObservableSource<SessionFolderUpdateResponse> sendUpdate(
      SessionFolderUpdateRequest request) throws Exception {
    return api
        .send("Session.Folder.Update", request, SessionFolderUpdateResponse.class);
  }

  /**
   * Name, extra and icon URL are each normalised to an empty value when null, so none of those
   * request fields is left null.
   */
  private void buildCreateRequest(@NonNull String folderName,
      @Nullable byte[] extra,
      @Nullable String iconUrl,
      @Nullable List<KwaiConversation> conversations,
      ObservableEmitter<SessionFolderCreateRequest> emitter)
      throws Exception {
    final SessionFolderCreateRequest request = new SessionFolderCreateRequest();
    request.name = TextUtils.emptyIfNull(folderName);

    if (extra != null) {
      request.extra = extra;
    } else {
      request.extra = new byte[0];
    }

    request.iconUrl = TextUtils.emptyIfNull(iconUrl);

    // When CollectionUtils.isEmpty reports no conversations, a zero-length array is sent instead
    // of leaving chatTarget unset.
    if (!CollectionUtils.isEmpty(conversations)) {
      ChatTarget[] array = new ChatTarget[conversations.size()];
      int i = 0;
      for (KwaiConversation session : conversations) {
        // i advances once per element, so slots follow iteration order; three conversations fill
        // slots 0, 1 and 2.
        array[i++] = toChatTarget(session);
      }
      request.chatTarget = array;
    } else {
      request.chatTarget = new ChatTarget[0];
    }

    emitter.onNext(request);
    emitter.onComplete();
  }

  /**
   * Returns the ImClient observable for Session.Folder.Create, subscribed by the flatMap in
   * createFolder.
   */
  private ObservableSource<SessionFolderCreateResponse> sendCreate(
      SessionFolderCreateRequest request)
      throws Exception {
    return api.send("Session.Folder.Create", request,
        SessionFolderCreateResponse.class);
  }

  /**
   * Deletes the folder with folderId; the id is copied as given, with no empty or null check.
   */
  public Observable<SessionFolderDeleteResponse> deleteFolder(String folderId) {
      Object result = PatchProxy.applyOneRefs(folderId, this, SessionFolderClient.class, "7");
      if (result != PatchProxyResult.class) {
          return (Observable<SessionFolderDeleteResponse>) result;
      }
      return Observable.<SessionFolderDeleteRequest>create(emitter -> buildDeleteRequest(folderId, emitter))
      .flatMap(request -> sendDelete(request));
  }

  public static void buildDeleteRequest(String folderId,
      ObservableEmitter<SessionFolderDeleteRequest> emitter)
      throws Exception {
    final SessionFolderDeleteRequest request = new SessionFolderDeleteRequest();
    request.sessionFolderId = folderId;

    emitter.onNext(request);
    emitter.onComplete();
  }

  private ObservableSource<SessionFolderDeleteResponse> sendDelete(
      SessionFolderDeleteRequest request)
      throws Exception {
    return api.send("Session.Folder.Delete", request,
        SessionFolderDeleteResponse.class);
  }

  /**
   * Adds the given conversations to folderId in one request, one SessionReference per conversation
   * in list order.
   */
  public Observable<SessionFolderAddRefResponse> addFolderRefs(List<KwaiConversation> sessions,
      String folderId) {
      Object result = PatchProxy.applyTwoRefs(sessions, folderId, this, SessionFolderClient.class, "8");
      if (result != PatchProxyResult.class) {
          return (Observable<SessionFolderAddRefResponse>) result;
      }
    return Observable.<SessionFolderAddRefRequest>create(emitter -> buildAddRefRequest(sessions, folderId, emitter))
        .flatMap(request -> sendAddRef(request));
  }

  /**
   * A null sessions list throws at sessions.size(), which Observable.create reports as onError; an
   * empty list sends a zero-length reference array.
   */
  private void buildAddRefRequest(List<KwaiConversation> sessions, String folderId,
      ObservableEmitter<SessionFolderAddRefRequest> emitter) throws Exception {
    SessionFolderAddRefRequest request = new SessionFolderAddRefRequest();
    request.sessionReference = new SessionReference[sessions.size()];
    request.targetSessionFolderId = folderId;

    for (int i = 0; i < sessions.size(); i++) {

      // Each reference wraps only a ChatTarget; no other SessionReference field is set.
      final ChatTarget chatTarget = toChatTarget(sessions.get(i));
      request.sessionReference[i] = new SessionReference();
      request.sessionReference[i].chatTarget = chatTarget;
    }
    emitter.onNext(request);
    emitter.onComplete();
  }

  private ObservableSource<SessionFolderAddRefResponse> sendAddRef(
      SessionFolderAddRefRequest request)
      throws Exception {

    return api.send("Session.Folder.AddRef", request,
        SessionFolderAddRefResponse.class);
  }

  /**
   * Removes the given conversations from folderId; the request has the same shape as the add
   * request and differs only in its command, Session.Folder.DeleteRef.
   */
  public Observable<SessionFolderDeleteRefResponse> deleteFolderRefs(List<KwaiConversation> sessions,
      String folderId) {
      Object result = PatchProxy.applyTwoRefs(sessions, folderId, this, SessionFolderClient.class, "9");
      if (result != PatchProxyResult.class) {
          return (Observable<SessionFolderDeleteRefResponse>) result;
      }
    return Observable.<SessionFolderDeleteRefRequest>create(emitter -> buildDeleteRefRequest(sessions, folderId, emitter))
        .flatMap(request -> sendDeleteRef(request));
  }

  private void buildDeleteRefRequest(List<KwaiConversation> sessions, String folderId,
      ObservableEmitter<SessionFolderDeleteRefRequest> emitter) throws Exception {
    SessionFolderDeleteRefRequest request = new SessionFolderDeleteRefRequest();
    request.sessionReference = new SessionReference[sessions.size()];
    request.targetSessionFolderId = folderId;

    for (int i = 0; i < sessions.size(); i++) {

      final ChatTarget chatTarget = toChatTarget(sessions.get(i));
      request.sessionReference[i] = new SessionReference();
      request.sessionReference[i].chatTarget = chatTarget;
    }
    emitter.onNext(request);
    emitter.onComplete();
  }

  private ObservableSource<SessionFolderDeleteRefResponse> sendDeleteRef(
      SessionFolderDeleteRefRequest request)
      throws Exception {

    return api.send("Session.Folder.DeleteRef", request,
        SessionFolderDeleteRefResponse.class);
  }

  /**
   * Moves the given conversations from sourceFolderId to targetFolderId in a single request; both
   * ids are sent as given.
   */
  public Observable<SessionFolderMoveRefResponse> moveFolderRefs(List<KwaiConversation> sessions,
      String sourceFolderId,
      String targetFolderId) {
      Object result = PatchProxy.applyThreeRefs(sessions, sourceFolderId, targetFolderId, this, SessionFolderClient.class, "10");
      if (result != PatchProxyResult.class) {
          return (Observable<SessionFolderMoveRefResponse>) result;
      }
    return Observable.<SessionFolderMoveRefRequest>create(
        emitter -> buildMoveRefRequest(sessions, sourceFolderId, targetFolderId, emitter))
        .flatMap(request -> sendMoveRef(request));
  }

  /**
   * Same per-conversation loop as the add and delete builders, with the source folder id set as
   * well as the target.
   */
  private void buildMoveRefRequest(List<KwaiConversation> sessions, String sourceFolderId,
      String targetFolderId,
      ObservableEmitter<SessionFolderMoveRefRequest> emitter) throws Exception {
    SessionFolderMoveRefRequest request = new SessionFolderMoveRefRequest();
    request.sessionReference = new SessionReference[sessions.size()];
    request.sourceSessionFolderId = sourceFolderId;
    request.targetSessionFolderId = targetFolderId;

    for (int i = 0; i < sessions.size(); i++) {

      final ChatTarget chatTarget = toChatTarget(sessions.get(i));
      request.sessionReference[i] = new SessionReference();
      request.sessionReference[i].chatTarget = chatTarget;
    }
    emitter.onNext(request);
    emitter.onComplete();
  }

  private ObservableSource<SessionFolderMoveRefResponse> sendMoveRef(
      SessionFolderMoveRefRequest request)
      throws Exception {

    return api.send("Session.Folder.MoveRef", request,
        SessionFolderMoveRefResponse.class);
  }

  /**
   * Sets a conversation's extra bytes through Session.ExtraSet, a session command rather than a
   * folder command, sent over this client's ImClient.
   */
  public Observable<SessionExtraSetResponse> setSessionExtra(@NonNull KwaiConversation session,
      byte[] extra) {
      Object result = PatchProxy.applyTwoRefs(session, extra, this, SessionFolderClient.class, "11");
      if (result != PatchProxyResult.class) {
          return (Observable<SessionExtraSetResponse>) result;
      }
    return Observable.<SessionExtraSetRequest>create(emitter -> buildExtraSetRequest(extra, session, emitter))
        .flatMap(request -> sendExtraSet(request));
  }

  private void buildExtraSetRequest(byte[] extra, KwaiConversation session,
      ObservableEmitter<SessionExtraSetRequest> emitter)
      throws Exception {
    SessionExtraSetRequest request = new SessionExtraSetRequest();
    // A null extra becomes an empty array, so the request always carries an extra field.
    if (extra == null) {
      request.extra = new byte[0];
    } else {
      request.extra = extra;
    }

    ChatTarget chatTarget = toChatTarget(session);
    request.chatTarget = chatTarget;
    emitter.onNext(request);
    emitter.onComplete();
  }

  private ObservableSource<SessionExtraSetResponse> sendExtraSet(SessionExtraSetRequest request)
      throws Exception {

    return api.send("Session.ExtraSet", request, SessionExtraSetResponse.class);
  }


  /**
   * Sends the desired folder order; each id's position in sortedSessionFolderIds is its position
   * in the request.
   */
  public Observable<SessionFolderSortResponse> sortFolders(
      @NonNull List<String> sortedSessionFolderIds) {
      Object result = PatchProxy.applyOneRefs(sortedSessionFolderIds, this, SessionFolderClient.class, "14");
      if (result != PatchProxyResult.class) {
          return (Observable<SessionFolderSortResponse>) result;
      }
    return Observable.<SessionFolderSortRequest>create(emitter -> buildSortRequest(sortedSessionFolderIds, emitter))
        .flatMap(request -> sendSort(request));
  }

  public static void buildSortRequest(List<String> sortedSessionFolderIds,
      ObservableEmitter<SessionFolderSortRequest> emitter)
      throws Exception {
    SessionFolderSortRequest request = new SessionFolderSortRequest();
    // The array length always equals the list size. Ids that TextUtils.isEmpty rejects leave their
    // slot null, so with three ids and the second rejected the array is {first, null, third}.
    request.sessionFolderId = new String[sortedSessionFolderIds.size()];

    for (int i = 0; i < sortedSessionFolderIds.size(); i++) {
      String id = sortedSessionFolderIds.get(i);
      if (!TextUtils.isEmpty(id)) {
        request.sessionFolderId[i] = id;
      }
    }

    emitter.onNext(request);
    emitter.onComplete();
  }

  private ObservableSource<SessionFolderSortResponse> sendSort(
      SessionFolderSortRequest request)
      throws Exception {

    return api.send("Session.Folder.Sort", request, SessionFolderSortResponse.class);
  }

  /**
   * Removes one conversation from each folder in folderIdList in a single request, the reverse
   * shape of deleteFolderRefs, which removes many conversations from one folder.
   */
  public Observable<SessionFolderBatchDeleteRefResponse> batchDeleteFolderRefs(
      KwaiConversation session, List<String> folderIdList) {
     Object result = PatchProxy.applyTwoRefs(session, folderIdList, this, SessionFolderClient.class, "13");
     if (result != PatchProxyResult.class) {
          return (Observable<SessionFolderBatchDeleteRefResponse>) result;
      }
    return Observable.<SessionFolderBatchDeleteRefRequest>create(emitter -> buildBatchDeleteRefRequest(session, folderIdList, emitter))
        .flatMap(request -> sendBatchDeleteRef(request));
  }

  /**
   * Builds the ChatTarget inline, with the same two fields toChatTarget copies, because this
   * method is static and has no instance. Folder ids are copied in order without filtering, so
   * empty or null ids are sent as they are.
   */
  public static void buildBatchDeleteRefRequest(KwaiConversation session, List<String> folderIdList,
      ObservableEmitter<SessionFolderBatchDeleteRefRequest> emitter)
     throws Exception {
    SessionFolderBatchDeleteRefRequest request = new SessionFolderBatchDeleteRefRequest();
    final SessionReference sessionReference = new SessionReference();

    ChatTarget chatTarget = new ChatTarget();
    chatTarget.targetId = session.getTarget();
    chatTarget.targetType = session.getTargetType();
    sessionReference.chatTarget = chatTarget;

    request.sessionReference = sessionReference;
    // Array length and order match folderIdList; an empty list sends a zero-length array.
    request.targetSessionFolderId = new String[folderIdList.size()];

    for (int i = 0; i < folderIdList.size(); i++) {
      request.targetSessionFolderId[i] = folderIdList.get(i);
    }

    emitter.onNext(request);
    emitter.onComplete();
  }

  private ObservableSource<SessionFolderBatchDeleteRefResponse> sendBatchDeleteRef(
     SessionFolderBatchDeleteRefRequest request) throws Exception {
     return api.send("Session.Folder.BatchDeleteRef", request,
          SessionFolderBatchDeleteRefResponse.class);
  }

  /**
   * Adds one conversation to every folder in folderIdList in one request, the counterpart of
   * batchDeleteFolderRefs under Session.Folder.BatchAddRef.
   */
  public Observable<SessionFolderBatchAddRefResponse> batchAddFolderRefs(KwaiConversation session,
                                                                          List<String> folderIdList) {
      Object result = PatchProxy.applyTwoRefs(session, folderIdList, this, SessionFolderClient.class, "12");
      if (result != PatchProxyResult.class) {
          return (Observable<SessionFolderBatchAddRefResponse>) result;
      }
    return Observable.<SessionFolderBatchAddRefRequest>create(emitter -> buildBatchAddRefRequest(session, folderIdList, emitter))
            .flatMap(request -> sendBatchAddRef(request));
  }

    /**
     * Same layout as buildBatchDeleteRefRequest: one SessionReference for the conversation and a
     * target id array matching folderIdList in length and order. A null session or list throws,
     * which Observable.create reports as onError.
     */
    public static void buildBatchAddRefRequest(KwaiConversation session,
                                                List<String> folderIdList,
                                                ObservableEmitter<SessionFolderBatchAddRefRequest> emitter)
            throws Exception {
        SessionFolderBatchAddRefRequest request = new SessionFolderBatchAddRefRequest();
        final SessionReference sessionReference = new SessionReference();

        ChatTarget chatTarget = new ChatTarget();
        chatTarget.targetId = session.getTarget();
        chatTarget.targetType = session.getTargetType();
        sessionReference.chatTarget = chatTarget;

        request.sessionReference = sessionReference;
        request.targetSessionFolderId = new String[folderIdList.size()];

        for (int i = 0; i < folderIdList.size(); i++) {
            request.targetSessionFolderId[i] = folderIdList.get(i);
        }

        emitter.onNext(request);
        emitter.onComplete();
    }

    private ObservableSource<SessionFolderBatchAddRefResponse> sendBatchAddRef(
            SessionFolderBatchAddRefRequest request) throws Exception {
        // Only the command name and response type differ from sendBatchDeleteRef.
        return api.send("Session.Folder.BatchAddRef", request,
                SessionFolderBatchAddRefResponse.class);
    }
}
