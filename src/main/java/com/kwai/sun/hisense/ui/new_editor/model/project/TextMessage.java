/*
 * Protocol-buffer nano message holding one string in field 1, used as ProjectMessage's second
 * field. An empty string is the default. reset sets it, and writeTo and computeSerializedSize both
 * skip it, so an empty text and an absent field read back the same.
 */
package com.kwai.sun.hisense.ui.new_editor.model.project;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TextMessage extends com.google.protobuf.nano.MessageNano {
    public String text;

    public TextMessage() {
        reset();
    }

    public TextMessage reset() {
        text = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // This empty check must match the one in computeSerializedSize, or the precomputed length
        // would disagree with the bytes written.
        if (!this.text.equals("")) {
            output.writeString(1, this.text);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        return readFrom(input);
    }

    public TextMessage readFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 as a length-delimited string; a repeated occurrence overwrites
                // the earlier value, so the last one wins.
                case 10: {
                    this.text = input.readString();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
