/*
 * Groups six nested configuration messages with an int type and a session string, and converts
 * them to and from the protobuf nano wire format. Fields 1 to 5 and 7 are nested messages written
 * only when non-null, field 6 only when non-zero and field 8 only when non-empty;
 * computeSerializedSize and writeTo apply these tests in the same order. mergeFrom creates a
 * nested message the first time its tag appears and merges into that instance on later
 * occurrences. Parse, size, write and merge first take a PatchProxy result whenever it is not the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public final class WesterosConfig extends MessageNano {
    /**
     * Shared zero-length array created by emptyArray(); volatile so the finished array is visible
     * to every thread that reads it.
     */
    public static volatile WesterosConfig[] _emptyArray;
    public CaptureConfig captureConfig;
    public KDaenerysConfig daenerysConfig;
    public FaceMagicAdjustConfig faceMagicAdjustConfig;
    public FaceMagicControl faceMagicControl;
    public FunctionControlConfig functionControl;
    public String sessionId;
    public SwitchControlConfig switchControlConfig;
    /**
     * Field 6; mergeFrom keeps only 0 and 1, the values CameraWesteros and EditWesteros hold in
     * WesterosServiceConfig.
     */
    public int westerosType;

    public WesterosConfig() {
        clear();
    }

    /**
     * Double-checked lazy creation under InternalNano.LAZY_INIT_LOCK, so only one array is ever
     * stored.
     */
    public static WesterosConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new WesterosConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public static WesterosConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object result = PatchProxy.applyOneRefs(data, null, WesterosConfig.class, "4");
        if (result != PatchProxyResult.class) {
            return (WesterosConfig) result;
        }
        return MessageNano.mergeFrom(new WesterosConfig(), data);
    }

    /**
     * Drops the nested message references rather than clearing the objects, so instances held
     * elsewhere keep their contents; cachedSize -1 forces the next size query to recompute.
     */
    public WesterosConfig clear() {
        this.captureConfig = null;
        this.switchControlConfig = null;
        this.functionControl = null;
        this.faceMagicAdjustConfig = null;
        this.daenerysConfig = null;
        this.westerosType = 0;
        this.faceMagicControl = null;
        this.sessionId = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, WesterosConfig.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // computeMessageSize counts the tag, the length prefix and the nested message's own size,
        // so each child's size is computed as part of this one.
        int size = super.computeSerializedSize();
        if (this.captureConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.captureConfig);
        }
        if (this.switchControlConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.switchControlConfig);
        }
        if (this.functionControl != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.functionControl);
        }
        if (this.faceMagicAdjustConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.faceMagicAdjustConfig);
        }
        if (this.daenerysConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.daenerysConfig);
        }
        if (this.westerosType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.westerosType);
        }
        if (this.faceMagicControl != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.faceMagicControl);
        }
        // sessionId must not be null, because equals is called on it directly here and in writeTo.
        if (!this.sessionId.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(8, this.sessionId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, WesterosConfig.class, "1")) {
            return;
        }
        // Writes the fields in ascending field number under the same tests as
        // computeSerializedSize; each nested message goes out as a length prefix followed by its
        // own writeTo output.
        if (this.captureConfig != null) {
            output.writeMessage(1, this.captureConfig);
        }
        if (this.switchControlConfig != null) {
            output.writeMessage(2, this.switchControlConfig);
        }
        if (this.functionControl != null) {
            output.writeMessage(3, this.functionControl);
        }
        if (this.faceMagicAdjustConfig != null) {
            output.writeMessage(4, this.faceMagicAdjustConfig);
        }
        if (this.daenerysConfig != null) {
            output.writeMessage(5, this.daenerysConfig);
        }
        if (this.westerosType != 0) {
            output.writeInt32(6, this.westerosType);
        }
        if (this.faceMagicControl != null) {
            output.writeMessage(7, this.faceMagicControl);
        }
        if (!this.sessionId.equals("")) {
            output.writeString(8, this.sessionId);
        }
        super.writeTo(output);
    }

    /**
     * Builds a fresh instance from an already positioned stream and merges until tag 0.
     */
    public static WesterosConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, WesterosConfig.class, "5");
        if (result != PatchProxyResult.class) {
            return (WesterosConfig) result;
        }
        return new WesterosConfig().mergeFrom(input);
    }

    @Override
    public WesterosConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, WesterosConfig.class, "3");
        if (result != PatchProxyResult.class) {
            return (WesterosConfig) result;
        }
        // Tags are the field number times 8 plus the wire type: 10, 18, 26, 34, 42, 58 and 66 are
        // fields 1 to 5, 7 and 8 with length-delimited type 2, while 48 is field 6 as a varint.
        // The nested ifs rule out each known tag in turn, so only an unmatched tag reaches
        // parseUnknownField.
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 34) {
                                if (tag != 42) {
                                    if (tag != 48) {
                                        if (tag != 58) {
                                            if (tag != 66) {
                                                // A false return breaks out of the loop, and the
                                                // method returns the fields merged so far.
                                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                                    break;
                                                }
                                            } else {
                                                this.sessionId = input.readString();
                                            }
                                        } else {
                                            // Reusing an existing instance means two occurrences
                                            // of field 7 merge: fields set in the second overwrite
                                            // those of the first, and the rest survive.
                                            if (this.faceMagicControl == null) {
                                                this.faceMagicControl = new FaceMagicControl();
                                            }
                                            input.readMessage(this.faceMagicControl);
                                        }
                                    } else {
                                        // A value such as 2 is read and discarded, leaving
                                        // westerosType unchanged.
                                        int value = input.readInt32();
                                        if (value == 0 || value == 1) {
                                            this.westerosType = value;
                                        }
                                    }
                                } else {
                                    if (this.daenerysConfig == null) {
                                        this.daenerysConfig = new KDaenerysConfig();
                                    }
                                    input.readMessage(this.daenerysConfig);
                                }
                            } else {
                                if (this.faceMagicAdjustConfig == null) {
                                    this.faceMagicAdjustConfig = new FaceMagicAdjustConfig();
                                }
                                input.readMessage(this.faceMagicAdjustConfig);
                            }
                        } else {
                            if (this.functionControl == null) {
                                this.functionControl = new FunctionControlConfig();
                            }
                            input.readMessage(this.functionControl);
                        }
                    } else {
                        if (this.switchControlConfig == null) {
                            this.switchControlConfig = new SwitchControlConfig();
                        }
                        input.readMessage(this.switchControlConfig);
                    }
                } else {
                    if (this.captureConfig == null) {
                        this.captureConfig = new CaptureConfig();
                    }
                    input.readMessage(this.captureConfig);
                }
            } else {
                // Tag 0 marks the end of input.
                return this;
            }
        }
        return this;
    }
}
