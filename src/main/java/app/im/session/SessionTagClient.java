/*
 * Fetches session tag changes for one sub-business key through that key's ImClient. getInstance
 * returns the client INSTANCES produces for the key; syncTags defers its work until subscription,
 * when buildSyncRequest turns the string cookie into a numeric sync offset and emits one request,
 * and flatMap passes it to sendSync, which logs it and issues Session.Tag.Sync.
 */
package app.im.session;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.kuaishou.im.cloud.sessionTag.nano.ImSessionTag.SessionTagSyncRequest;
import com.kuaishou.im.cloud.sessionTag.nano.ImSessionTag.SessionTagSyncResponse;
import com.kuaishou.im.nano.ImBasic.SyncCookie;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import log.LogUtils2;
import log.MethodTimer;

import client.ImClient;

/**
 * @hide
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SessionTagClient {

    public static final String LOG_PREFIX = "KwaiIMConversationTagClient#";
    /**
     * Factory consulted by getInstance; a client returned by PatchProxy is used as is, otherwise a
     * new one is built for the key.
     */
    public static final BizDispatcher<SessionTagClient> INSTANCES
            = new BizDispatcher<SessionTagClient>() {
        @Override
        public SessionTagClient create(String subBiz) {
            Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (SessionTagClient) result;
            }
            return new SessionTagClient(subBiz);
        }
    };

    /**
     * The sub-business key this client was created for, kept alongside the ImClient built from it.
     */
    public final String key;
    public final ImClient api;

    private SessionTagClient(String key) {
        this.key = key;
        this.api = ImClient.get(key);
    }

    public static SessionTagClient getInstance(String key) {
        Object result = PatchProxy.applyOneRefs(key, null, SessionTagClient.class, "2");
        if (result != PatchProxyResult.class) {
            return (SessionTagClient) result;
        }
        return INSTANCES.get(key);
    }

    /**
     * The MethodTimer is created at call time but written to the log only when sendSync runs after
     * subscription.
     */
    public Observable<SessionTagSyncResponse> syncTags(final String lastSyncCookie) {
        Object result = PatchProxy.applyOneRefs(lastSyncCookie, this, SessionTagClient.class, "3");
        if (result != PatchProxyResult.class) {
            return (Observable<SessionTagSyncResponse>) result;
        }
        final MethodTimer timer = new MethodTimer("KwaiIMConversationTagClient#syncTags");
        return Observable.create(
                (ObservableOnSubscribe<SessionTagSyncRequest>) emitter -> buildSyncRequest(
                        lastSyncCookie, emitter))
                .flatMap(request -> sendSync(timer, request));
    }

    public static void buildSyncRequest(String lastSyncCookie,
            ObservableEmitter<SessionTagSyncRequest> emitter) throws Exception {
        SessionTagSyncRequest request = new SessionTagSyncRequest();
        SyncCookie syncCookie = new SyncCookie();
        // A null or empty cookie starts from offset 0; otherwise it must parse as a decimal long,
        // so "1500" gives 1500. A non-numeric cookie throws NumberFormatException, which
        // Observable.create delivers to the subscriber as onError.
        syncCookie.syncOffset = TextUtils.isEmpty(lastSyncCookie)
                ? 0 : Long.parseLong(lastSyncCookie);
        request.syncCookie = syncCookie;
        emitter.onNext(request);
        emitter.onComplete();
    }

    private ObservableSource<SessionTagSyncResponse> sendSync(MethodTimer timer,
            SessionTagSyncRequest request) throws Exception {
        // Logs the whole request, through its string form, as a step of the timer started in
        // syncTags before the command is sent.
        LogUtils2.debug(timer.toStepString("request: " + request));
        return api.send(
            "Session.Tag.Sync", request, SessionTagSyncResponse.class);
    }
}
