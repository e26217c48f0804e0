/*
 * Read access to an exchange-gift accept message: requester, acceptor and gift unit sub-messages
 * with has checks, an amount, a special-gift flag, remaining milliseconds, and the exchange id as
 * a String or as UTF-8 bytes.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface AcceptExchangeGiftMsgOrBuilder extends MessageOrBuilder {
    ProtoBriefUser getAcceptor();

    ProtoBriefUserOrBuilder getAcceptorOrBuilder();

    int getAmount();

    String getExchangeId();

    ByteString getExchangeIdBytes();

    ProtoGiftUnit getGiftUnit();

    ProtoGiftUnitOrBuilder getGiftUnitOrBuilder();

    long getRemainMillis();

    ProtoBriefUser getRequester();

    ProtoBriefUserOrBuilder getRequesterOrBuilder();

    boolean getSpecialExchangeGift();

    boolean hasAcceptor();

    boolean hasGiftUnit();

    boolean hasRequester();
}
