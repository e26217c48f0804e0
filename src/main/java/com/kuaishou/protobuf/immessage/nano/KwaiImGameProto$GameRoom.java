/*
 * Describes a game room and converts it to and from the protobuf wire format: two ids, a member
 * limit, a map of members keyed by integer, a status code, a timestamp, an admin user and a start
 * tip. Fields holding their default (empty string, zero, null) are left out on write.
 * computeSerializedSize mirrors writeTo's tests and field order 1 to 8, so the size matches the
 * written bytes. mergeFrom reads fields in any order; the last value wins for scalars, and nested
 * messages merge into existing instances.
 */
package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.kuaishou.im.nano.ImBasic;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

public final class KwaiImGameProto$GameRoom extends MessageNano {
    public static volatile KwaiImGameProto$GameRoom[] _emptyArray;
    public ImBasic.User admin;
    public String gameId;
    public int maxMemberCount;
    /**
     * Null after clear; mergeFrom fills it through InternalNano.mergeMapEntry and keeps the map
     * that call returns.
     */
    public Map<Integer, KwaiImGameProto$GameRoomMember> member;
    public String roomId;
    public String startGameTip;
    public int status;
    public long timestampMs;

    public static KwaiImGameProto$GameRoom[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KwaiImGameProto$GameRoom[0];
                }
            }
        }
        return _emptyArray;
    }

    public KwaiImGameProto$GameRoom() {
        clear();
    }

    public KwaiImGameProto$GameRoom clear() {
        this.gameId = "";
        this.roomId = "";
        this.maxMemberCount = 0;
        // The member map and admin are set to null rather than emptied, so objects still
        // referenced elsewhere are left unchanged.
        this.member = null;
        this.status = 0;
        this.timestampMs = 0;
        this.admin = null;
        this.startGameTip = "";
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        String str;
        int size = super.computeSerializedSize();
        if (!this.gameId.equals("")) {
            str = this.gameId;

            size += CodedOutputByteBufferNano.computeStringSize(1, str);

        }
        if (!this.roomId.equals("")) {
            str = this.roomId;

            size += CodedOutputByteBufferNano.computeStringSize(2, str);

        }
        int maxMemberCount = this.maxMemberCount;
        if (maxMemberCount != 0) {
            // A negative maxMemberCount is sign-extended and takes ten bytes; zero takes none
            // because it is skipped.
            size += CodedOutputByteBufferNano.computeInt32Size(3, maxMemberCount);
        }

        if (this.member != null) {
            // Each entry is sized as a field 4 message holding an int32 key (type 5) and a message
            // value (type 11).
            size += InternalNano.computeMapFieldSize(this.member, 4, 5, 11);
        }
        int status = this.status;
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, status);
        }
        long timestampMs = this.timestampMs;
        if (timestampMs != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, timestampMs);
        }
        ImBasic.User kwaiMessageProto$User = this.admin;
        if (kwaiMessageProto$User != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, kwaiMessageProto$User);
        }
        if (this.startGameTip.equals("")) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(8, this.startGameTip);
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        String str;
        if (!this.gameId.equals("")) {
            str = this.gameId;

            output.writeString(1, str);

        }
        if (!this.roomId.equals("")) {
            str = this.roomId;

            output.writeString(2, str);

        }
        int maxMemberCount = this.maxMemberCount;
        if (maxMemberCount != 0) {

            output.writeInt32(3, maxMemberCount);

        }

        if (this.member != null) {
            InternalNano.serializeMapField(output, this.member, 4, 5, 11);
        }
        int status = this.status;
        if (status != 0) {

            output.writeInt32(5, status);

        }
        long timestampMs = this.timestampMs;
        if (timestampMs != 0) {

            output.writeInt64(6, timestampMs);

        }
        ImBasic.User kwaiMessageProto$User = this.admin;
        if (kwaiMessageProto$User != null) {
            output.writeMessage(7, kwaiMessageProto$User);
        }
        if (!this.startGameTip.equals("")) {
            output.writeString(8, this.startGameTip);
        }
        super.writeTo(output);
    }

    public KwaiImGameProto$GameRoom mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // The map factory is fetched once per call and reused for every member entry read below.
        MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags are field number times 8 plus wire type: 10, 18, 34, 58 and 66 are
            // length-delimited fields 1, 2, 4, 7 and 8; 24, 40 and 48 are varint fields 3, 5 and
            // 6.
            if (tag == 10) {
                this.gameId = input.readString();
            } else if (tag == 18) {
                this.roomId = input.readString();
            } else if (tag == 24) {
                // Taken as read, with no range check.
                this.maxMemberCount = input.readInt32();
            } else if (tag == 34) {
                // Each field 4 entry carries its key under tag 8 and its value under tag 18; a
                // repeated key replaces the earlier member in the map.
                this.member = InternalNano.mergeMapEntry(input, this.member, mapFactory, 5, 11, new KwaiImGameProto$GameRoomMember(), 8, 18);
            } else if (tag == 40) {
                int value = input.readInt32();
                // Status values outside 0 to 5, the GameRoomStatus range, are discarded, and
                // status keeps its prior value.
                if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                    this.status = value;
                }
            } else if (tag == 48) {
                this.timestampMs = input.readInt64();
            } else if (tag == 58) {
                // A second field 7 in the stream merges into the existing admin instead of
                // replacing it.
                if (this.admin == null) {
                    this.admin = new ImBasic.User();
                }
                input.readMessage(this.admin);
            } else if (tag == 66) {
                this.startGameTip = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static KwaiImGameProto$GameRoom parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KwaiImGameProto$GameRoom(), data);
    }

    public static KwaiImGameProto$GameRoom parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KwaiImGameProto$GameRoom().mergeFrom(input);
    }
}
