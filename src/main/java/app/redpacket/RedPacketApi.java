/*
 * Declares the red packet operations a caller can request: creating group or one-to-one packets,
 * reading balance, history, detail and status, opening a packet and unbinding an account. Every
 * method returns nothing and reports its outcome through the callback passed last.
 */
package app.redpacket;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.redpacket.model.KwaiRedPacketReceivedHistory;
import com.kwai.imsdk.redpacket.model.KwaiRedPacketSentHistory;

import app.chat.model.ByteHolder;
import app.chat.model.CountState;
import app.chat.model.NamedValue;
import app.chat.model.RedPacketDetail;
import app.chat.model.TimeRange2;

import java.util.List;

public interface RedPacketApi {

    /**
     * The identical and random group variants take the same parameters, and both report a
     * ByteHolder.
     */
    void createGroupIdenticalRedPacket(@NonNull String orderId, long amount, int count, List<String> token, byte[] pubKey, byte[] refundSkey, KwaiValueCallback<ByteHolder> callback);

    void createGroupRandomRedPacket(@NonNull String orderId, long amount, int count, List<String> token, byte[] pubKey, byte[] refundSkey, KwaiValueCallback<ByteHolder> callback);

    void createP2PRedPacket(@NonNull String orderId, long amount, byte[] pubKey, byte[] refundSkey, KwaiValueCallback<ByteHolder> callback);

    void fetchBalance(KwaiValueCallback<Long> callback);

    /**
     * Both history methods take an orderId with a cursor and a count, and wrap their result in
     * NamedValue.
     */
    void fetchMyReceivedRedPacketHistory(@NonNull String orderId, long cursor, long count, KwaiValueCallback<NamedValue<KwaiRedPacketReceivedHistory>> callback);

    void fetchMySentRedPacketHistory(@NonNull String orderId, long cursor, long count, KwaiValueCallback<NamedValue<KwaiRedPacketSentHistory>> callback);

    void fetchRedPacketDetail(@NonNull String orderId, KwaiValueCallback<RedPacketDetail> callback);

    void fetchRedPacketStatus(@NonNull String orderId, KwaiValueCallback<CountState> callback);

    void openRedPacket(@NonNull String orderId, KwaiValueCallback<TimeRange2> callback);

    /**
     * Unbinding is the only operation whose callback carries no value.
     */
    void unbindRedPacketAccount(int bindType, KwaiCallback callback);
}
