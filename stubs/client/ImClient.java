package client;

import com.google.protobuf.nano.MessageNano;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.AbstractClient;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.ImInternalResult;
import io.reactivex.Observable;

/**
 * Stand-in for the IM SDK's request client of one sub-business (part of the in-process IM SDK
 * stand-in): a named command with its request proto goes out through the signal link, and the answer is
 * parsed into the response proto. With no link server the link answers not connected, and the observable
 * fails with that code and message.
 */
public class ImClient {

    private static final BizDispatcher<ImClient> DISPATCHER = new BizDispatcher<ImClient>() {
        @Override
        public ImClient create(String subBiz) {
            return new ImClient(subBiz);
        }
    };

    private final String mSubBiz;

    private ImClient(String subBiz) {
        mSubBiz = subBiz;
    }

    public static ImClient get(String subBiz) {
        return DISPATCHER.get(subBiz);
    }

    public <T extends MessageNano> Observable<T> send(String command, MessageNano request, Class<T> responseClass) {
        return Observable.fromCallable(() -> {
            PacketData packet = KwaiSignalManager.getInstance(mSubBiz).sendSync(command, MessageNano.toByteArray(request));
            ImInternalResult<T> result = AbstractClient.getPacketDataResult(packet, responseClass);
            if (result.getResultCode() != 0 || result.getResponse() == null) {
                throw new FailureException(result.getResultCode(), result.getErrorMsg());
            }
            return result.getResponse();
        });
    }

    public <T extends MessageNano> Observable<T> sendRequest(String command, MessageNano request, Class<T> responseClass) {
        return send(command, request, responseClass);
    }
}
