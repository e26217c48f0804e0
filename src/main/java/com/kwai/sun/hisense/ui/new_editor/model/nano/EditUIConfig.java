/*
 * Protobuf nano message with one string field, data, stored as field number 1. writeTo and
 * computeSerializedSize skip the field while it is empty. mergeFrom reads tags until end of input,
 * takes tag 10 as data and skips any other field. The parseFrom overloads build a fresh, cleared
 * instance and merge into it.
 */
package com.kwai.sun.hisense.ui.new_editor.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class EditUIConfig extends MessageNano {
    private static volatile EditUIConfig[] _emptyArray;
    public String data;

    /**
     * Lazily builds one shared zero-length array. It uses double-checked locking on the nano
     * library's shared lock, which the volatile field makes valid, so every caller gets the same
     * instance.
     */
    public static EditUIConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new EditUIConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public EditUIConfig() {
        clear();
    }

    public EditUIConfig clear() {
        this.data = "";
        // A cachedSize of -1 marks the serialized size as not yet computed, so getSerializedSize
        // recomputes it after a clear.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty string is the field's default and is left off the wire, so an instance with
        // data "" serializes to no bytes for this field.
        if (!this.data.equals("")) {
            output.writeString(1, this.data);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.data.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(1, this.data);
        }
        return size;
    }

    public EditUIConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag returns 0 at the end of the input, which ends the merge.
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 = 10. Any other
            // tag is skipped, and the merge stops if parseUnknownField reports an end-group tag.
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.data = input.readString();
            }
        }
    }

    public static EditUIConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EditUIConfig(), data);
    }

    public static EditUIConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new EditUIConfig().mergeFrom(input);
    }
}
