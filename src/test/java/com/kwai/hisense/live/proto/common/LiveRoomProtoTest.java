package com.kwai.hisense.live.proto.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Descriptors;

import org.junit.Test;

import java.util.Map;

public class LiveRoomProtoTest {
    @Test
    public void pushMessageReadsBackWhatWasWrittenAndShowsItsFieldsByName() throws Exception {
        KeepsakeInfo keepsake = KeepsakeInfo.newBuilder().setId(7L).setName("ring").setPrice(520L).build();
        CompanionBindMsg sent = CompanionBindMsg.newBuilder().setInviteId("x-1").setCompanionId(42L)
                .setSender(BasicUserProto.newBuilder().setUserId(5L).setUserName("amy")).setKeepsake(keepsake).build();

        CompanionBindMsg read = CompanionBindMsg.parseFrom(sent.toByteArray());
        assertEquals("x-1", read.getInviteId());
        assertEquals(42L, read.getCompanionId());
        assertEquals("amy", read.getSender().getUserName());
        assertEquals("ring", read.getKeepsake().getName());
        assertEquals(sent, read);
        assertEquals(keepsake, KeepsakeInfo.parseFrom(keepsake.toByteArray()));

        // Reading through the descriptor goes by the schema's field names.
        Map<Descriptors.FieldDescriptor, Object> fields = keepsake.getAllFields();
        assertEquals(3, fields.size());
        assertEquals("ring", keepsake.getField(KeepsakeInfo.getDescriptor().findFieldByName("name")));
        assertTrue(keepsake.toString().contains("price: 520"));
    }

    @Test
    public void mapFieldsOfAGiftCardSurviveTheWire() throws Exception {
        GiftCardInfo card = GiftCardInfo.newBuilder()
                .setTotalAmount(9).putChangedCard(1, 2).putCardName(1, "gold").build();

        GiftCardInfo read = GiftCardInfo.parseFrom(card.toByteArray());
        assertEquals(9, read.getTotalAmount());
        assertEquals(Integer.valueOf(2), read.getChangedCardMap().get(1));
        assertEquals("gold", read.getCardNameMap().get(1));
        assertTrue(read.toString().contains("gold"));
    }

    @Test
    public void enumsStandAtTheIndicesTheirClassesAskFor() {
        assertEquals("KlinkStatus", KlinkStatus.getDescriptor().getName());
        assertEquals("RoomUserRole", RoomUserRole.getDescriptor().getName());
        assertEquals(KlinkStatus.values()[0].getNumber(), KlinkStatus.values()[0].getValueDescriptor().getNumber());
    }

    @Test
    public void briefUserBuiltFromItsMergedPartsReadsBackTheSame() throws Exception {
        ProtoBriefUser sent = ProtoBriefUser.newBuilder().setUserId(300L).setNickName("bo").setAdmin(true)
                .addBoardInfo(UserBoardInfo.newBuilder().build()).build();

        ProtoBriefUser read = ProtoBriefUser.parseFrom(sent.toByteArray());
        assertEquals(300L, read.getUserId());
        assertEquals("bo", read.getNickName());
        assertTrue(read.getAdmin());
        assertEquals(1, read.getBoardInfoCount());
        assertEquals(sent, read);
        assertEquals(sent.getSerializedSize(), sent.toByteArray().length);
    }
}
